/*
 * Shows one chat thread as a paged list, linking a SearchViewModel's live data to a ChatAdapter.
 * onCreate reads the arguments, and createArgument builds the view model from threadId.
 * onViewCreated attaches the adapter and a scroll paginator and then starts the observers. New
 * messages are inserted at position 0, pages are appended at the end, and each date header comes
 * after its group in adapter order. Long-press menus copy or delete a message. Taps open a post
 * dialog, a profile, a post or a season screen.
 */
package chat;

import app.databinding.SearchScreenBinding;
import app.list.PostFragment;
import app.message.ItemViewModel;
import app.message.MessageViewModel;
import app.message.PostViewModel;
import app.profile2.ProfileFragment;
import app.resources2.LayoutIds;
import app.resources2.LoadState;
import app.resources2.MenuIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.ui.base.BaseFragment;
import options.ItemOptionsFragment;
import app.postdialog.PostDialogFragment;
import app.ui.util.MessageUtils;
import app.ui.util.ItemStatusHelper;
import season.SeasonFragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.message.Message;
import com.sylera.raf.data.model.message.MessageDate;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.generic.paginate.InfiniteScrollListener;
import com.sylera.raf.generic.paginate.PaginateCallbacks;
import com.sylera.raf.views.ProgressBarFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ChatDetailFragment extends BaseFragment<SearchScreenBinding, SearchViewModel> implements ChatView, MessageViewModel.MessageCallbacks, PostViewModel.PostListener, PaginateCallbacks, ItemViewModel.ItemListener {
    private int threadId;
    private String imageLandUrl;
    private String imageUrl;
    private String username;
    private ChatAdapter adapter;
    private InfiniteScrollListener paginator;
    private SearchScreenBinding binding;
    private SearchViewModel viewModel;
    private MenuItem loadingMenuItem;

    /**
     * The username is stored as both "username" and "title".
     */
    public static ChatDetailFragment newInstance(int threadId, String username, String imageUrl, String imageLandUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", threadId);
        bundle.putString("username", username);
        bundle.putString("title", username);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("imageLandUrl", imageLandUrl);
        ChatDetailFragment chatDetailFragment = new ChatDetailFragment();
        chatDetailFragment.setArguments(bundle);
        return chatDetailFragment;
    }

    @Override
    public boolean hasMorePages() {
        return this.viewModel.hasMorePages();
    }

    @Override
    public boolean isLoading() {
        // Loading is read from the same live data that sets the adapter's load state, so the
        // paginator and the adapter agree.
        return this.viewModel.getMessage().getValue() == LoadState.LOADING;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.chatDetail;
    }

    @Override
    public String getTitle() {
        return "ChatDetailScreen";
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The arguments are read before super.onCreate, so threadId is already set if the base
        // class builds the view model during that call.
        this.threadId = getArguments().getInt("id");
        this.imageUrl = getArguments().getString("imageUrl");
        this.imageLandUrl = getArguments().getString("imageLandUrl");
        this.username = getArguments().getString("username");
        super.onCreate(bundle);
        // viewModel is the field that createArgument assigns, so it must already be set when this
        // line runs.
        this.viewModel.setOwner(this);
        // The adapter's chat id argument receives imageUrl, and that value reaches every
        // MessageViewModel.
        ChatAdapter chatAdapter = new ChatAdapter(this.imageUrl, this, new View.OnClickListener() {
            public void onClick(View view) {
                // A retry click only cancels the current request through the view model.
                retryLoad(view);
            }
        });
        this.adapter = chatAdapter;
        chatAdapter.setPostListener(this);
        this.adapter.setItemListener(this);
    }

    private void retryLoad(View view) {
        this.viewModel.cancelRequest();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding = (SearchScreenBinding) getBinding();
        this.binding.resultsList.setHasFixedSize(true);
        this.binding.resultsList.setAdapter(this.adapter);
        // The fragment acts as the paginator's callbacks, so its hasMorePages, isLoading and
        // loadNextPage methods drive paging.
        this.paginator = new InfiniteScrollListener(this.binding.resultsList, this);
        this.binding.resultsList.addOnScrollListener(this.paginator);
        observeViewModel();
    }

    private void observeViewModel() {
        // Every observer is tied to the view lifecycle, so a re-created view subscribes again and
        // receives the latest values.
        this.viewModel.getData().observe(getViewLifecycleOwner(), messages -> showMessages((List) messages));
        this.viewModel.getError().observe(getViewLifecycleOwner(), refreshing -> hideLoading((Boolean) refreshing));
        this.viewModel.getMessage().observe(getViewLifecycleOwner(), state -> this.adapter.setLoadState((LoadState) state));
        this.viewModel.getProgress().observe(getViewLifecycleOwner(), loadState -> onStateChanged((LoadState) loadState));
        this.viewModel.getProgressVisible().observe(getViewLifecycleOwner(), visible -> setProgressVisible((Boolean) visible));
        this.viewModel.getInputState().observe(getViewLifecycleOwner(), inputState -> updateInputState((Integer) inputState));
    }

    private void setProgressVisible(Boolean visible) {
        // True hides the content and shows the empty container, and false does the reverse.
        // INVISIBLE keeps the layout space of the hidden view.
        if (visible) {
            this.binding.contentLayout.setVisibility(View.INVISIBLE);
            this.binding.emptyContainer.setVisibility(View.VISIBLE);
            return;
        }
        this.binding.contentLayout.setVisibility(View.VISIBLE);
        this.binding.emptyContainer.setVisibility(View.INVISIBLE);
    }

    private void updateInputState(Integer lastSenderId) {
        // Input is locked when the last sender is the current user. For example, a sender id of 42
        // with user id 42 disables input, and any other id enables it.
        if (lastSenderId.intValue() == getStateStore().getUserId()) {
            disableInput();
        } else {
            enableInput();
        }
    }

    private void onStateChanged(LoadState loadState) {
        // Every state except LOADING clears the view model's loading flag. LOADING leaves the flag
        // unchanged.
        if (loadState != LoadState.LOADING) {
            this.viewModel.setLoading(false);
        }
    }

    // Groups the page by date and puts a date header after each group; the last group's
    // header is left out while more pages remain.
    private void showMessages(List messages) {
        // An empty page adds nothing. This also keeps dates[0] from being read on an empty map.
        if (messages.size() > 0) {
            // Worked example: a page dated A, A, B gives groups {A:[m1,m2], B:[m3]}, with
            // firstDate A and lastDate B. If the adapter ends with a Message dated C, a header C
            // is added first to close that group. Then come m1, m2, header A and m3. Header B is
            // added only when no pages remain. When the next page starts with B, the check below
            // finds m3 dated B and adds no header. When it starts with another date, header B is
            // added then.
            LinkedHashMap groups = groupByDate(messages);
            ArrayList items = new ArrayList();
            Object[] dates = groups.keySet().toArray();
            // The keys come out in order of first appearance, so dates[0] belongs to the page's
            // first message.
            String firstDate = String.valueOf(dates[0]);
            String lastDate = String.valueOf(dates[groups.size() - 1]);
            if (this.adapter.getItems().size() > 0 && (this.adapter.getLastItem() instanceof Message) && !((Message) this.adapter.getLastItem()).getDate().equals(firstDate)) {
                items.add(new MessageDate(((Message) this.adapter.getLastItem()).getDate()));
            }
            for (String date : (Set<String>) groups.keySet()) {
                List dateMessages = (List) groups.get(date);
                // Every key maps to a list that holds at least one message, because groupByDate
                // creates a list only when adding a message to it.
                Objects.requireNonNull(dateMessages);
                items.addAll(dateMessages);
                if (!date.equals(lastDate) || !hasMorePages()) {
                    items.add(new MessageDate(date));
                }
            }
            this.adapter.addItems(items);
        }
    }

    private void hideLoading(Boolean refreshing) {
        // Clears every item only when the flag is set, then removes the refresh spinner.
        if (refreshing) {
            this.adapter.clearItems();
            this.adapter.notifyDataSetChanged();
            // Taken back once used: the adapter outlives the view, and a re-created view gets the
            // last value again, which would clear the list.
            this.viewModel.getError().setValue(false);
        }
        // This stays null until the options menu is created.
        MenuItem menuItem = this.loadingMenuItem;
        if (menuItem != null) {
            menuItem.setActionView((View) null);
        }
    }

    /**
     * Dates are matched by string equality and keep the order in which they first appear. Messages
     * with the same date are merged even when they are not next to each other: dates A, B, A give
     * {A:[1st,3rd], B:[2nd]}.
     */
    private LinkedHashMap groupByDate(List messages) {
        LinkedHashMap groups = new LinkedHashMap();
        Iterator it = messages.iterator();
        while (it.hasNext()) {
            Message message = (Message) it.next();
            String date = message.getDate();
            if (groups.containsKey(date)) {
                ((List) groups.get(date)).add(message);
            } else {
                List group = new ArrayList();
                group.add(message);
                groups.put(date, group);
            }
        }
        return groups;
    }

    private void enableInput() {
        this.binding.queryInput.setHint(getString(ThemeIds.inputHint));
        this.binding.queryInput.setClickable(true);
        this.binding.queryInput.setFocusable(true);
        this.binding.queryInput.setFocusableInTouchMode(true);
        this.binding.queryInput.setEnabled(true);
        // Both enableInput and disableInput end by calling updateInput on the view model.
        this.viewModel.updateInput();
    }

    @Override
    public void disableInput() {
        this.binding.queryInput.setHint(getString(ThemeIds.inputDisabledHint));
        this.binding.queryInput.setClickable(false);
        this.binding.queryInput.setFocusable(false);
        this.binding.queryInput.setEnabled(false);
        this.viewModel.updateInput();
    }

    @Override
    public void addMessage(Message message) {
        // An empty list gets a header first, so it ends at position 1 under the message. If the
        // top item is a Message with another date, a new header separates the two. If the top item
        // is already a date header, no header is added.
        if (this.adapter.getItems().size() == 0) {
            this.adapter.insertItem(0, new MessageDate(message.getDate()));
        } else if (this.adapter.getFirstItem() instanceof Message) {
            Message topMessage = (Message) this.adapter.getFirstItem();
            if (!message.getDate().equals(topMessage.getDate())) {
                this.adapter.insertItem(0, new MessageDate(message.getDate()));
            }
        }
        this.adapter.insertItem(0, message);
        // Scrolls to position 0, where the new message was inserted.
        this.binding.resultsList.scrollToPosition(0);
    }

    @Override
    public void onMessageLongClick(View view, Message message, int position) {
        showMessageOptions(view, message, position);
    }

    private void showMessageOptions(View view, Message message, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        ArrayAdapter arrayAdapter = new ArrayAdapter(view.getContext(), LayoutIds.dialogListItem);
        // Copy is offered only for non-empty text, so the option indexes shift. For this reason a
        // selection is matched by its label, not by its position.
        if (!message.getMessage().isEmpty()) {
            arrayAdapter.add(view.getContext().getString(ThemeIds.copyOption));
        }
        arrayAdapter.add(view.getContext().getString(ThemeIds.deleteOption));
        builder.setAdapter(arrayAdapter, (dialog, which) -> onMessageOptionSelected(arrayAdapter, view, message, position, dialog, which));
        builder.show();
    }

    private void onMessageOptionSelected(ArrayAdapter arrayAdapter, View view, Message message, int position, DialogInterface dialog, int which) {
        // For example, when copy is missing, which 0 is delete, and the label comparison still
        // routes it correctly.
        String option = (String) arrayAdapter.getItem(which);
        if (view.getContext().getString(ThemeIds.copyOption).equals(option)) {
            copyMessage(view, message);
        } else if (view.getContext().getString(ThemeIds.deleteOption).equals(option)) {
            showDeleteDialog(view, message, position);
        }
    }

    private void copyMessage(View view, Message message) {
        ((ClipboardManager) view.getContext().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("chat_message", message.getMessage()));
        MessageUtils.show(this.binding.resultsList, getString(ThemeIds.copiedToClipboard), this.binding.contentLayout);
    }

    private void showDeleteDialog(View view, Message message, int position) {
        // Confirm removes the message and cancel only closes the dialog.
        new AlertDialog.Builder(view.getContext()).setTitle(view.getContext().getString(ThemeIds.deleteTitle)).setMessage(view.getContext().getString(ThemeIds.deleteConfirmation)).setPositiveButton(view.getContext().getString(ThemeIds.confirm), (dialog, which) -> deleteMessage(position, message, dialog, which)).setNegativeButton(view.getContext().getString(ThemeIds.cancel), (dialog, which) -> dismissDialog(dialog, which)).show();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void deleteMessage(int position, Message message, DialogInterface dialog, int which) {
        // The row is removed by the message's current position, before the view model deletes
        // the message.
        int index = this.adapter.getItems().indexOf(message);
        // If the message is no longer in the list, indexOf returns -1 and only the view model
        // delete runs.
        if (index >= 0) {
            this.adapter.removeItem(index);
        }
        this.viewModel.deleteMessage(message);
    }

    @Override
    public void onMessageClick(View view, Message message) {
        // The dialog is built from the message's content id and content type.
        PostDialogFragment postDialog = PostDialogFragment.newInstance(message.getContentId(), message.getContentType());
        postDialog.show(getParentFragmentManager(), postDialog.getTag());
    }

    @Override
    public void onAvatarClick(View view) {
        // Opens the profile with this fragment's threadId, username and image URLs.
        showFragment(ProfileFragment.newInstance(this.threadId, this.username, this.imageUrl, this.imageLandUrl));
    }

    @Override
    public void onPostClick(View view, ResponsePost.Post post) {
        // Opens the post that the post's action id points to.
        showFragment(PostFragment.newInstance(post.getAction().getId(), 0, false, false));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuIds.chatMenu, menu);
        // Kept so that hideLoading can later remove the refresh spinner from this item.
        this.loadingMenuItem = menu.findItem(ViewIds.refresh);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != ViewIds.refresh) {
            return super.onOptionsItemSelected(menuItem);
        }
        // A refresh is ignored while the adapter is loading. Otherwise it shows a spinner, scrolls
        // to the top, resets the paginator and reloads page 1 with the refresh flag set.
        if (this.adapter.getLoadState() != LoadState.LOADING) {
            menuItem.setActionView(ProgressBarFactory.createProgressBar(requireContext()));
            this.binding.resultsList.scrollToPosition(0);
            this.paginator.reset();
            this.viewModel.loadPage(1, true);
        }
        return true;
    }

    @Override
    public void loadNextPage(int page) {
        // Pages requested by scrolling pass false, so they are appended and do not replace the
        // list.
        this.viewModel.loadPage(page, false);
    }

    @Override
    public void onItemStatusChanged(Item item, String status) {
        ItemStatusHelper.update(item, status);
    }

    @Override
    public void bindItemState(Item item, ItemOptionsFragment itemDetailSheet) {
        itemDetailSheet.show(getParentFragmentManager(), itemDetailSheet.getTag());
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }

    @Override
    public void onItemTapped(Item item) {
        // Only content type 1 with an isInRaf value other than will opens a season. A null isInRaf
        // does nothing.
        if (item.getContentType().intValue() == 1 && item.getIsInRaf() != null && !item.getIsInRaf().equals("will")) {
            showFragment(SeasonFragment.newInstance(item.getId()));
        }
    }

    @Override
    public SearchViewModel createArgument() {
        // The provider is scoped to this fragment, so it returns the existing view model while
        // this fragment's store holds one. The factory is used only when no view model exists yet.
        SearchViewModel.Factory factory = new SearchViewModel.Factory(this.threadId);
        SearchViewModel searchViewModel = (SearchViewModel) new ViewModelProvider(this, factory).get(SearchViewModel.class);
        this.viewModel = searchViewModel;
        return searchViewModel;
    }
}
