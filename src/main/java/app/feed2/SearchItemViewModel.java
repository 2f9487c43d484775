/*
 * Row model for one search result. On top of the base item model it keeps the listener, the
 * comment count and an image URL; the landscape image is preferred, with the plain image used when
 * it is null.
 */
package app.feed2;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.base.Item;

public class SearchItemViewModel extends app.filter.ItemViewModel {

    public interface Listener extends ItemActionListener {

    }

    private final ObservableField imageField;
    private final ObservableInt commentCountField;
    private final Listener listener;

    SearchItemViewModel(Item item, Listener listener) {
        super(item, listener);
        this.listener = listener;
        this.commentCountField = new ObservableInt(item.getCommentCount());
        this.imageField = new ObservableField(item.getImageLandUrl() != null ? item.getImageLandUrl() : item.getImageUrl());
    }

}
