/*
 * Hosts the app's main screen: a drawer, a toolbar and a bottom bar whose tabs are built on demand
 * by createFragment and switched by a FragmentFlow navigator. Each fragment change passes through
 * applyFragmentSettings, which reads the fragment's arguments to set up the toolbar, app bar and
 * bottom bar, then logs a screen view. Back presses unwind in order: the open drawer, then the
 * stack inside the current tab, then the tab history kept in backStack. onCreate also sends users
 * who are not logged in to the login screen, handles launch extras and deep links, registers the
 * FCM token, and starts a flexible in-app update whose download is announced by a snackbar.
 */
package com.sylera.raf.ui.main;

import mainscreen.MainViewModel;

import app.settings.SettingsFragment;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.profile2.ProfileFragment;
import app.list.PostFragment;
import app.posts.PostListFragment;
import app.raf.RafTabsFragment;
import app.drafts.DraftFragment;
import app.wish.WishFragment;
import app.wish2.WishListFragment;
import app.follow.FollowFragment;
import billing.SupportUsFragment;
import raf.explore.ExploreHostFragment;
import book.BookFragment;
import home.HomeFragment;
import community.CommunityFragment;
import movie.MovieFragment;
import series.SeriesFragment;
import goal.ui.GoalsFragment;
import app.ui.postadd.PostAddFragment;
import com.google.gson.Gson;
import app.network.ApiClient;
import io.reactivex.schedulers.Schedulers;
import app.ui.base.BaseActivity;
import app.ui.base.BaseFragment;
import app.core.AppGraph;
import app.dialogs.ProgressDialogs;
import app.databinding.MainBinding;
import resources.ArrayRes;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import navigation.BackStack;
import navigation.FragmentFlow;
import navigation.SettingsHost;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.eventbus.BottomNavigationViewReClick;
import com.sylera.raf.ui.auth.container.AuthContainerActivity;
import com.sylera.raf.ui.bottomAdd.container.AddPostActivity;
import com.sylera.raf.ui.chat.detail.container.ChatDetailContainerActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves as its own fragment factory, navigation listener and bar listener, so every bottom bar
 * tap and every fragment change comes back into this class.
 */
public class MainActivity extends BaseActivity
        implements FragmentFlow.Listener,
        FragmentFlow.FragmentFactory,
        SettingsHost,
        NavigationBarView.OnItemSelectedListener,
        NavigationBarView.OnItemReselectedListener {

    /**
     * Created in setupAppUpdates; stays null when onCreate returns early for a user who is not
     * logged in, which is why onResume and onStop check it.
     */
    private AppUpdateManager updateManager;
    /**
     * Built in onCreate; the navigation callbacks test it for null because they can run before it
     * is assigned.
     */
    private FragmentFlow navigator;
    private MainBinding binding;
    /**
     * Holds the order values of the tabs the user selected, oldest first; onBackPressed walks it
     * backwards.
     */
    private BackStack backStack;
    /**
     * Assigned only inside getViewModel, so it must have been called before onCreate reaches
     * setOwner.
     */
    private MainViewModel viewModel;
    /**
     * Badge on the badgeTab item: hidden when created, shown by badgeReceiver, hidden again when
     * tab 3 is shown or reselected.
     */
    private BadgeDrawable bottomSheet;
    private ActionBarDrawerToggle drawerToggle;
    private FirebaseAnalytics analytics;
    private AppGraph userSession;
    /**
     * Holds only the user id, read once in onCreate, and is attached to every navigation event
     * that is logged.
     */
    private Bundle analyticsParams;
    /**
     * Set by applyFragmentSettings and read by trackScreenView; still null if a screen view is
     * logged before any fragment is shown.
     */
    private String screenName = null;

    /**
     * The runtime notification permission exists only from API 33, so older devices skip the
     * request; it is asked for only while not yet granted.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }
    }

    /**
     * Registered in onResume and removed in onPause, so badge broadcasts are only seen while this
     * screen is in the foreground.
     */
    private final BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast whose "message" extra is false or absent shows the badge; one with the
            // extra set to true changes nothing.
            if (!intent.getBooleanExtra("message", false)) {
                if (!bottomSheet.isVisible()) {
                    bottomSheet.setVisible(true);
                }
            }
        }
    };

    /**
     * Forwards every install state change from Play Core; registered in setupAppUpdates and
     * removed in onStop.
     */
    private final InstallStateUpdatedListener updateListener = state -> {
        onInstallStateChanged(state);
    };

    /**
     * Queries Play Core once at startup; on success startFlexibleUpdate decides whether to prompt,
     * and a failed query is dropped.
     */
    private void setupAppUpdates() {
        updateManager = AppUpdateManagerFactory.create(getApplicationContext());

        Task<AppUpdateInfo> infoTask = updateManager.getAppUpdateInfo();

        infoTask.addOnSuccessListener(info -> {
            startFlexibleUpdate(info);
        }).addOnFailureListener(e -> {
            onUpdateCheckFailed(e);
        });

        // The listener receives download progress after the user accepts, and it is what shows the
        // restart snackbar when the download finishes.
        updateManager.registerListener(updateListener);
    }

    /**
     * Reads the fragment's arguments, falling back to defaults when it has none (no title, toolbar
     * and bar shown, elevation 8, static app bar). Example: arguments with hide_bottom true and
     * elevation 0 hide the bottom bar and flatten the app bar.
     */
    private void applyFragmentSettings(Fragment fragment) {
        boolean isAtRoot = navigator.isAtRoot();
        // The drawer icon shows only at the navigator's root; deeper screens get the up arrow
        // instead.
        drawerToggle.setDrawerIndicatorEnabled(isAtRoot);

        String title = null;
        boolean hideToolbar = false;
        boolean hideBottom = false;
        int elevation = 8;
        boolean doubleBar = false;

        Bundle args = fragment.getArguments();
        if (args != null) {
            title = args.getString("title");
            hideToolbar = args.getBoolean("hideTop", false);
            hideBottom = args.getBoolean("hide_bottom", false);
            elevation = args.getInt("elevation", 8);
            doubleBar = args.getBoolean("doubleBar", false);
        }

        setAppBarScrollable(doubleBar);
        setToolbarTitle(title);
        // Passes the hide flag directly: true hides the bar and false may show it, following the
        // flag logic in setBottomNavVisible.
        setBottomNavVisible(hideBottom);
        setToolbarElevation(elevation);
        // Likewise gets the hide flag, so true removes the toolbar.
        setToolbarVisible(hideToolbar);

        // Fragments of any other type keep the previous screenName, so their screen view is logged
        // under the earlier name.
        if (fragment instanceof BaseFragment) {
            screenName = ((BaseFragment) fragment).getTitle();
        } else if (fragment instanceof SettingsFragment) {
            screenName = ((SettingsFragment) fragment).getScreenName();
        }
        trackScreenView();
    }

    /**
     * True takes the toolbar out of the layout completely with GONE, not just making it invisible.
     */
    private void setToolbarVisible(boolean hide) {
        if (hide) binding.toolbar.setVisibility(View.GONE);
        else binding.toolbar.setVisibility(View.VISIBLE);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Replaces the default up arrow; onOptionsItemSelected decides whether a tap opens the
        // drawer or goes back.
        binding.toolbar.setNavigationIcon(DrawableRes.navigationIcon);
    }

    /**
     * Prompts only when an update is available and Play allows the flexible type; otherwise
     * nothing happens. The flow result comes back under request code 100.
     */
    private void startFlexibleUpdate(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                updateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, 100);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

    }

    private static void onUpdateCheckFailed(Exception e) {
        // update check failures are ignored
    }

    /**
     * Only the DOWNLOADED state matters; at that point the update waits for completeUpdate, which
     * the snackbar offers.
     */
    private void onInstallStateChanged(InstallState state) {
        if (state.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    /**
     * Bound to taps on the toolbar title in onCreate.
     */
    private void onSettingsClicked(View v) {
        navigator.navigateTo(SettingsFragment.newInstance());
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        analytics.logEvent("nav_settings", analyticsParams);
    }

    /**
     * Each known drawer item pushes its screen and logs its event; an unknown id only closes the
     * drawer. Returning true marks the item as selected.
     */
    private boolean onDrawerItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == ViewIds.navShelves) {
            navigator.navigateTo(RafTabsFragment.newInstance(AppGraph.getInstance().getUserId(), 0, null));
            analytics.logEvent("nav_shelves", analyticsParams);
        } else if (id == ViewIds.navGoals) {
            navigator.navigateTo(GoalsFragment.newInstance());
            analytics.logEvent("nav_goals", analyticsParams);
        } else if (id == ViewIds.navArchive) {
            navigator.navigateTo(PostListFragment.newInstance("archived"));
            analytics.logEvent("nav_archive", analyticsParams);
        } else if (id == ViewIds.navSaved) {
            navigator.navigateTo(PostListFragment.newInstance("saved"));
            analytics.logEvent("nav_saved", analyticsParams);
        } else if (id == ViewIds.navDrafts) {
            navigator.navigateTo(DraftFragment.newInstance());
            analytics.logEvent("nav_drafts", analyticsParams);
        } else if (id == ViewIds.navMissingContent) {
            navigator.navigateTo(WishFragment.newInstance(-1, null));
            analytics.logEvent("nav_missing_content", analyticsParams);
        } else if (id == ViewIds.navWishList) {
            navigator.navigateTo(WishListFragment.newInstance());
            analytics.logEvent("nav_wish_list", analyticsParams);
        } else if (id == ViewIds.navNonFollowers) {
            navigator.navigateTo(FollowFragment.newInstance(AppGraph.getInstance().getUserId(), 1));
            analytics.logEvent("nav_non_followers", analyticsParams);
        } else if (id == ViewIds.navFreemium) {
            navigator.navigateTo(SupportUsFragment.newInstance());
            analytics.logEvent("nav_freemium", analyticsParams);
        }

        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * The token goes to the server only when it differs from the stored one.
     * QueryResultCallback stores it only on success, so an unchanged token is not resent, and a
     * failed send is retried next time. The disposable is kept with the view model's disposables.
     */
    private void onFcmTokenReceived(@NonNull Task<String> task) {
        // A failed token fetch is dropped; the next attempt is the getToken call in a later
        // onCreate.
        if (!task.isSuccessful()) {
            return;
        }
        String token = task.getResult();
        // A null stored token counts as changed, so the first token is always sent.
        if (AppGraph.getInstance().getFirebaseToken() == null || !AppGraph.getInstance().getFirebaseToken().equals(token)) {
            viewModel.getDisposables().add(
                    ApiClient.getDataService().registerFirebaseToken(token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new QueryResultCallback(this, token))
            );
        }
    }

    /**
     * Long pressing the new-post tab opens the post editor inside this activity instead of
     * starting AddPostActivity.
     */
    private boolean onNavItemLongClick(View view) {
        // The listener is detached while the item is selected in code, so onNavigationItemSelected
        // does not run for it and launch AddPostActivity; it is attached again right after.
        binding.bottomNavigation.setOnItemSelectedListener(null);
        binding.bottomNavigation.setSelectedItemId(ViewIds.newPostTab);
        binding.bottomNavigation.setOnItemSelectedListener(this);
        navigator.navigateTo(PostAddFragment.newInstance(null, 0));
        return true;
    }

    /**
     * Used from onResume, so the restart snackbar comes back if a download finished while the app
     * was in the background.
     */
    private void onUpdateStatusChanged(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar();
        }
    }

    /**
     * completeUpdate installs the downloaded update, which restarts the app.
     */
    private void onUpdateSnackbarAction(View view) {
        updateManager.completeUpdate();
    }

    /**
     * Dialog positions map to night modes: 0 follows the system, 1 is dark, 2 is light; the choice
     * is applied now and stored through ProgressDialogs. Any other position changes nothing, but
     * the dialog still closes.
     */
    private void onThemeSelected(AtomicInteger selected, DialogInterface dialog, int which) {
        // Updating the shared holder makes the dialog open on the new choice the next time it is
        // shown.
        selected.set(which);
        if (which == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            ProgressDialogs.setThemeMode(getApplicationContext(), AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (which == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            ProgressDialogs.setThemeMode(getApplicationContext(), AppCompatDelegate.MODE_NIGHT_YES);
        } else if (which == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            ProgressDialogs.setThemeMode(getApplicationContext(), AppCompatDelegate.MODE_NIGHT_NO);
        }
        dialog.dismiss();
    }

    /**
     * The analytics event is logged when the dialog opens, whether or not a theme is picked.
     */
    private void showThemeDialog(AtomicInteger selected, View v) {
        new MaterialAlertDialogBuilder(this)
                .setTitle(ThemeIds.themeDialogTitle)
                .setSingleChoiceItems(ArrayRes.themeModes, selected.get(), (dialog, which) -> {
                    onThemeSelected(selected, dialog, which);
                })
                .show();
        analytics.logEvent("nav_theme_changer", analyticsParams);
    }

    /**
     * Routes the "type" launch extra to a screen pushed over tab 0's root; an unknown value does
     * nothing. Missing id extras throw from requireNonNull, and non-numeric ones throw from
     * parseInt.
     */
    private void handleLaunchType(String type) {
        switch (type) {

            case "6":
            case "16":
                String userId = getIntent().getStringExtra("id");
                String postId = getIntent().getStringExtra("extra_id");
                // Two extras are parsed: "id" becomes the first argument and "extra_id" the
                // second.
                navigator.navigateTo(PostFragment.newInstance(Integer.parseInt(Objects.requireNonNull(userId)), Integer.parseInt(Objects.requireNonNull(postId)), false, false));
                break;

            case "9": {
                String profileId = getIntent().getStringExtra("user_id");
                String profileUsername = getIntent().getStringExtra("username");
                String profileImageUrl = getIntent().getStringExtra("image_sm");
                String profileImageLandUrl = getIntent().getStringExtra("image_land");
                navigator.navigateTo(ProfileFragment.newInstance(Integer.parseInt(Objects.requireNonNull(profileId)), profileUsername, profileImageUrl, profileImageLandUrl));
                break;
            }

            case "13": {
                String singlePostId = getIntent().getStringExtra("id");
                navigator.navigateTo(PostFragment.newInstance(Integer.parseInt(Objects.requireNonNull(singlePostId)), 0, false, false));
                break;
            }

            case "movie":
            case "book":
            case "serie":
                switch (type) {
                    case "movie":
                        // Only the intent extra is rewritten to the numeric kind; the local type
                        // keeps its word value, so the later switch still matches it. Example:
                        // "serie" stores "1" and then opens SeriesFragment.
                        getIntent().putExtra("type", "0");
                        break;
                    case "serie":
                        getIntent().putExtra("type", "1");
                        break;
                    case "book":
                        getIntent().putExtra("type", "2");
                        break;
                }

                // Copies every extra as a string and round-trips it through Gson so matching keys
                // fill Item's fields. Extras that are not strings come back as null, and Gson
                // leaves nulls out of the JSON by default.
                Map<String, String> data = new HashMap<>();
                for (String key : getIntent().getExtras().keySet()) {
                    data.put(key, getIntent().getExtras().getString(key));
                }
                Gson mapper = new Gson();
                String jsonString = mapper.toJson(data);
                Item item = mapper.fromJson(jsonString, Item.class);

                switch (type) {
                    case "book":
                        navigator.navigateTo(BookFragment.newInstance(item));
                        break;
                    case "movie":
                        navigator.navigateTo(MovieFragment.newInstance(item));
                        break;
                    case "serie":
                        navigator.navigateTo(SeriesFragment.newInstance(item));
                        break;
                }
                break;

            case "new_message":
                String user_id = getIntent().getStringExtra("id");
                String username = getIntent().getStringExtra("username");
                String imageUrl = getIntent().getStringExtra("image_sm");
                String imageLandUrl = getIntent().getStringExtra("image_land");
                String rgb = getIntent().getStringExtra("rgb");
                // rgb_tier, tik and has_premium must all be present; a missing one throws here or
                // on the equals calls below.
                int rgbTier = Integer.parseInt(getIntent().getStringExtra("rgb_tier"));
                String hasPremiumString = getIntent().getStringExtra("has_premium");
                // Only the exact string "True" counts as true; any other value, including "true",
                // gives false.
                boolean verified = getIntent().getStringExtra("tik").equals("True");
                boolean hasPremium = hasPremiumString.equals("True");

                // The chat opens as a separate activity on top of this one, so the navigator stack
                // is left unchanged.
                Intent chatIntent = new Intent(getApplicationContext(), ChatDetailContainerActivity.class);
                chatIntent.putExtra("id", Integer.valueOf(Objects.requireNonNull(user_id)));
                chatIntent.putExtra("username", username);
                chatIntent.putExtra("imageUrl", imageUrl);
                chatIntent.putExtra("imageLandUrl", imageLandUrl);
                chatIntent.putExtra("tik", verified);
                chatIntent.putExtra("rgb", rgb);
                chatIntent.putExtra("rgbTier", rgbTier);
                chatIntent.putExtra("hasPremium", hasPremium);
                startActivity(chatIntent);
                break;

        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until its restart action is tapped or it is
     * dismissed.
     */
    private void showUpdateSnackbar() {
        Snackbar snackbar = Snackbar.make(
                findViewById(ViewIds.snackbarAnchor),
                getString(ThemeIds.updateDownloaded),
                Snackbar.LENGTH_INDEFINITE
        );
        snackbar.setAction(getString(ThemeIds.updateRestart), this::onUpdateSnackbarAction);
        snackbar.show();
    }

    /**
     * Logs the standard screen_view event with the same value for both name and class; called from
     * onResume and after each fragment change.
     */
    private void trackScreenView() {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Only fragments that set doubleBar let the toolbar scroll away with the content.
     */
    private void setAppBarScrollable(boolean scrollable) {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();

        if (scrollable) {
            //should collapse like toolbar
            params.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            //should stay like a static top bar
            params.setScrollFlags(0);
        }
    }

    /**
     * The icon shows dark for both the dark mode and the follow-system mode; the dialog's starting
     * position comes from the stored mode: light gives 2, dark gives 1, anything else gives 0.
     */
    private void setupThemeButton() {

        int nightMode = AppCompatDelegate.getDefaultNightMode();

        int apiParam = ProgressDialogs.getThemeMode(this.getApplicationContext());

        if (nightMode == AppCompatDelegate.MODE_NIGHT_YES ||
                nightMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            binding.navButton.setImageResource(DrawableRes.themeIconDark);
        } else {
            binding.navButton.setImageResource(DrawableRes.themeIconLight);
        }

        int initial = 0;
        if (apiParam == AppCompatDelegate.MODE_NIGHT_NO) initial = 2;
        else if (apiParam == AppCompatDelegate.MODE_NIGHT_YES) initial = 1;
        // One holder is shared by the click listener and every dialog it opens, so a choice made
        // in one dialog is preselected in the next.
        AtomicInteger selectedTheme = new AtomicInteger(initial);

        binding.navButton.setOnClickListener(v -> {
            showThemeDialog(selectedTheme, v);
        });
    }

    private void showTab(int navItemOrder) {
        navigator.selectTab(navItemOrder);
    }

    /**
     * Finds items by their order value, not their position in the menu, matching the order values
     * kept in backStack; it keeps the highlighted tab in step after a back press changes the tab.
     */
    private void checkMenuItem(int itemOrder) {
        Menu menu = binding.bottomNavigation.getMenu();
        int size = menu.size();
        for (int i = 0; i < size; i++) {
            MenuItem menuItem = menu.getItem(i);
            if (itemOrder == (menuItem.getOrder())) {
                menuItem.setChecked(true);
            }
        }
    }

    /**
     * A StateListAnimator whose only entry has an empty state set matches every state, so the app
     * bar keeps this elevation in pixels at all times instead of changing it when it lifts.
     */
    public void setToolbarElevation(int toolbarElevation) {
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[]{},
                ObjectAnimator.ofFloat(
                        binding.appBarLayout, "elevation", toolbarElevation));
        binding.appBarLayout.setStateListAnimator(stateListAnimator);
    }

    /**
     * Starts true so that the first fragment which does not hide the bar makes it visible.
     */
    private boolean bottomBarVisible = true;

    /**
     * Example: true hides the bar and sets the flag; a later false shows it and clears the flag;
     * another false in a row does nothing until something hides the bar again.
     */
    public void setBottomNavVisible(boolean bottomNavVisible) {
        //hide - happens if we are on fragment which needs to hide it

        if (bottomNavVisible) {
            // Resize mode lets the keyboard shrink the layout while the bar is hidden; pan mode is
            // used while it is shown.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            binding.bottomNavigation.setVisibility(View.GONE);
            bottomBarVisible = true;
        }
        //show bottom nav view
        //only if it hasn't been changed by any fragment
        else {
            if (bottomBarVisible) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                binding.bottomNavigation.setVisibility(View.VISIBLE);
                bottomBarVisible = false;
            }
        }
    }


    @Override
    public int getLayoutRes() {
        return LayoutIds.activityMain;
    }

    @Override
    public void navigateBack() {
        // Does nothing at the root, so a fragment cannot navigate back past its tab's root.
        if (!navigator.isAtRoot()) {
            navigator.popBackStack();
        }
    }

    @Override
    public MainViewModel getViewModel() {
        // ViewModelProvider gives back the same instance for this activity while it lives, so
        // repeated calls only reassign the field.
        return viewModel = new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public void onFragmentReplaced(androidx.fragment.app.Fragment fragment, FragmentFlow.Transition transition) {
        // Callbacks that arrive before navigator is assigned are skipped.
        if (navigator != null) applyFragmentSettings(fragment);
    }

    @Override
    public void onFragmentChanged(androidx.fragment.app.Fragment fragment, int tabIndex) {
        if (navigator != null) {
            // Showing tab 3 clears the badge.
            if (tabIndex == 3 && bottomSheet.isVisible()) {
                bottomSheet.setVisible(false);
            }
            applyFragmentSettings(fragment);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Order 2 is an action, not a tab: it starts AddPostActivity, and returning false leaves
        // the previously selected tab highlighted.
        if (item.getOrder() == 2) {
            Intent addPost = new Intent(this, AddPostActivity.class);
            addPost.putExtra("type", 0);
            startActivity(addPost);
            return false;
        } else {
            // Every switch to a different tab is recorded; tapping the current tab goes to
            // onNavigationItemReselected instead, so it is not recorded again.
            backStack.push(item.getOrder());
            showTab(item.getOrder());
            return true;
        }
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
        // Reselecting the action item does nothing. Reselecting a tab pops it to its root, or at
        // its root posts a reclick event, so that tab's fragments scroll to the top.
        if (item.getOrder() == 2) return;
        // Reselecting tab 3 also hides the badge, as selecting it does in onFragmentChanged.
        if (item.getOrder() == 3) {
            if (bottomSheet.isVisible()) {
                bottomSheet.setVisible(false);
            }
        }
        if (!navigator.isCurrentTabRoot()) {
            navigator.popToTabRoot();
        } else {
            EventBus.getDefault().post(new BottomNavigationViewReClick(item.getOrder()));
        }
    }

    @Override
    public Fragment createFragment(int tabIndex) {
        // Tab indices match the bar's order values; index 2 has no fragment because that item
        // opens AddPostActivity, so it and any other unknown index throw.
        switch (tabIndex) {

            case 0:
                return HomeFragment.newInstance();

            case 1:
                return ExploreHostFragment.newInstance();

            case 3:
                return CommunityFragment.newInstance();

            case 4:
                // The profile tab is built from the stored session, so it always shows the
                // logged-in user.
                return ProfileFragment.newInstance(userSession.getUserId(), userSession.getUsername(), userSession.getImageSm(), userSession.getImageLand());

            default:
                throw new IllegalStateException("Need to send an index that we know");
        }
    }

    /**
     * Fragments that ask the host for a screen are ignored until navigator exists.
     */
    @Override
    public void showFragment(Fragment fragment) {
        if (navigator != null) {
            navigator.navigateTo(fragment);
        }
    }

    /**
     * A null title leaves the previous title in place.
     */
    public void setToolbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (title != null) getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle can still be null if the configuration changes before onCreate creates it.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home button doubles as the drawer button: at the root it opens the drawer, elsewhere
        // it acts like back.
        if (item.getItemId() == android.R.id.home) {
            if (navigator.isAtRoot()) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The order matters: close the drawer first, then pop within the tab, then fall back through
     * tab history. The activity exits only when backStack is empty. With more than one entry the
     * top entry (the current tab) is removed and the one below is shown. A single entry returns to
     * tab 0 and clears the history.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }

        if (!navigator.isAtRoot()) {
            navigator.popBackStack();
            return;
        }

        // Example: starting on tab 0, then choosing tabs 1 and 4, leaves [1, 4]; back shows tab 1,
        // back again shows tab 0 and clears the list, and a third back exits.
        if (backStack.isEmpty()) {
            super.onBackPressed();
        } else if (backStack.size() > 1) {
            backStack.pop();
            int pos = backStack.peek();
            showTab(pos);
            checkMenuItem(pos);
        } else {
            showTab(0);
            checkMenuItem(0);
            backStack.clear();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that it applies when the views are
        // inflated.
        setTheme(StringIds.appTheme);
        super.onCreate(savedInstanceState);

        binding = (MainBinding) getBinding();

        // analytics
        analyticsParams = new Bundle();
        // The user id is read before the login check, so a logged-out start still reads the
        // session here.
        analyticsParams.putInt("user_id", AppGraph.getInstance().getUserId());

        viewModel.setOwner(this);

        analytics = FirebaseAnalytics.getInstance(this);

        drawerToggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                ThemeIds.drawerOpen, ThemeIds.drawerClose);
        binding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // dark-lite icon mode
        binding.navigationView.setItemIconTintList(null);

        binding.toolbarTitle.setOnClickListener(this::onSettingsClicked);

        setupThemeButton();

        binding.navigationView.setNavigationItemSelectedListener(this::onDrawerItemSelected);

        userSession = AppGraph.getInstance();

        // The login screen opens in place of this one; navigator, backStack and updateManager stay
        // null after this early return.
        if (!userSession.isLoggedIn()) {
            Intent intent = new Intent(this, AuthContainerActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }

        // ask notifications permission
        requestNotificationPermission();

        // fcm
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(this::onFcmTokenReceived);

        // The launch type is read here but handled only after navigator.start(0), so its screen is
        // pushed over tab 0's root.
        String type = getIntent().getStringExtra("type");
        setupToolbar();

        // maintain main menu
        backStack = new BackStack();

        /**
         * controls app navigation
         */
        navigator = FragmentFlow.create(savedInstanceState, getSupportFragmentManager(),
                        ViewIds.fragmentContainer)
                .setFragmentFactory(this)
                .setListener(this, 5)
                .build();
        // Tab 0 opens first but is not recorded in backStack; onBackPressed returns to it when a
        // single entry is left.
        navigator.start(0);

        // A launch type and a deep link are handled independently, so one intent can push two
        // screens.
        if (type != null) handleLaunchType(type);

        // Deep links: host "user" needs both id and username, and host "post" needs id. Otherwise
        // the link is ignored. A link with a non-numeric id is ignored too.
        if (getIntent().getData() != null) {

            String host = getIntent().getData().getHost();
            if (host != null) {

                try {
                    if (host.equals("user")) {
                        String id = getIntent().getData().getQueryParameter("id");
                        String username = getIntent().getData().getQueryParameter("username");
                        if (id != null && username != null) {
                            navigator.navigateTo(
                                    ProfileFragment.newInstance(
                                            Integer.parseInt(id),
                                            username,
                                            null,
                                            null));
                        }
                    } else if (host.equals("post")) {
                        String id = getIntent().getData().getQueryParameter("id");
                        if (id != null) {
                            navigator.navigateTo(
                                    PostFragment.newInstance(
                                            Integer.parseInt(id),
                                            0,
                                            false,
                                            false));
                        }
                    }
                } catch (NumberFormatException e) {
                    // the link is ignored
                }
            }
        }

        // The bar listeners are attached only after navigator is running, since every selection
        // goes through it.
        binding.bottomNavigation.setOnItemSelectedListener(this);
        binding.bottomNavigation.setOnItemReselectedListener(this);
        View newPostTab = binding.bottomNavigation.findViewById(ViewIds.newPostTab);
        // The long press bypasses the selection listener; see onNavItemLongClick.
        newPostTab.setOnLongClickListener(this::onNavItemLongClick);

        // The badge stays hidden until badgeReceiver shows it.
        bottomSheet = binding.bottomNavigation.getOrCreateBadge(ViewIds.badgeTab);
        bottomSheet.setVisible(false);
        bottomSheet.setMaxCharacterCount(6);
        bottomSheet.setNumber(6);
        bottomSheet.setBackgroundColor(ContextCompat.getColor(this, ColorRes.badgeBackground));

        // The update check starts last, once the screen and its snackbar anchor exist.
        setupAppUpdates();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing again after the saved state is restored gives the toggle the right drawer or
        // arrow icon.
        if (drawerToggle != null) drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the current screen again every time the activity comes back to the foreground.
        trackScreenView();
        LocalBroadcastManager.getInstance(this).registerReceiver(badgeReceiver, new IntentFilter("badge"));
        if (updateManager != null) {
            // Checks for an update that finished downloading while the app was in the background,
            // so its snackbar can be shown again.
            updateManager.getAppUpdateInfo()
                    .addOnSuccessListener(info -> onUpdateStatusChanged(info));
        }
    }

    @Override
    protected void onPause() {
        // Unregisters the receiver that onResume registered, keeping the two calls paired.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the listener registered in setupAppUpdates; the null check covers the logged-out
        // early return.
        if (updateManager != null) updateManager.unregisterListener(updateListener);
     }
}
