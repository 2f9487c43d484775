package app.ui.raf;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import filter.BaseViewModel;

import paging.state.O_2;
import paging.state.P_2;
import paging.state.U_2;

import java.util.HashMap;

public class RafMoreViewModel extends BaseViewModel {

    private final int pageId;

    private U_2 buildPageSource() {
        // Each call creates a new loader with the current getOptions().
        return new RafPageLoader(getApi(), pageId, getOptions());
    }

    @Override
    public O_2 createSource() {
        // A new RafPageLoader is supplied every time the O_2 asks for one.
        return new O_2(new P_2(18, 1),
                () -> buildPageSource()
        );
    }

    /**
     * Private, so only the factory creates instances.
     */
    private RafMoreViewModel(int pageId, HashMap options) {
        super(options);
        this.pageId = pageId;
    }

    public static class RafMoreViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final HashMap options;
        private final int id;


        RafMoreViewModelFactory(int id, HashMap options) {
            this.id = id;
            this.options = options;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored; a mismatched request surfaces as a ClassCastException at the
            // caller.
            return (T) new RafMoreViewModel(id, options);
        }

    }
}
