package raf.explore;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.T_2;
import androidx.lifecycle.V_2;
import androidx.lifecycle.x_2;
import androidx.lifecycle.z_2;

import com.sylera.raf.data.model.Category;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public class ExploreViewModel extends BaseViewModel implements ExploreFetcher.ExploreListener {
    private final v5.e_2 eventBus;
    private final z_2<List<Category>> liveItems;
    private final int type;

    private ExploreViewModel(int type) {
        this.type = type;
        this.liveItems = new z_2<>();
        CoroutineScope scope = T_2.a(this);
        // Every getPager call builds a new pager. Only the one made here feeds eventBus.
        eventBus = g0.a_2.b(getPager());
        // The stream is tied to this view model's scope.
        g0.a_2.a(eventBus, scope);
    }

    public x_2<List<Category>> getLiveItems() {
        return liveItems;
    }

    public v5.e_2 getEventBus() {
        return eventBus;
    }

    @Override
    public void onResultsReceived(List<Category> items) {
        liveItems.k(items);
    }

    public Pager getPager() {
        var pager = new Pager(
                new PagingConfig(4, 1), this::createLoader);
        return pager;
    }

    /**
     * A new fetcher per call, each reporting categories back to this view model.
     */
    private PagingSource createLoader() {
        ExploreFetcher favoriteFetcher =
                new ExploreFetcher(getDispatcher(), type, this);
        return favoriteFetcher;
    }

    public static class ExploreViewModelFactory extends V_2.c_2 {
        private final int type;

        ExploreViewModelFactory(int type) {
            this.type = type;
        }

        /**
         * modelClass is ignored. The factory always returns an ExploreViewModel for the stored
         * type.
         */
        @Override
        public S_2 a(Class modelClass) {
            return new ExploreViewModel(type);
        }
    }
}
