/*
 * Holds the type and options of a category screen and builds its paging source. Each Pager this
 * model creates asks for a new CategoryPageLoader, which loads pages through the dispatcher.
 */
package app.category;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.filter.BaseViewModel;

import java.util.HashMap;

public class CategoryDetailViewModel extends BaseViewModel {

    private final int type;

    //create loader for item category.
    private PagingSource createLoader() {
        return new CategoryPageLoader(getDispatcher(), type, getOptions());
    }

    @Override
    public Pager createSource() {
        // Page size 18 with prefetch distance 1; the lambda gives a fresh loader each time,
        // because a PagingSource cannot be reused once it has been invalidated.
        return new Pager(new PagingConfig(18, 1),
                () -> createLoader());
    }

    /**
     * Private, so instances come only from Factory.
     */
    private CategoryDetailViewModel(int type, HashMap options) {
        super(options);
        this.type = type;
    }

    //factory for transport args into ViewModel instance.
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final int type;
        private final HashMap options;

        Factory(int type, HashMap options) {
            this.type = type;
            this.options = options;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always builds this view model.
            return (T) new CategoryDetailViewModel(type, options);
        }
    }
}
