/*
 * Shows a profile image screen whose URL comes from the fragment arguments and is held in a
 * ProfileImageViewModel. newInstance stores a title and a URL in the arguments. onCreate copies
 * the URL into a field so that createArgument can seed the view model with it. When the signed-in
 * username equals the title, an edit menu appears. Choosing it opens EditProfileFragment with this
 * fragment as its listener. A changed URL is written to the view model's observable field, and an
 * Auth event is posted on the default EventBus.
 */
package profileimage;

import org.greenrobot.eventbus.EventBus;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import app.core.AppGraph;
import app.databinding.PhotoViewBinding;
import app.profile.EditProfileFragment;
import app.resources2.LayoutIds;
import app.resources2.MenuIds;
import app.resources2.ViewIds;
import app.ui.base.BaseFragment;

import com.sylera.raf.data.model.Auth;

public class ProfileImageFragment extends BaseFragment<PhotoViewBinding, ProfileImageViewModel> implements EditProfileFragment.ImageUrlListener {
    private ProfileImageViewModel viewModel;
    private String imageUrl;

    public static ProfileImageFragment newInstance(String title, String imageUrl) {
        Bundle args = new Bundle();
        ProfileImageFragment fragment = new ProfileImageFragment();
        args.putString("title", title);
        args.putString("imageUrl", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.PROFILE_IMAGE;
    }

    @Override
    public String getTitle() {
        return "ProfileImageScreen";
    }

    @Override
    public ProfileImageViewModel createArgument() {
        // ViewModelProvider returns any existing instance scoped to this fragment, so the factory
        // and its URL only matter when no view model exists yet.
        ProfileImageViewModel.ViewModelFactory factory = new ProfileImageViewModel.ViewModelFactory(imageUrl);
        viewModel = new ViewModelProvider(this, factory).get(ProfileImageViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            imageUrl = bundle.getString("imageUrl");
        }
        // The URL is assigned before super.onCreate runs. With no arguments it stays null, and the
        // view model is seeded with null.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // A null title never equals the username, so no menu is inflated. getUsername must return
        // a non-null value or equals throws.
        if (getArguments() != null && AppGraph.getInstance().getUsername().equals(getArguments().getString("title"))) {
            inflater.inflate(MenuIds.PROFILE_IMAGE_MENU, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ViewIds.EDIT) {
            EditProfileFragment editProfileFragment = EditProfileFragment.newInstance();
            // This fragment becomes the listener, so an edit made in EditProfileFragment comes
            // back through onImageUrlChanged.
            editProfileFragment.setImageUrlListener(this);
            showFragment(editProfileFragment);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onImageUrlChanged(String imageUrl) {
        // viewModel is assigned only in createArgument, so this callback depends on that having
        // run first.
        viewModel.getBindingBundle().set(imageUrl);
        EventBus.getDefault().post(new Auth());
    }
}
