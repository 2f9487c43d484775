/*
 * View model for one favorite row: it exposes the target's image URL as an observable for the
 * binding, and on a click it passes the favorite's target to the listener.
 */
package favorite;

import androidx.databinding.ObservableField;

import app.product.UserListListener;

import com.sylera.raf.data.model.Favorite;

public class FavoriteItem {
    private final Favorite favorite;
    private final UserListListener listener;
    private final ObservableField imageUrl;

    FavoriteItem(Favorite obj, UserListListener listener) {
        this.favorite = obj;
        this.listener = listener;
        imageUrl = new ObservableField(obj.getTarget().getImageUrl());
    }

    public ObservableField getImageUrl2() {
        return imageUrl;
    }

    public void onClick() {
        // Throws NullPointerException if the adapter had no listener when this item was built.
        listener.onItemSelected(favorite.getTarget());
    }

}
