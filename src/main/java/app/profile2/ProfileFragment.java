/*
 * Shows one user's profile as a header row for the user followed by a paged list of their posts,
 * both fed by a ProfileViewModel. onCreate reads the id and name from the arguments and joins the
 * user and post adapters in a ConcatAdapter. onViewCreated attaches that adapter to the recycler,
 * wires pull-to-refresh and infinite scroll, and observes the view model's live data. An overflow
 * menu, inflated only on other users' profiles, opens a dialog of report, open/close,
 * block/unblock, copy-link and share actions. Those actions call the view model and rebuild the
 * option list. Event-bus events insert posts and reload after a pin.
 */
package app.profile2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import app.databinding.RefreshRecyclerBinding;
import app.feed.post.BasePostFragment;
import app.feed.post.PinStateListener;
import app.follow.FollowFragment;
import app.product.UserListAdapter;
import app.product.UserListListener;
import app.profile.EditProfileFragment;
import app.raf.RafTabsFragment;
import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.resources2.MenuIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.ui.util.MessageUtils;

import com.sylera.raf.data.model.User;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.eventbus.BottomNavigationViewReClick;
import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.eventbus.RafAction;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;
import com.sylera.raf.ui.chat.detail.container.ChatDetailContainerActivity;

import app.core.AppGraph;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.stats.StatsFragment;
import profileimage.ProfileImageFragment;

import userpage.UserPageFragment;

public class ProfileFragment extends BasePostFragment<RefreshRecyclerBinding, ProfileViewModel> implements PinStateListener, EditProfileFragment.ImageUrlListener, PaginateCallbacks, UserListListener {

    private String username;
    /**
     * Holds the labels shown in the options dialog. onOptionSelected compares the tapped label
     * with resource strings, so a label's text decides which action runs.
     */
    private ArrayAdapter<String> optionsAdapter;
    private int userId;
    private ConcatAdapter concatAdapter;
    private RefreshRecyclerBinding binding;

    private ProfileViewModel viewModel;
    private ProfilePostAdapter postAdapter;
    private UserListAdapter userAdapter;
    private InfiniteScrollListener paginator;
    /**
     * Set only by onUserStatusChanged. toggleBlock, updateFollow and onOptionSelected unbox them,
     * so those must not run before it.
     */
    private Boolean following;
    private Boolean blocked;

    /**
     * Replaces the header row with the single loaded user.
     */
    private void onUserLoaded(User user) {
        userAdapter.clearItems();
        userAdapter.addItem(user);
        userAdapter.notifyDataSetChanged();
    }

    /**
     * setFollowing(true) blocks and setFollowing(false) unblocks, so passing !blocked flips the
     * state. For example, blocked=false sends blockUser, and the list is rebuilt with the unblock
     * label. The clear is required because onUserStatusChanged refills only an empty list.
     */
    private synchronized void toggleBlock() {
        viewModel.setFollowing(!blocked);
        optionsAdapter.clear();
        onUserStatusChanged(following, !blocked);
    }

    /**
     * Sends the request and flips the local following flag before the server answers. The cleared
     * list is then rebuilt with the opposite open/close label.
     */
    private synchronized void updateFollow(RequestBody jsonBody) {
        viewModel.updateFollow(jsonBody);
        optionsAdapter.clear();
        onUserStatusChanged(!following, blocked);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (RefreshRecyclerBinding) getBinding();
        binding.refreshLayout.setOnRefreshListener(() -> refreshFeed() );

        // Starts empty and is filled by onUserStatusChanged.
        optionsAdapter = new ArrayAdapter<>(binding.getRoot().getContext(),  LayoutIds.listItem);

        binding.recyclerView.setHasFixedSize(true);
        // concatAdapter is built in onCreate from the user header and post adapters.
        binding.recyclerView.setAdapter(concatAdapter);

        // The listener is built with this fragment as its callbacks, so scrolling asks isLoading
        // and hasMorePages before calling loadNextPage.
        paginator = new InfiniteScrollListener(binding.recyclerView, this);
        binding.recyclerView.addOnScrollListener(paginator);

        observeViewModel();
    }

    private void observeViewModel() {
        // All observers follow the view lifecycle. Post pages are appended, message states drive
        // the post adapter's footer, the error stream carries the refresh flag, user updates
        // refill the header, and progress updates stop the spinner.
        viewModel.getData().observe(getViewLifecycleOwner(), posts -> postAdapter.addItems((List) posts));
        viewModel.getMessage().observe(getViewLifecycleOwner(),  state -> postAdapter.setLoadState((LoadState) state));
        viewModel.getError().observe(getViewLifecycleOwner(), refreshed -> reloadPosts((Boolean) refreshed));
        viewModel.getUser().observe(getViewLifecycleOwner(), user -> this.onUserLoaded((User) user));
        viewModel.getProgress().observe(getViewLifecycleOwner(), state -> this.onLoadingStateChanged((LoadState) state));
    }

    private void reloadPosts(Boolean posts) {
        // Taken back once used: the adapter outlives the view, and a re-created view gets the
        // last value again, which would clear the list.
        if (posts == null) return;
        // In loadPosts the refresh flag is posted before the page-1 data, so the old posts are
        // removed before the fresh page is appended.
        postAdapter.clearItems();
        viewModel.getError().setValue(null);
    }

    /**
     * Any progress state ends a visible pull-to-refresh. Only non-LOADING states clear the loading
     * flag that gates showOptions.
     */
    private void onLoadingStateChanged(LoadState state) {
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }

        if (state != LoadState.LOADING) {
            viewModel.setLoading(false);
        }
    }

    /**
     * The paginator is reset so page counting restarts, and refresh=true makes loadPosts post the
     * flag that clears the list.
     */
    private void refreshFeed() {
        paginator.reset();
        viewModel.loadPosts(1, true);
    }

    /**
     * Does nothing while the view model reports loading. The unboxing needs getLoading to hold a
     * value.
     */
    private void showOptions() {
        if (!(Boolean) viewModel.getLoading().getValue()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setAdapter(optionsAdapter, (d, w) -> this.onOptionSelected(d, w));
            builder.show();
        }
    }

    private void showRefreshing() {
        binding.refreshLayout.setRefreshing(true);
    }

    /**
     * Set as the post adapter's click listener in onCreate, it cancels the view model's current
     * request.
     */
    private void onRefreshClick(View v) {
        viewModel.cancelRequest();
    }

    private void onOptionSelected(DialogInterface dialog, int which) {
        String option = optionsAdapter.getItem(which);
        // The report dialog's two buttons only dismiss it.
        if (getString(ThemeIds.reportOption).equals(option)) {
            new AlertDialog.Builder(requireContext()).setTitle(getString(ThemeIds.reportDialogTitle)).setPositiveButton(getString(ThemeIds.reportDialogPositive), ProfileFragment::dismissUnfollowDialog)
                    .setNegativeButton(getString(ThemeIds.reportDialogNegative), ProfileFragment::dismissFollowDialog).show();
        } else if (getString(ThemeIds.closeOption).equals(option) || getString(ThemeIds.openOption).equals(option)) {
            JSONObject jsonParams = new JSONObject();
            try {
                // following=true shows the open label and sends "open" at once. Otherwise "close"
                // is sent, but only after a confirmation dialog.
                if (following) {
                    jsonParams.put("action_type", "open");
                } else {
                    jsonParams.put("action_type", "close");
                }

                jsonParams.put("target_id",userId);
                // The body is {"action_type": "...", "target_id": userId}, sent as JSON.
                RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonParams.toString());
                if (!following) {
                    new AlertDialog.Builder(requireContext()).setTitle(getString(ThemeIds.closeDialogTitle, username)).setMessage(getString(ThemeIds.closeDialogMessage))
                            .setPositiveButton(getString(ThemeIds.closeOption), (d, w) -> this.confirmFollowChange(jsonBody, d, w)).setNegativeButton(getString(ThemeIds.cancel), ProfileFragment::dismissBlockDialog)
                            .show();
                } else {
                    updateFollow(jsonBody);
                    MessageUtils.show(binding.container, getString(ThemeIds.openedMessage));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (getString(ThemeIds.blockOption).equals(option) || getString(ThemeIds.unblockOption).equals(option)) {
            // Blocking asks for confirmation first and runs confirmBlock. Unblocking runs at once.
            if (!blocked) {
                new AlertDialog.Builder(requireContext()).setTitle(username + "'i Engelle").setMessage("Bu kişi Raf'ta profilini gönderilerini ve mesajlarını bulamayacak. Raf, bu kişiye engellediğini kendisine bildirmez.").setPositiveButton("Engelle", (d, w) -> this.confirmBlock(d, w)).setNegativeButton(getString(ThemeIds.cancel), ProfileFragment::dismissDialog).show();
            } else {
                toggleBlock();
                MessageUtils.show(binding.container, "Engelleme Kaldırıldı");
            }
        } else if (getString(ThemeIds.copyLinkOption).equals(option)) {
            ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied link is the profile URL with the username and a trailing slash.
            ClipData clip = ClipData.newPlainText("userProfile", "https://profiles.example/" + username + "/");
            // The clipboard service can be null, in which case a failure message is shown.
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                MessageUtils.show(binding.container, getString(ThemeIds.linkCopied));
            } else {
                MessageUtils.show(binding.container, getString(ThemeIds.copyFailed));
            }
        } else if (getString(ThemeIds.shareOption).equals(option)) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://profiles.example/" + username);
            // The chooser lets the user pick the app that receives the plain-text link.
            Intent shareIntent = Intent.createChooser(sendIntent, getString(ThemeIds.shareChooserTitle));
            startActivity(shareIntent);
        }
    }

    /**
     * This and the other static dialog callbacks below only close the dialog.
     */
    private static void dismissUnfollowDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static void dismissFollowDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Positive button of the block confirmation. It flips the block state, then reports it and
     * closes the dialog.
     */
    private void confirmBlock(DialogInterface dialogInterface, int i) {
        toggleBlock();
        MessageUtils.show(binding.container, "Engellendi");
        dialogInterface.dismiss();
    }

    private static void dismissBlockDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Positive button of the close confirmation. It sends the prepared "close" body.
     */
    private void confirmFollowChange(RequestBody jsonBody, DialogInterface dialogInterface, int i) {
        updateFollow(jsonBody);
        MessageUtils.show(binding.container, getString(ThemeIds.closedMessage));
        dialogInterface.dismiss();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.profileScreen;
    }

    @Override
    public String getTitle() {
        return "ProfileScreen";
    }

    /**
     * Arguments are read back in onCreate under the "id" and "title" keys.
     */
    public static Fragment newInstance(int id, String username, String imageUrl, String imageLandUrl) {
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putString("title", username);
        args.putString("imageUrl", imageUrl);
        args.putString("imageLandUrl", imageLandUrl);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onReportUser(int userId) {
        showFragment(FollowFragment.newInstance(userId, 3));
    }

    /**
     * The options list is rebuilt only when empty, which is why callers clear it first. Order:
     * report, open/close, block/unblock, copy link, share. Without getActivity() the flags are stored but
     * the list is left alone.
     */
    @Override
    public void onUserStatusChanged(Boolean following, Boolean blocked) {
        this.following = following;
        this.blocked = blocked;
        if (getActivity() != null) {
            if (optionsAdapter.getCount() == 0) {
                optionsAdapter.add(getActivity().getString(ThemeIds.reportOption));
                // For example, following=true and blocked=false give: report, open, block, copy
                // link, share.
                if (following) {
                    optionsAdapter.add(getActivity().getString(ThemeIds.openOption));
                } else {
                    optionsAdapter.add(getActivity().getString(ThemeIds.closeOption));
                }

                if (blocked) {
                    optionsAdapter.add(getActivity().getString(ThemeIds.unblockOption));
                } else {
                    optionsAdapter.add(getActivity().getString(ThemeIds.blockOption));
                }

                optionsAdapter.add(getActivity().getString(ThemeIds.copyLinkOption));
                optionsAdapter.add(getActivity().getString(ThemeIds.shareOption));
            }
        }
    }

    @Override
    public void onBlockUser(int userId) {
        showFragment(FollowFragment.newInstance(userId, 2));
    }

    /**
     * Registered here and unregistered in onDetach, so bus events arrive only between the two.
     */
    @Override
    public void onAttach(Context context) {
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onUnsilenceUser(int userId) {
        showFragment(StatsFragment.newInstance(0, userId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The id and title are read before super.onCreate, so userId is already set if the base
        // class builds the view model there. viewModel is used right after super returns and is
        // assigned only in createArgument.
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getInt("id");
            username = args.getString("title");
        }
        super.onCreate(savedInstanceState);

        View.OnClickListener top = this::onRefreshClick;
        postAdapter = new ProfilePostAdapter(this, top);
        userAdapter = new UserListAdapter(this);
        // The user adapter comes first, so the header row sits above the posts.
        concatAdapter = new ConcatAdapter(userAdapter, postAdapter);
        viewModel.setOwner(this);
    }

    @Override
    public ProfileViewModel createArgument() {
        // ViewModelProvider keyed on this fragment returns an existing ProfileViewModel when the
        // fragment is recreated, so the factory, and the userId it carries, matter only for the
        // first creation.
        ProfileViewModel.ProfileViewModelFactory factory = new ProfileViewModel.ProfileViewModelFactory(userId);
        viewModel = new ViewModelProvider(this, factory).get(ProfileViewModel.class);
        return viewModel;
    }

    @Override
    public void onShareUser(int userId, String username) {
        showFragment(UserPageFragment.newInstance(userId, username));
    }

    @Override
    public void onShareProfile(String username, String imageUrl) {
        showFragment(ProfileImageFragment.newInstance(username, imageUrl));
    }

    @Override
    public boolean isLoading() {
        // The paginator treats a LOADING message state as busy. loadPosts uses the same check to
        // drop overlapping requests.
        return viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public boolean hasMorePages() {
        return viewModel.hasNext();
    }

    @Override
    public void loadNextPage(int page) {
        // The page number comes from the paginator. refresh=false appends without clearing.
        viewModel.loadPosts(page, false);
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }

    @Override
    public void onImageUrlChanged(String url) {
        // The new username is written under "title", the key onCreate reads, so a recreated fragment
        // shows the updated name.
        username = getStateStore().getUsername();
        requireArguments().putString("title", this.username);
        // Restarts paging and reloads page 1 as a refresh, so the list is rebuilt.
        paginator.reset();
        viewModel.loadPosts(1, true);
    }

    @Override
    public void openFragment(Fragment fragment) {
        showFragment(fragment);
    }

    @Override
    public void onMoreClicked() {
        EditProfileFragment profileEditFragment = EditProfileFragment.newInstance();
        profileEditFragment.setImageUrlListener(this);
        this.showFragment(profileEditFragment);
    }

    @Override
    public void onUserMenu(View view, int userId, String title) {
        // The view's tag must hold an Integer or null, or the cast fails.
        Integer state = (Integer) view.getTag();
        showFragment(RafTabsFragment.newInstance(userId, state, title));
    }

    @Override
    public void onUserDetails(User user) {
        // Copies the user's fields into extras of the chat detail activity intent.
        Intent intent = new Intent(this.requireContext(), ChatDetailContainerActivity.class);
        intent.putExtra("id", user.getId());
        intent.putExtra("username", user.getUsername());
        intent.putExtra("imageUrl", user.getImageSm());
        intent.putExtra("imageLandUrl", user.getImageLand());
        intent.putExtra("rgbTier", user.getRgbTier());
        intent.putExtra("tik", user.getTik());
        intent.putExtra("rgb", user.getRgb());
        intent.putExtra("hasPremium", user.getHasPremium());
        startActivity(intent);
    }

    @Override
    public void onUnbanClicked() {
        // Goes through toggleBlock, so the direction follows the current blocked flag.
        toggleBlock();
        MessageUtils.show(binding.container, "Engelleme Kaldırıldı");
    }

    @Override
    public void onSilenceChanged(Boolean isUnsilence) {
        JSONObject jsonParams = new JSONObject();
        try {
            // Always sends "open" for this user, the same request as the open option's immediate
            // path.
            jsonParams.put("action_type", "open");
            jsonParams.put("target_id",userId);
            RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonParams.toString());
            updateFollow(jsonBody);
            MessageUtils.show(binding.container, getString(ThemeIds.openedMessage));
        } catch (JSONException e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddPostEvent(EBPost eb) {
        // The event applies itself to the post adapter and recycler, given this fragment's class.
        eb.run(postAdapter, binding.recyclerView, this.getClass());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelperEvent(BottomNavigationViewReClick event) {
        if (event.getFragmentType() == 4){
            setupScroller(binding.recyclerView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRafAction(RafAction action) {
        // At pin start the spinner is posted to the layout's queue. When pinning is done, paging
        // resets and page 1 reloads as a refresh.
        if (action.getAction().equals("action.post.pin.start")) {
            binding.refreshLayout.post(() -> showRefreshing());
        } else if (action.getAction().equals("action.post.pin.done")) {
            paginator.reset();
            viewModel.loadPosts(1, true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The menu appears only when the shown profile is not the signed-in user's.
        int ourUserId = AppGraph.getInstance().getUserId();
        if (ourUserId != userId) {
            menuInflater.inflate(MenuIds.profileMenu, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // The options item opens the dialog. Other items go to the base class.
            if (item.getItemId() == ViewIds.optionsMenuItem) {
                showOptions();
                return true;
            }
            return super.onOptionsItemSelected(item);
    }
}
