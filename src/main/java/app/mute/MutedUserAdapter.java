/*
 * Shows the paged list of muted users in a RecyclerView, on a base adapter that also supplies
 * empty and load-state views. Items are compared with BaseUser.DIFF_CALLBACK. Each row binds a
 * UserSilenceAction built from its user, and the empty view reuses UserListAdapter's placeholder
 * holder.
 */
package app.mute;

import app.follow.UserListAdapter;

import app.ui.base.BindingViewHolder;
import app.ui.base.LoadStateWrapperAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.base.BaseUser;

import app.databinding.PlaceholderBinding2;
import app.databinding.ProfileBinding;

public class MutedUserAdapter extends LoadStateWrapperAdapter {

	MutedUserAdapter() {
		super(BaseUser.DIFF_CALLBACK);
	}

	@Override
	protected BindingViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
		return new UserListAdapter.PlaceholderViewHolder(PlaceholderBinding2.inflate(
				LayoutInflater.from(parent.getContext()), parent, false));
	}

	@Override
	protected BindingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new UserViewHolder(ProfileBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
	}

	class UserViewHolder extends BindingViewHolder {
		private final ProfileBinding binding;

		UserViewHolder(ProfileBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public void bindPosition(int position) {
			BaseUser user = (BaseUser) MutedUserAdapter.this.getItem(position);
			// A null item leaves the row unbound.
			if (user != null) {
				// The header is cast to the listener type, which works because the muted users
				// screen sets itself as header and implements UserSilenceAction.Listener; a new
				// action object is built on every bind.
				UserSilenceAction mute = new UserSilenceAction(user, (UserSilenceAction.Listener) getHeader());
				binding.setProfile(mute);
				binding.executePendingBindings();
			}
		}
	}
}
