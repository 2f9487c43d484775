/*
 * Abstract base for item detail screens: it binds an Item into a data-binding layout and turns
 * taps on its parts into sheets, dialogs, intents and pushed fragments. onCreate reads the
 * serialized "item" argument, takes the view model from getArgument and logs one analytics event
 * per content type; subclasses supply the content type and the genre chip group. The view model
 * holds the loaded item, which several handlers read through getCurrentItem, while the item field
 * keeps the one the screen was opened with and supplies ids. EventBus registration spans onAttach
 * to onDetach, so post create and delete events keep the loaded item's comment in step.
 */
package app.detail;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.norvevik.RafAddSheet;
import app.notes.NoteListFragment;
import app.popups.OptionsSheetFragment;
import app.popups.RatingDialog;
import app.popups.SharePostFragment;
import app.post.PostListFragment;
import app.category.CategoryDetailFragment;
import app.filter2.ItemFilterFragment;
import app.raf.RafItemViewModel;
import app.ui.base.BaseFragment;
import app.ui.itemdetail.ItemDetailMoreFragment;
import app.ui.util.DialogUtils;
import app.ui.util.ItemStatusHelper;
import app.resources2.LayoutIds;
import app.resources2.MenuIds;
import app.resources2.StringIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.list.PostFragment;
import season.SeasonFragment;
import book.BookViewModel;
import detailmodel.DetailViewModel;
import itemmodel.ItemViewModel;
import options.ItemOptionsFragment;
import app.postdialog.PostDialogFragment;
import itemrating.ItemRatingFragment;
import okhttp3.RequestBody;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.Company;
import com.sylera.raf.data.model.Country;
import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.eventbus.RafAction;
import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.ui.bottomAdd.container.AddPostActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ItemDetailFragment
        <VDB extends ViewDataBinding, VM extends ItemDetailBase>
        extends BaseFragment<VDB, VM>
        implements
        ItemDetailListener, RatingDialog.RatingListener, ItemOptionsFragment.OptionsListener, OptionsSheetFragment.OptionsSheetListener, RafItemViewModel.RafItemListener {

    /**
     * Set in onCreate by casting getArgument; every request (rating, shelf, interaction date) and
     * the loading observer go through it.
     */
    private ItemDetailBase viewModel;
    /**
     * Item the screen was opened with, read from the arguments; ids for sheets, filters and the
     * analytics event come from here, not from the loaded copy.
     */
    private Item item;
    private FirebaseAnalytics analytics;
    /**
     * Created in onCreate with this fragment, so getPresenter returns null before then.
     */
    private RafListAdapter presenter;

    public RafListAdapter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        // Paired with the unregister in onDetach, so onRafAction also receives events while the
        // view is destroyed, for example when another screen is on top.
        EventBus.getDefault().register(this);
        super.onAttach(context);
    }

    /**
     * A raf row of the item, or the menu's Shelves, opens the viewer's rafs for the item in a
     * sheet, where it is added to a raf and rafs are made and renamed. Before the item has loaded
     * the name comes from the item the screen was opened with.
     */
    @Override
    public void openRaf(String filter, int page) {
        Item named = viewModel.getCurrentItem() != null ? viewModel.getCurrentItem() : item;
        // The sheet always gets the id of the opened item and this subclass's content type.
        RafAddSheet sheet = RafAddSheet.newInstance(item.getId(), named.getOneOfAvailableName(), getContentType());
        sheet.show(getChildFragmentManager(), sheet.getTag());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so it is already set for the superclass and for logItemClick;
        // requireArguments throws if no arguments were given.
        item = (Item) requireArguments().getSerializable("item");
        super.onCreate(savedInstanceState);
        // getArgument must return an ItemDetailBase, or this cast throws ClassCastException.
        viewModel = (ItemDetailBase) getArgument();
        presenter = new RafListAdapter(this);
        // analytics must exist before logItemClick, which also needs item.
        analytics = FirebaseAnalytics.getInstance(requireContext());
        logItemClick();

    }

    public abstract int getContentType();

    @Override
    public void onRatingSelected(int rating, boolean isUserAction) {
        // Changes made by code report isUserAction false and are not sent, so only the viewer's
        // own ratings reach the view model.
        if (isUserAction) {
            // The rating goes out as its decimal string, e.g. 7 becomes "7".
            viewModel.requestRating(String.valueOf(rating));
        }
    }

    @Override
    public void bindItemState(Item item, ItemOptionsFragment sheet) {
        // The given item is not used; the sheet is only shown.
        sheet.show(getChildFragmentManager(), sheet.getTag());
    }

    @Override
    public void onRatingClicked(View v, int rating, int total) {
        PostDialogFragment b = PostDialogFragment.newInstance(rating, total);
        b.show(getChildFragmentManager(), b.getTag());
    }

    @Override
    public void onItemStatusChanged(Item item, String shelf) {
        ItemStatusHelper.update(item, shelf);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(MenuIds.itemDetail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        // onViewCreated sets them again for the chips of the next view.
        companyClickListener = null;
        countryClickListener = null;
        super.onDestroyView();
    }

    private void onCountryClick(View v) {
        // bindCountries stores the country's display name in the tag and its id in the view id;
        // here the id becomes the countries__id filter, e.g. id 42 gives {"countries__id": "42",
        // "ordering": "-total_spec_add"}.
        ItemFilterFragment b = ItemFilterFragment.newInstance(
                String.valueOf(v.getTag()), getContentType(), new HashMap<String, String>() {
                    {
                        put("countries__id", String.valueOf(v.getId()));
                        put("ordering", "-total_spec_add");
                    }
                });
        showFragment(b);
    }

    /**
     * Same as onCountryClick, but the view id from bindCompanies is sent as companies__id and the
     * tag holds the company name.
     */
    private void onCompanyClick(View v) {
        ItemFilterFragment b = ItemFilterFragment.newInstance(
                String.valueOf(v.getTag()), getContentType(), new HashMap<String, String>() {
                    {
                        put("companies__id", String.valueOf(v.getId()));
                        put("ordering", "-total_spec_add");
                    }
                });
        showFragment(b);
    }

    /**
     * Initialised at construction, cleared in onDestroyView and set again in onViewCreated;
     * bindCompanies and bindCountries read these fields when they bind, so chips bound while they
     * are null get no click listener.
     */
    private View.OnClickListener countryClickListener = this::onCountryClick;
    private View.OnClickListener companyClickListener = this::onCompanyClick;

    @Override
    public void onDetach() {
        // Ends the subscription begun in onAttach.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before super.onViewCreated so chips bound from there on get listeners.
        companyClickListener = this::onCompanyClick;
        countryClickListener = this::onCountryClick;
        super.onViewCreated(view, savedInstanceState);
        // The opened item is bound at once so the layout has data before loading ends;
        // onItemRefreshed later binds the loaded item to the same variable id.
        getBinding().setVariable(17, item);
        // The view model loads once and bindItem tells only the view of that time; a view rebuilt
        // on return (back from a screen this one opened) gets the loaded item and its categories
        // again once loading is over, as the subclasses' own loading observers do.
        viewModel.getLoading().observe(getViewLifecycleOwner(), loading -> {
            Item loaded = viewModel.getCurrentItem();
            // An empty genre chip group marks a view not yet filled; bindCategories adds chips, so
            // a later finished load does not add them twice. An item without categories leaves the
            // group empty, so the check passes again on each finished load.
            if (!(Boolean) loading && loaded != null && getGenreChipGroup().getChildCount() == 0) {
                onItemRefreshed(loaded);
                onCategoriesLoaded(loaded.getCategories());
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items return true; any other id goes to the superclass.
        if (item.getItemId() == ViewIds.optionsItem) {
            OptionsSheetFragment sheet = OptionsSheetFragment.newInstance();
            sheet.setItem(this);
            sheet.show(getChildFragmentManager(), null);
        } else if (item.getItemId() == ViewIds.rafsItem) {
            // The menu path passes no filter and page 0.
            openRaf(null, 0);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * An empty list hides the group's parent, which must be a LinearLayout or the cast throws.
     * Otherwise each company becomes a tag view followed by a "|" text view except after the last
     * one, so 3 companies add 5 views (A | B | C). The group is not cleared first, so a second
     * call appends.
     */
    protected void bindCompanies(List<Company> companies, ChipGroup group) {
        if (companies.size() == 0) {
            ((LinearLayout) group.getParent()).setVisibility(View.GONE);
        } else {
            int a = 0;
            int l = companies.size();
            for (Company o : companies) {
                a++;
                TextView v = (TextView) getLayoutInflater().inflate(LayoutIds.tagLayout, group, false);
                // The company id and name are stored on the view so onCompanyClick can read them
                // back.
                v.setId(o.getId());
                v.setTag(o.getCompanyName());
                v.setText(o.getCompanyName());
                v.setOnClickListener(companyClickListener);
                group.addView(v);
                // Separator between entries, not after the last one
                if (a != l) {
                    TextView t = new TextView(getContext());
                    t.setText("|");
                    group.addView(t);
                }
            }
        }
    }

    /**
     * Same layout rules as bindCompanies. Names come from a Locale with an empty language and the
     * country code, shown in the device's default locale, so code "FR" is shown as "France" on an
     * English device.
     */
    protected void bindCountries(List<Country> countries, ChipGroup group) {

        if (countries.size() == 0) {
            ((LinearLayout) group.getParent()).setVisibility(View.GONE);
        } else {
            int a = 0;
            int l = countries.size();
            for (Country o : countries) {
                a++;
                TextView v = (TextView) getLayoutInflater().inflate(LayoutIds.tagLayout, group, false);
                Locale locale = new Locale("", o.getCountryCode());
                v.setId(o.getId());
                v.setTag(locale.getDisplayCountry());
                v.setText(locale.getDisplayCountry());
                v.setOnClickListener(countryClickListener);
                group.addView(v);
                if (a != l) {
                    TextView t = new TextView(getContext());
                    t.setText("|");
                    group.addView(t);
                }
            }
        }
    }

    @Override
    public void onCommentMenuClicked() {
        openCommentDialog();
    }

    @Override
    public void onCategoriesLoaded(List<Category> categories) {
        // Categories go into the subclass's genre chip group with this screen's content type.
        bindCategories(categories, getContentType(), getGenreChipGroup());
    }

    protected abstract ChipGroup getGenreChipGroup();

    /**
     * The category id becomes the categories__id filter and its name goes to the new screen, with
     * the same "-total_spec_add" ordering as the other filters.
     */
    private void onCategoryClick(int contentType, Category category, View v) {
        CategoryDetailFragment b = CategoryDetailFragment.newInstance(
                contentType, category.getName(), new HashMap<String, String>() {
                    {
                        put("categories__id", String.valueOf(category.getId()));
                        put("ordering", "-total_spec_add");
                    }
                });
        showFragment(b);
    }

    /**
     * Each category becomes one chip whose click lambda keeps this content type and category; the
     * group is not cleared, which is why the loading observer checks that it is empty first.
     */
    protected void bindCategories(List<Category> categories, int contentType, ChipGroup group) {
        for (Category c : categories) {
            Chip chip = (Chip) getLayoutInflater().inflate(LayoutIds.chipLayout, group, false);
            chip.setId(c.getId());
            chip.setTag(c.getName());
            chip.setText(c.getName());
            chip.setOnClickListener(v -> onCategoryClick(contentType, c, v));
            group.addView(chip);
        }
    }

    /**
     * Builds one of three view model types from the same item and cached flag. The checks run in
     * order, so a requested class that more than one of them is assignable to gets the first
     * match; any other class throws IllegalArgumentException.
     */
    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Item item;
        private final boolean cached;

        public ViewModelFactory(Item item, boolean cached) {
            this.item = item;
            this.cached = cached;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (modelClass.isAssignableFrom(DetailViewModel.class)) {
                return (T) new DetailViewModel(item, cached);
            } else if (modelClass.isAssignableFrom(ItemViewModel.class)) {
                return (T) new ItemViewModel(item, cached);
            } else if (modelClass.isAssignableFrom(BookViewModel.class)) {
                return (T) new BookViewModel(item, cached);
            } else {
                throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
            }
        }
    }

    @Override
    public void onItemRefreshed(Item item) {
        // Replaces whatever onViewCreated bound under the same variable id with the refreshed
        // item.
        getBinding().setVariable(17, item);
    }

    @Override
    public void onRatingDialogRequested(String name, int icon, String review) {
        FragmentManager manager = getChildFragmentManager();
        // The dialog gets this fragment through setItem and is shown under the tag
        // "rating_dialog".
        RatingDialog c = RatingDialog.newInstance(getContentType(), name, icon, review);
        c.setItem(this);
        c.show(manager, "rating_dialog");
    }

    private void onReleaseDateSelected(View view, Long timestamp) {
        // The picker gives milliseconds and the view model takes seconds, e.g. 86400000 becomes
        // 86400; false marks a picked date, as opposed to the add path in onReleaseDateClicked,
        // which sends 0 and true.
        viewModel.updateInteractionDate(view, timestamp / 1000, false);
    }

    @Override
    public void onCommentButtonClicked() {
        // Nothing happens until the item has loaded. With an existing comment a confirm dialog is
        // shown: positive opens the comment's thread and negative opens the editor for it; without
        // one, the editor opens to add a new post.
        Item current = viewModel.getCurrentItem();
        if (current == null) {
            return;
        }
        if (current.getViewerHasComment() != null) {
            DialogUtils.showConfirmDialog(requireContext(), this::onCommentDialogPositive, this::onCommentDialogNegative, true);
        } else {
            openAddPost();
        }
    }

    private void onCommentDialogPositive(DialogInterface dialog, int which) {
        openCommentDialog();
    }

    private void onCommentDialogNegative(DialogInterface dialog, int which) {
        editComment();
    }

    private void updateRatingText(TextView review, int total, RatingBar rb, float rating, boolean isUserAction) {
        // A rating of 0 clears the text; otherwise it shows "rating/total", e.g. 7.0 out of 10
        // gives "7/10". Half steps are cut off, so 6.5 shows "6/10" and reports 6 to
        // onRatingSelected, which sends it only for user changes.
        String text = rating == 0 ? "" : ((int) rating) + "/" + total;
        review.setText(text);
        onRatingSelected(((int) rating), isUserAction);
    }

    protected void bindRatingBar(RatingBar ratingBar, TextView reviewText) {
        // The scale is fixed at 10 for both the change listener and the drag text.
        ratingBar.setOnRatingBarChangeListener((rb, rating, isUserAction) -> updateRatingText(reviewText, 10, rb, rating, isUserAction));
        // Shows the rating while the bar is being dragged
        ratingBar.setOnTouchListener(new View.OnTouchListener() {
            int lastRating;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on every touch event, but the text changes only on ACTION_MOVE; returning
                // false leaves the event to the RatingBar, so it still moves and fires its change
                // listener.
                lastRating = currentRating();
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    reviewText.setText(currentRating() == 0 ? "" : lastRating + "/" + 10);
                }
                return false;
            }

            public int currentRating() {
                return (int) ratingBar.getRating();
            }
        });
    }

    /**
     * The post targets the given item and takes its content type; it is used both for a new post
     * and for sharing.
     */
    private ResponsePost.Post buildPost(Item item) {
        ResponsePost.Post post = new ResponsePost.Post();
        post.setType(item.getContentType());
        post.setTarget(item);
        return post;
    }

    /**
     * Content types 0, 1 and 2 log a movie, serie or book click with the item's id and name; any
     * other type logs nothing.
     */
    private void logItemClick() {
        Bundle b = new Bundle();
        b.putInt("item_id", item.getId());
        b.putString("item_name", item.getOneOfAvailableName());
        if (getContentType() == 0) {
            analytics.logEvent("item_movie_click", b);
        } else if (getContentType() == 1) {
            analytics.logEvent("item_serie_click", b);
        } else if (getContentType() == 2) {
            analytics.logEvent("item_book_click", b);
        }
    }

    /**
     * Type 0 opens the editor for a new post built from the opened item; editComment sends type 1
     * with the existing comment.
     */
    private void openAddPost() {
        ResponsePost.Post post = buildPost(item);
        Intent intent = new Intent(requireActivity(), AddPostActivity.class);
        intent.putExtra("post", post);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    private void openCommentDialog() {
        // Reads the loaded item, so it must run after loading. Without a comment, action id 0 is
        // passed.
        ResponsePost.Post p = viewModel.getCurrentItem().getViewerHasComment();
        PostFragment b = PostFragment.newInstance(p != null ? p.getAction().getId() : 0, 0, false, true);
        showFragment(b);
    }

    private void editComment() {
        // Also needs the loaded item; the viewer's existing comment is passed for editing.
        ResponsePost.Post p = viewModel.getCurrentItem().getViewerHasComment();
        Intent intent = new Intent(requireContext(), AddPostActivity.class);
        intent.putExtra("post", p);
        intent.putExtra("type", 1);
        requireContext().startActivity(intent);
    }

    @Override
    public void onAddToListToggled(final View v, boolean isAdded) {
        // The sheet gets the opened item's id, and isAdded is passed on as is.
        NoteListFragment c = NoteListFragment.newInstance(getContentType(), item.getId(), isAdded);
        c.show(getChildFragmentManager(), c.getTag());
    }

    @Override
    public void openOwnerProfile(int id, String name, String title, String imagePath) {
    }

    @Override
    public void onAuthorClicked(int contentType, String authorId) {
        // The author id is both the first argument and the "author" filter.
        ItemFilterFragment b = ItemFilterFragment.newInstance(authorId, contentType, new HashMap<String, String>() {
            {
                put("author", authorId);
                put("ordering", "-total_spec_add");
            }
        });
        showFragment(b);
    }

    @Override
    public void onStatusChanged(String note) {
    }

    @Override
    public void onDataReady(String state, RequestBody body, boolean isTriggerOnly) {
        // The shelf request is always sent first; only for content type 1 does a non-null state
        // other than "will" also open the season screen, so "will" or null only saves.
        viewModel.requestShelf(state, body, isTriggerOnly);
        if (getContentType() == 1 && state != null && !state.equals("will")) {
            showFragment(SeasonFragment.newInstance(item.getId()));
        }
    }

    @Override
    public void onItemTapped(Item item) {
        // Same rule as onDataReady, but based on the tapped item's own content type and raf state.
        if (item.getContentType().intValue() == 1 && item.getIsInRaf() != null && !item.getIsInRaf().equals("will")) {
            showFragment(SeasonFragment.newInstance(item.getId()));
        }
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }

    @Override
    public void onPostsClicked() {
        PostListFragment b = PostListFragment.newInstance(item.getId(), getContentType());
        showFragment(b);
    }

    @Override
    public void onItemRatingRequested(View v, Item item) {
        // Uses the loaded item rather than the given one and registers this fragment as the
        // options listener.
        ItemOptionsFragment b = ItemOptionsFragment.newInstance(viewModel.getCurrentItem(), getContentType());
        b.setOptionsListener(this);
        b.setHideAdded(false);
        b.show(getChildFragmentManager(), b.getTag());
    }

    @Override
    public void onThirdAction() {
        // The web link needs the loaded item, but the shared post is built from the opened item.
        Item i = viewModel.getCurrentItem();
        if (i != null) {
            SharePostFragment c = SharePostFragment.newInstance(buildPost(item), i.getWebLink());
            c.show(getChildFragmentManager(), null);
        }
    }

    @Override
    public void onFirstAction() {
        onCommentButtonClicked();
    }

    @Override
    public void onMediaClicked(int position) {
        ItemDetailMoreFragment b = ItemDetailMoreFragment.newInstance(position, item.getId(), getContentType());
        showFragment(b);
    }

    @Override
    public void onReleaseDateClicked(View v, boolean isAdd) {
        // The add path sends 0 and true without showing a picker.
        if(isAdd) {
            viewModel.updateInteractionDate(v, 0L, true);
        } else {
            // Addable items start the picker at today; otherwise the stored release date in
            // seconds is turned into milliseconds.
            long selection = (viewModel.getCurrentItem().getAddable()) ? MaterialDatePicker.todayInUtcMilliseconds() :
                    (viewModel.getCurrentItem().getReleaseDateTimestamp() * 1000);
            // DateValidatorPointForward disables days before the item's release date, turned from
            // seconds into milliseconds.
            MaterialDatePicker b = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(getString(ThemeIds.releaseDatePicker))
                    .setSelection(selection)
                    .setInputMode(0)
                    .setCalendarConstraints(new CalendarConstraints.Builder().setValidator(DateValidatorPointForward.from(viewModel.getCurrentItem().getReleaseDateTimestamp() * 1000L)).build())
                    .setTitleText(StringIds.releaseDatePicker)
                    .build();
            b.show(getChildFragmentManager(), b.getTag());
            // Fires only on the picker's confirm button, with the chosen day in milliseconds.
            b.addOnPositiveButtonClickListener(selected -> onReleaseDateSelected(v, (Long) selected));
        }
    }

    @Override
    public void onSecondAction() {
        // The rating screen shares this fragment's view model.
        ItemRatingFragment b = ItemRatingFragment.newInstance(item.getId(), item.getContentType());
        b.setViewModel(viewModel);
        showFragment(b);
    }

    @Override
    public void onEditCommentClicked() {
        editComment();
    }

    @Override
    public void onTrailerClicked(String id) {
        // Intent a uses the vnd.youtube scheme and is tried first; b is the web page with the same
        // video id.
        Intent a = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent b = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + id));
        try {
            requireActivity().startActivity(a);
        } catch (ActivityNotFoundException ex) {
            // No YouTube app installed, open the browser instead
            requireActivity().startActivity(b);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRafAction(RafAction action) {
        String s = action.getAction();
        if (s.equals("action.post.create") || s.equals("action.post.delete")) {
            ResponsePost.Post p = (ResponsePost.Post) action.getObject();
            if (item.getId().equals(p.getTarget().getId())) {
                viewModel.getCurrentItem().setViewerHasComment(s
                        .equals("action.post.create") ? p : null);
            }
        }
    }


}
