/*
 * View model for one page id whose Pager builds a RafPageLoader from that id and the base class's
 * options and dispatcher. The private constructor leaves the nested factory as the only way to
 * create it.
 */
package app.ui.raf;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.filter.BaseViewModel;

import java.util.HashMap;

public class RafMoreViewModel extends BaseViewModel {

    private final int pageId;

    private PagingSource buildPageSource() {
        return new RafPageLoader(getDispatcher(), pageId, getOptions());
    }

    @Override
    public Pager createSource() {
        // A new RafPageLoader is supplied every time the Pager asks for one.
        return new Pager(new PagingConfig(18, 1),
                () -> buildPageSource()
        );
    }

    /**
     * Options go to BaseViewModel, which serves them back through getOptions to each loader.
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
            // modelClass is ignored; each call constructs a new RafMoreViewModel with the bound id
            // and options.
            return (T) new RafMoreViewModel(id, options);
        }

    }
}
