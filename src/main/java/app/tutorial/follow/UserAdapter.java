/*
 * Paged adapter of users, built on LoadStateWrapperAdapter and diffed with BaseUser's callback.
 * Loaded rows use the premium image layout, and the empty state uses the shared placeholder
 * holder. The header object set by the caller doubles as the UserActionListener that every row
 * model reports to.
 */
package app.tutorial.follow;

import app.follow.UserListAdapter;
import app.databinding.PlaceholderBinding2;
import app.databinding.PremiumImageBinding3;
import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.base.BaseUser;

public class UserAdapter extends LoadStateWrapperAdapter {

    public UserAdapter() {
        super(BaseUser.DIFF_CALLBACK);
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(PremiumImageBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return new UserListAdapter.PlaceholderViewHolder(PlaceholderBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    interface UserActionListener {
        void onFollowChanged(int userId);

        void onUserSelected(int userId, String username, String imageSm, String imageLand);
    }

    public class UserViewHolder extends BindingViewHolder {
        private final PremiumImageBinding3 binding;

        public UserViewHolder(PremiumImageBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


        @Override
        public void bindPosition(int position) {
            BaseUser user = (BaseUser) getItem(position);
            // getItem can yield null for an item not yet loaded; the row then keeps its previous
            // binding.
            if (user != null) {
                // A new model is built at each bind, so the header must implement
                // UserActionListener or the cast fails.
                UserItemModel model = new UserItemModel(user, (UserActionListener) getHeader());
                binding.setViewModel(model);
                // Binding at once makes a recycled row show the new user before layout rather than
                // on a later frame.
                binding.executePendingBindings();
            }
        }
    }
}
