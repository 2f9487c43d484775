/*
 * Presents one Item in a list row and handles its add and details actions. The constructor copies
 * the item's fields into observable fields for data binding. onAddClick either marks the item with
 * a new status and reports it, or opens an options sheet with this object as its listener. A
 * status picked in the sheet comes back through onStatusChanged, which updates the row and
 * notifies the fragment.
 */
package app.filter;

import android.view.View;

import okhttp3.RequestBody;
import options.ItemOptionsFragment;

import com.sylera.raf.data.model.base.Item;

public class ItemViewModel implements ItemOptionsFragment.OptionsListener {

    private final Item item;
    private final ItemActionListener listener;

    private final androidx.databinding.ObservableField<String> name = new androidx.databinding.ObservableField<>();
    private final androidx.databinding.ObservableField<String> author = new androidx.databinding.ObservableField<>();
    private final androidx.databinding.ObservableField<String> imageUrl = new androidx.databinding.ObservableField<>();
    private final androidx.databinding.ObservableField<String> isInRaf = new androidx.databinding.ObservableField<>();
    private final androidx.databinding.ObservableInt contentType = new androidx.databinding.ObservableInt();
    private final androidx.databinding.ObservableBoolean itself = new androidx.databinding.ObservableBoolean();
    private final androidx.databinding.ObservableBoolean idMissing = new androidx.databinding.ObservableBoolean();
    /**
     * When set to false through setAddable, the add button opens the details sheet instead of
     * adding.
     */
    private boolean canAdd = true;

    public ItemViewModel(Item item, ItemActionListener listener) {
        this.item = item;
        this.listener = listener;
        // With a null item every observable keeps its default: null strings, 0 and false.
        if (item != null) {
            isInRaf.set(item.getIsInRaf());
            imageUrl.set(item.getImageUrl());
            contentType.set(item.getContentType());
            author.set(item.getAuthor());
            itself.set((item.getItself() != null ? item.getItself() : false));
            idMissing.set((item.getId() == null));
            // A null or empty name falls back to the original name.
            if(item.getName() != null && !item.getName().isEmpty())
                name.set(item.getName());
            else
                name.set(item.getOriginalName());
        }
    }

    public void onAddClick(View v) {
        String isInRaf = item.getIsInRaf();
        // Adding is only allowed when the item has no status yet; otherwise the tap opens the
        // options sheet. For a new item, getAddable true gives status "ed" and false gives "will".
        boolean canAdd = isInRaf == null && this.canAdd;
        if (!canAdd) {
            openDetails(item);
            return;
        }
        String status = (item.getAddable() ? "ed" : "will");
        // Both the observable and the Item are updated. The row redraws now, and later binds,
        // which build a new view model from the Item, keep the status.
        this.isInRaf.set(status);
        item.setIsInRaf(status);
        listener.onItemStatusChanged(item, status);
    }

    public void setAddable(boolean addable) {
        this.canAdd = addable;
    }

    private void openDetails(Item item) {
        final ItemOptionsFragment details = ItemOptionsFragment.newInstance(item, contentType.get());
        // With this object as the sheet's listener, a status picked there returns through
        // onStatusChanged.
        details.setOptionsListener(this);
        listener.bindItemState(item, details);
    }

    public interface ItemActionListener {
        void onItemTapped(Item entry);
        void onItemStatusChanged(Item entry, String status);
        void bindItemState(Item entry, ItemOptionsFragment popup);
        void onItemSelected(Item entry);
    }

    public void openItem() {
        listener.onItemSelected(item);
    }

    @Override
    public void onStatusChanged(String status) {
        this.isInRaf.set(status);
        item.setIsInRaf(status);
        // The change is reported as a tap, so the fragment can open the season screen for content
        // type 1 items whose new status is not "will".
        listener.onItemTapped(item);
    }

    @Override
    public void onDataReady(String status, RequestBody ratingData, boolean showTour) {

    }

    public androidx.databinding.ObservableField<String> getAuthor() {
        return author;
    }

    public androidx.databinding.ObservableBoolean isIdMissing() {
        return idMissing;
    }

    public androidx.databinding.ObservableField<String> getImageUrl() {
        return imageUrl;
    }

    public androidx.databinding.ObservableField<String> getIsInRaf() {
        return isInRaf;
    }

    public androidx.databinding.ObservableBoolean getItself() {
        return itself;
    }

    public androidx.databinding.ObservableField<String> getName() {
        return name;
    }

    public androidx.databinding.ObservableInt getContentType() {
        return contentType;
    }
}
