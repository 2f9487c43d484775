package app.ui.explore;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import filter.BaseViewModel;

import paging.state.O_2;
import paging.state.P_2;
import paging.state.U_2;

import java.util.HashMap;

public class ExploreViewModel extends BaseViewModel {

    private final int exploreType;
    private final int exploreId;

    private U_2 buildPageSource() {
        // exploreId goes into the loader's page slot and exploreType into its item slot.
        return new ExplorePageLoader(getApi(), exploreId, exploreType, getOptions());
    }

    @Override
    public O_2 createSource() {
        // The supplier builds a fresh loader on each call, reading getOptions() at that moment.
        return new O_2(new P_2(18, 1),
                () -> buildPageSource()
        );
    }

    /**
     * Private, so the factory is the only way to create one.
     */
    private ExploreViewModel(int exploreId, int exploreType, HashMap options) {
        super(options);
        this.exploreId = exploreId;
        this.exploreType = exploreType;
    }



    public static class ExploreViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final HashMap options;
        private final int type;
        private final int id;


        ExploreViewModelFactory(int id, int type, HashMap options) {
            this.id = id;
            this.type = type;
            this.options = options;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored; requesting any other class fails with a ClassCastException at
            // the caller.
            return (T) new ExploreViewModel(id, type, options);
        }

    }
}
