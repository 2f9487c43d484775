/*
 * Binds a list of User items to rows, each built from a ProductDetailBinding and a fresh
 * UserItemViewModel. Each row holder owns one favorites adapter and one clans adapter, reuses them
 * across binds, and forwards clicks on a clan to the listener as a GroupRetrieveFragment. The
 * listener given to the constructor is handed on to every row's view model and to the favorites
 * adapter.
 */
package app.product;

import app.databinding.ProductDetailBinding;

import app.group.GroupRetrieveFragment;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

import app.ui.util.TextFormatter;

import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.clan.groups.GroupAdapter;

import com.sylera.raf.data.model.Group;
import com.sylera.raf.data.model.User;

import favorite.FavoriteAdapter;

public class UserListAdapter extends BaseRecyclerAdapter {

    public UserListListener listener;

    public UserListAdapter(UserListListener accountActivity) {
        this.listener = accountActivity;
    }

    public UserListListener getListener() {
        return this.listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(ProductDetailBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    public class UserViewHolder extends BindingViewHolder implements GroupAdapter.OnGroupClickListener {

        private final ProductDetailBinding binding;
        private final GroupAdapter clansAdapter;
        private final FavoriteAdapter favoritesAdapter;

        /**
         * The child adapters are created once per holder, not once per bind, so a recycled holder
         * keeps them and bindPosition has to reset their items.
         */
        UserViewHolder(ProductDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.favoritesAdapter = new FavoriteAdapter();
            this.favoritesAdapter.setListener(getListener());
            this.clansAdapter = new GroupAdapter(100, null);
            this.clansAdapter.setOnGroupClickListener(this);
        }

        @Override
        public void bindPosition(int position) {
            User userItem = (User) getItems().get(position);
            // A null item leaves the holder as it was last bound.
            if (userItem != null) {
                // Reports the user's silence and ban status each time a row is bound, so the
                // listener hears again whenever a holder is rebound.
                getListener().onUserStatusChanged(userItem.getSilence(), userItem.getBanned());
                UserItemViewModel viewModel = new UserItemViewModel(userItem, listener);
                // The favorites row is hidden when the list is null or empty, but addItems still
                // receives the list.
                if (userItem.getFavorites() == null || userItem.getFavorites().size() == 0) {
                    binding.relatedList.setVisibility(View.GONE);
                } else {
                    binding.relatedList.setVisibility(View.VISIBLE);
                }
                binding.relatedList.setHasFixedSize(true);
                binding.relatedList.setAdapter(favoritesAdapter);
                // Clearing first removes the previous user's favorites from a recycled holder; the
                // clans list is reset the same way.
                this.favoritesAdapter.clearItems();
                this.favoritesAdapter.addItems(userItem.getFavorites());

                this.binding.galleryList.setHasFixedSize(true);
                this.binding.galleryList.setAdapter(clansAdapter);
                this.clansAdapter.clearItems();
                this.clansAdapter.addAll(userItem.getClans());

                // executePendingBindings applies the model to the views immediately, so bioView
                // already holds the bound text when Linkify scans it for web URLs.
                binding.setModel(viewModel);
                binding.executePendingBindings();
                Linkify.addLinks(binding.bioView, Linkify.WEB_URLS);
                TextFormatter.formatLinks(binding.bioView);
            }
        }

        @Override
        public void onGroupClick(Group saga, View v) {
            getListener().openFragment(GroupRetrieveFragment.newInstance(saga));
        }
    }
}
