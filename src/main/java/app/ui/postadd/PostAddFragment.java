/*
 * Hosts the compose screen for a new post, an edit of a post, or a draft, chosen by the integer
 * type in its arguments (0, 1 or 2). It builds a PostAddViewModel through its Factory, registers
 * itself as that model's owner, and receives results back through the PostAddView callbacks. The
 * view model's canPost LiveData sets hasComment, and each change invalidates the options menu so
 * onPrepareOptionsMenu can swap the publish action and the drafts action. Publishing, saving and
 * discarding all go through the view model, with confirmation dialogs in between for drafts and
 * unsaved edits.
 */
package app.ui.postadd;

import app.databinding.WishDetailBinding;
import app.drafts.DraftFragment;
import app.post.PostListFragment;
import app.postsearch.PostSearchFragment;
import app.resources2.LayoutIds;
import app.resources2.MenuIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.ui.base.BaseFragment;
import app.ui.util.MessageUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.views.ProgressBarFactory;

/**
 * Screen for writing a new post or editing an existing post or draft.
 */
public class PostAddFragment extends BaseFragment<WishDetailBinding, PostAddViewModel> implements PostAddView, PostSearchFragment.OnPostSelectedListener, DraftFragment.PostSelectionListener {

    /**
     * Cached in onViewCreated; confirmDiscard, onOptionsItemSelected and showError read the text
     * box, spoiler toggle and layout through it.
     */
    private WishDetailBinding binding;

    /**
     * Shared by all three chips; onDestroyView clears it and onViewCreated assigns it again.
     */
    private View.OnClickListener itemClickListener = this::onItemTagClick;

    /**
     * Post passed in the arguments, or null when composing from scratch; read in onCreate so the
     * view model factory can bind it.
     */
    private ResponsePost.Post post;

    /**
     * Publish item looked up in onPrepareOptionsMenu; updateActionView puts a progress bar in it
     * while a request runs.
     */
    private MenuItem actionMenuItem;

    /**
     * 0 for a new post, 1 for editing a post, 2 for a draft; decides which request publish and the
     * save dialog send.
     */
    private int postType;

    private PostAddViewModel viewModel;

    /**
     * Mirrors canPost: true enables publish and hides the drafts action in onPrepareOptionsMenu.
     */
    private boolean hasComment = false;

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentPostAdd;
    }

    @Override
    public String getTitle() {
        return "PostAddScreen";
    }

    /**
     * Switches fragment and view model to draft mode together, so publish first asks for
     * confirmation and a successful createPost then deletes the draft. Passing true marks the
     * content as edited when the post has an action, so leaving the screen prompts to save.
     */
    @Override
    public void onPostSelected(ResponsePost.Post post) {
        this.postType = 2;
        viewModel.setMode(2);
        viewModel.bindPost(post, true);
    }

    /**
     * The chosen type replaces the view model's postType, which is later sent as "type" in the
     * request body.
     */
    @Override
    public void onPostSelected(Item item, int type) {
        releaseHost();
        viewModel.getPostType().set(type);
        viewModel.bindTarget(item);
    }

    @Override
    public void onAttach(Context context) {
        // Puts the screen title into the existing arguments before super.onAttach runs;
        // requireArguments throws if none were set, so the fragment must come from newInstance.
        requireArguments().putString("title", getString(ThemeIds.postAddTitle));
        super.onAttach(context);
    }

    @Override
    public void finishScreen() {
        getHostActivity().finish();
    }

    /**
     * Shows the server message and forces hasComment back on, so the publish action is enabled
     * again and the user can retry.
     */
    @Override
    public void showError(String message) {
        MessageUtils.show(binding.rightLayout, message, 0);

        hasComment = true;
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate so they are in place for the Factory in
        // createArgument; setOwner relies on viewModel having been assigned there.
        post = requireArguments().getParcelable("post");
        postType = requireArguments().getInt("type");

        super.onCreate(savedInstanceState);
        viewModel.setOwner(this);
    }

    @Override
    public PostAddViewModel createArgument() {
        // The fragment's postType becomes the view model's mode; a mode of 2 makes a successful
        // createPost delete the draft afterwards.
        PostAddViewModel.Factory factory = new PostAddViewModel.Factory(post, postType);
        return viewModel = new ViewModelProvider(this, factory).get(PostAddViewModel.class);
    }

    @Override
    public void openItem(Item item) {
        showItem(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.menuPostAdd, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();

        binding.searchInput.requestFocus();

        binding.iconTop.setOnClickListener(view1 -> onBackClick(view1));
        binding.iconBottom.setOnClickListener(view1 -> onCloseClick(view1));
        binding.captionText.setOnClickListener(view1 -> onResetClick(view1));

        itemClickListener = this::onItemTagClick;
        binding.chipNew.setOnClickListener(itemClickListener);
        binding.chipDone.setOnClickListener(itemClickListener);
        binding.chipAll.setOnClickListener(itemClickListener);

        // The saved spoiler flag is applied before the listener is attached, so restoring it does
        // not count as an edit.
        if (post != null && post.getAction() != null)
            binding.toggle.setChecked(post.getAction().getHasSpoiler());
        binding.toggle.setOnCheckedChangeListener((button, checked) -> onSpoilerToggled(button, checked));

        // Each canPost value updates hasComment and rebuilds the menu.
        viewModel.getCanPost().observe(getViewLifecycleOwner(), (Boolean hasComment) -> updateHasComment(hasComment));
    }

    private void updateHasComment(Boolean hasComment) {
        this.hasComment = hasComment;
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        // Dropped together with the view; onViewCreated creates it again.
        itemClickListener = null;
        super.onDestroyView();
    }

    private void onItemTagClick(View view) {
        // Each chip's tag is parsed as the integer type for the search screen; a tag that is not a
        // number makes parseInt throw NumberFormatException.
        PostSearchFragment fragment = PostSearchFragment.newInstance(Integer.parseInt(String.valueOf(view.getTag())));
        fragment.setListener(this);
        showFragment(fragment);
    }

    /**
     * Closes at once when the text box is empty or nothing was edited; otherwise offers to save
     * the text as a draft or discard it.
     */
    public void confirmDiscard() {
        Editable editable = binding.searchInput.getText();
        if (editable == null || editable.toString().length() < 1 || !viewModel.isEdited()) {
            getHostActivity().finish();
            return;
        }

        // The spoiler state is read now and captured by the save callback.
        boolean checked = binding.toggle.isChecked();

        new AlertDialog.Builder(requireContext())
                .setTitle(getString(ThemeIds.saveChangesTitle))
                .setPositiveButton(getString(ThemeIds.saveButton), (dialog, which) -> onSaveConfirmed(checked, dialog, which))
                .setNegativeButton(getString(ThemeIds.discardButton), (dialog, which) -> onDiscardConfirmed(dialog, which))
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.actionPublish) {
            boolean checked = binding.toggle.isChecked();

            // publish
            if (postType == 0) {
                // This is a new post
                updateActionView();
                viewModel.createPost(checked, false);
            } else if (postType == 1) {
                // This is a post to edit
                updateActionView();
                viewModel.updatePost(checked, false);
            } else if (postType == 2) {
                // A draft is published only after confirmation; onPostConfirmed creates a new
                // post, and view model mode 2 then deletes the draft.
                new AlertDialog.Builder(requireContext())
                        .setMessage(getString(ThemeIds.publishDraftMessage))
                        .setPositiveButton(getString(ThemeIds.publishButton), (dialog, which) -> onPostConfirmed(checked, dialog, which))
                        .setNegativeButton(getString(ThemeIds.cancelButton), (dialog, which) -> onCancelDialog(dialog, which))
                        .show();

            }
            return true;
        }

        if (item.getItemId() == ViewIds.actionDrafts) {
            DraftFragment fragment = DraftFragment.newInstance();
            fragment.setListener(this);
            showFragment(fragment);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * actionMenuItem stays null until onPrepareOptionsMenu has run once, so the progress bar is
     * skipped before then.
     */
    private void updateActionView() {
        if (actionMenuItem != null)
            actionMenuItem.setActionView(ProgressBarFactory.createProgressBar(requireContext()));
    }

    /**
     * In draft mode the existing draft is updated; otherwise a new draft is created from the
     * current text.
     */
    private void onSaveConfirmed(boolean checked, DialogInterface dialog, int which) {
        if(postType == 2) {
            updateActionView();
            viewModel.updatePost(checked, true);
        } else {
            updateActionView();
            viewModel.createPost(checked, true);
        }
    }

    /**
     * Discarding in draft mode also deletes the draft on the server before the screen closes; the
     * other types only close.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        if(postType == 2) {
            updateActionView();
            viewModel.deleteAction();
        }
        getHostActivity().finish();
    }

    private void onPostConfirmed(boolean checked, DialogInterface dialog, int which) {
        updateActionView();
        viewModel.createPost(checked, false);
    }

    private static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onBackClick(View view) {
        getHostActivity().refresh();
    }

    private void onCloseClick(View view) {
        getHostActivity().refresh();
    }

    private void onResetClick(View view) {
        viewModel.reset();
    }

    /**
     * Goes through onCommentChanged so a spoiler change marks the post edited and recomputes
     * canPost; that method never reads its argument, so null is passed.
     */
    private void onSpoilerToggled(CompoundButton button, boolean checked) {
        viewModel.onCommentChanged(null);
    }

    /**
     * Runs after each invalidateOptionsMenu. Only one of publish and drafts is usable at a time:
     * with text, publish is enabled and drafts is hidden; without text, the reverse.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem draftMenuItem = menu.findItem(ViewIds.actionDrafts);
        actionMenuItem = menu.findItem(ViewIds.actionPublish);

        if (hasComment) {
            actionMenuItem.setEnabled(true);
            draftMenuItem.setEnabled(false);
            draftMenuItem.setVisible(false);
        } else {
            actionMenuItem.setEnabled(false);
            draftMenuItem.setEnabled(true);
            draftMenuItem.setVisible(true);
        }
    }

    /**
     * Packs the arguments that onCreate reads; post may be null for a new post.
     */
    public static PostAddFragment newInstance(ResponsePost.Post post, int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putParcelable("post", post);

        PostAddFragment fragment = new PostAddFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Called from the view model's onPostClick with the target's id and post type.
     */
    @Override
    public void showDialog(int id, int type) {
        showFragment(PostListFragment.newInstance(id, type));
    }
}
