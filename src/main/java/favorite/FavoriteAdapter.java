/*
 * Binds each favorite in the base adapter's item list to an image row. A view holder inflates the
 * row, wraps the favorite and the adapter's listener in a FavoriteItem, and hands that to the
 * row's data binding. Set the listener before rows bind, because each FavoriteItem keeps the
 * reference it was given at bind time.
 */
package favorite;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;
import app.databinding.ImageItemBinding;
import app.product.UserListListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sylera.raf.data.model.Favorite;

public class FavoriteAdapter extends BaseRecyclerAdapter {
    public UserListListener listener;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with attachToParent false because the RecyclerView attaches it
        // itself.
        ImageItemBinding binding = ImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FavoriteViewHolder(binding);
    }

    public void setListener(UserListListener listener) {
        this.listener = listener;
    }

    public class FavoriteViewHolder extends BindingViewHolder {
        private final ImageItemBinding binding;

        FavoriteViewHolder(@NonNull ImageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            // The cast assumes every item in the list is a Favorite; any other type throws
            // ClassCastException here.
            Favorite fav = (Favorite) getItems().get(position);
            FavoriteItem item = new FavoriteItem(fav, listener);
            binding.setViewModel(item);
            // Applies the new view model at once, so a recycled row doesn't keep the previous
            // favorite's image until the next frame.
            binding.executePendingBindings();

        }


    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }


}
