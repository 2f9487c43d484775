/*
 * Paged adapter of BaseUser rows, built on LoadStateWrapperAdapter with BaseUser.DIFF_CALLBACK for
 * diffing. The wrapper asks for either an empty-state holder or an item holder. Item holders build
 * a new UserItemPresenter on each bind, passing the compact flag and the header cast to
 * UserActionListener, so whatever is given to setHeader must implement that interface.
 */
package app.follow;

import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.base.BaseUser;

import app.databinding.ButtonImageBinding;
import app.databinding.PlaceholderBinding2;
import app.databinding.PremiumButtonBinding2;

public class UserListAdapter extends LoadStateWrapperAdapter {

    private final ViewMode viewMode;

    private final boolean compact;

    public enum ViewMode {
        List,
        Grid,
        RedList,
        ListWithExtra,
    }

    public UserListAdapter(boolean compact, ViewMode viewMode) {
        super(BaseUser.DIFF_CALLBACK);
        this.compact = compact;
        this.viewMode = viewMode;
    }

    @Override
    protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        return new PlaceholderViewHolder(PlaceholderBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // RedList rows use PremiumButtonBinding2; every other mode, List included, uses the
        // ButtonImageBinding layout.
        if (viewMode == ViewMode.RedList) {
            return new ListUserViewHolder(PremiumButtonBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        } else {
            return new GridUserViewHolder(ButtonImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    class ListUserViewHolder extends BindingViewHolder {

        private final PremiumButtonBinding2 binding;

        public ListUserViewHolder(PremiumButtonBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            BaseUser user = (BaseUser) getItem(position);
            // A null item skips binding, leaving whatever the row last showed.
            if (user != null) {
                UserItemPresenter presenter = new UserItemPresenter(user, compact,
                        (UserItemPresenter.UserActionListener) getHeader());
                binding.setViewModel(presenter);
                // executePendingBindings applies the new presenter now rather than on the next
                // frame, so a recycled row does not briefly show the old user.
                binding.executePendingBindings();
            }
        }
    }


    class GridUserViewHolder extends BindingViewHolder {

        private final ButtonImageBinding binding;

        GridUserViewHolder(ButtonImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            BaseUser user = (BaseUser) getItem(position);
            if (user != null) {
                UserItemPresenter presenter = new UserItemPresenter(user, compact,
                        (UserItemPresenter.UserActionListener) getHeader());
                binding.setViewModel(presenter);
                binding.executePendingBindings();
            }
        }
    }


    /**
     * Holds the empty-state layout, which needs no per-position data.
     */
    public static class PlaceholderViewHolder extends BindingViewHolder {

        public PlaceholderViewHolder(PlaceholderBinding2 binding) {
            super(binding.getRoot());
        }


        @Override
        public void bindPosition(int position) {

        }
    }
}
