package itemmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.base.Serie;

import app.detail.ItemDetailBase;
import app.filter.ItemViewModel.ItemActionListener;
import app.network.ApiErrorHandler;

/**
 * View model of SeriesFragment: loads the series once, like BookViewModel, with its cast and its
 * season count (what the series binding shows) and its IMDb rating.
 */
public class ItemViewModel extends ItemDetailBase {
    private final ObservableList categories = new ObservableArrayList();
    private final ObservableInt selectedFilters = new ObservableInt();

    public ItemViewModel(Item item, boolean enabled) {
        super(item, enabled);
        loadSerie();
    }

    private void loadSerie() {
        getDisposables().add(getDispatcher().getSerie(getItemData().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler<Serie>() {
            @Override
            protected void handleSuccess(Serie serie) {
                if (serie.getCast() != null) {
                    categories.addAll(serie.getCast());
                }
                selectedFilters.set(serie.getSeasonCount());
                if (serie.getImdbId() != null) {
                    loadRatingSummary(serie.getImdbId());
                }
                bindItem(serie);
            }
        }));
    }

    public ObservableList getCategories() {
        return categories;
    }

    public ObservableInt getSelectedFilters() {
        return selectedFilters;
    }

    /**
     * The season count opens the seasons, by the same rule as a tap on a series in a list.
     */
    public void onRootLayoutClick() {
        ((ItemActionListener) getOwner()).onItemTapped(getItemData());
    }
}
