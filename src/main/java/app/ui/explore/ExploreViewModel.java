/*
 * View model whose Pager builds a fresh ExplorePageLoader each time paging needs a source, passing
 * the stored id and type along with the base class's options and dispatcher. Instances come only
 * from the nested factory, which binds id, type and options.
 */
package app.ui.explore;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.filter.BaseViewModel;

import java.util.HashMap;

public class ExploreViewModel extends BaseViewModel {

    private final int exploreType;
    private final int exploreId;

    private PagingSource buildPageSource() {
        return new ExplorePageLoader(getDispatcher(), exploreId, exploreType, getOptions());
    }

    @Override
    public Pager createSource() {
        // Pages hold 18 items, and the next load starts when access comes within 1 item of the
        // loaded end.
        return new Pager(new PagingConfig(18, 1),
                () -> buildPageSource()
        );
    }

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
            // modelClass is ignored; every call returns a new ExploreViewModel.
            return (T) new ExploreViewModel(id, type, options);
        }

    }
}
