/*
 * Holds the data-binding state of one raf card, copied from a Raf once when the model is built.
 * Observable fields let the layout read the title, type, owner, privacy and item count. Click
 * handlers forward to a RafItemListener.
 */
package app.raf;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.sylera.raf.data.model.Raf;

import app.filter.ItemViewModel;

public class RafItemViewModel {
    /**
     * Not set here; onRafClicked passes its current value to openRaf.
     */
    private final ObservableField text = new ObservableField();
    private final ObservableField ownerName = new ObservableField();
    private final ObservableField ownerImage = new ObservableField();
    private final ObservableField itemCount = new ObservableField();
    /**
     * Filled once from the raf's items; later changes to that list are not copied in.
     */
    private final ObservableList items = new ObservableArrayList();
    /**
     * Owner fields keep these defaults (0, null, false) when the raf has no owner.
     */
    private final ObservableInt ownerId = new ObservableInt(0);
    private final ObservableField title;
    private final ObservableInt type;
    private final ObservableBoolean ownerVerified = new ObservableBoolean(false);
    private final ObservableBoolean isPrivate = new ObservableBoolean();
    private final RafItemListener listener;
    private final Raf raf;

    public RafItemViewModel(Raf raf, RafItemListener listener) {
        this.raf = raf;
        this.listener = listener;
        type = new ObservableInt(raf.getType());
        title = new ObservableField(raf.getTitle());
        this.items.addAll(raf.getItems());
        itemCount.set(raf.getItemCount());
        isPrivate.set(raf.getPrivate());
        // Owner values are copied only when an owner is present.
        if (raf.getOwner() != null) {
            this.ownerId.set(raf.getOwner().getId());
            this.ownerName.set(raf.getOwner().getUsername());
            this.ownerImage.set(raf.getOwner().getImageSm());
            this.ownerVerified.set(raf.getOwner().getTik());
        }
    }

    public ObservableBoolean getIsPrivate() {
        return isPrivate;
    }

    public ObservableField getItemCount() {
        return itemCount;
    }

    public ObservableList getItems() {
        return items;
    }

    public ObservableField getText() {
        return text;
    }

    public ObservableInt getType() {
        return type;
    }

    public ObservableBoolean getIsVerified() {
        return ownerVerified;
    }

    public ObservableField getTitle() {
        return title;
    }

    public ObservableInt getOwnerId() {
        return ownerId;
    }

    public ObservableField getOwnerImage() {
        return ownerImage;
    }

    public ObservableField getOwnerName() {
        return ownerName;
    }

    public void onOwnerClicked() {
        // Reads the owner from the raf again rather than from the observable copies.
        listener.openOwnerProfile(raf.getOwner().getId(), raf.getOwner().getUsername(), raf.getOwner().getImageSm(), raf.getOwner().getImageLand());
    }

    public void onRafClicked(View view) {
        // Passes the text field's value and the raf id.
        listener.openRaf((String) text.get(), raf.getId());
    }

    /**
     * Extends the item action listener so one object can serve both the raf card and the items
     * inside it.
     */
    public interface RafItemListener extends ItemViewModel.ItemActionListener {
        void openRaf(String rafText, int rafId);

        void openOwnerProfile(int ownerId, String ownerUsername, String ownerImage, String ownerImageLand);
    }
}
