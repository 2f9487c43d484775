/*
 * Hosts a fragment flow under an app bar. onCreate binds the layout, sets up the toolbar, then
 * builds a FragmentFlow that uses this activity as both fragment factory and change listener, and
 * starts it at position 0. Each time the flow shows or replaces a fragment, the listener callbacks
 * read that fragment's arguments to set the toolbar title, scroll behavior and app bar elevation.
 * Back steps through the flow's stack and, at its root, opens MainActivity and finishes this one.
 * logEvent sends analytics tagged with the current user.
 */
package com.sylera.raf.ui.tutorial.container;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseActivity;
import app.databinding.AppBarBinding;
import navigation.FragmentFlow;
import navigation.SettingsHost;
import app.core.AppGraph;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.items.ItemTabsFragment;
import util.AppTransitions;
import viewmodelbase.DefaultViewModel;

import com.sylera.raf.ui.main.MainActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

public class TutorialContainerActivity extends BaseActivity implements SettingsHost, FragmentFlow.Listener, FragmentFlow.FragmentFactory {

    private AppBarBinding binding;

    private FragmentFlow navigator;

    private DefaultViewModel viewModel;

    /**
     * Last non-null title shown; reused when a fragment's arguments carry no title.
     */
    private String title;

    /**
     * Runs on every flow change. Reads the title, the "doubleBar" flag (default false) and
     * "elevation" (default 8) from the fragment's arguments, which must be non-null.
     */
    private void applyArguments(Fragment currentFragment) {
        Bundle arguments = currentFragment.getArguments();
        String tutorialTitle = arguments.getString("tutorial_title");
        boolean bool = arguments.getBoolean("doubleBar", false);
        int elev = arguments.getInt("elevation", 8);
        setTitleText(tutorialTitle);
        setScrollFlags(bool);
        applyElevation(elev);
    }

    private FirebaseAnalytics analytics;


    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * True lets the toolbar scroll away with content, come back on any upward scroll and snap
     * fully shown or hidden; false clears every flag, pinning the toolbar.
     */
    private void setScrollFlags(boolean bool) {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) binding.toolbar.getLayoutParams();
        if (bool) {
            params.setScrollFlags(
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                            | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);

        } else {
            params.setScrollFlags(0);
        }
    }

    /**
     * Does nothing without an action bar. A null title re-shows the remembered one, so a fragment
     * without "tutorial_title" keeps the previous fragment's title.
     */
    private void setTitleText(String title) {
        if (getSupportActionBar() != null) {
            if (title != null) {
                getSupportActionBar().setTitle(title);
                this.title = title;
            } else getSupportActionBar().setTitle(this.title);
        }
    }

    @Override
    public void onFragmentChanged(Fragment fragment, int length) {
        applyArguments(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        // Only index 0 is known, and onCreate starts the flow there; any other index throws.
        switch (position) {
            case 0:
                return ItemTabsFragment.newInstance();
            default:
                throw new IllegalStateException("Need to send an index that we know");
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        if (navigator != null) navigator.navigateTo(fragment);
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.tutorialContainer;
    }

    /**
     * Unlike onBackPressed, this does nothing at the root instead of leaving to MainActivity.
     */
    @Override
    public void navigateBack() {
        if (!navigator.isAtRoot()) {
            navigator.popBackStack();
        }
    }

    @Override
    public void onFragmentReplaced(Fragment fragment, FragmentFlow.Transition transition) {
        applyArguments(fragment);
    }

    @Override
    public void onBackPressed() {
        if (!navigator.isAtRoot()) {
            navigator.popBackStack();
        } else {
            // At the root, back replaces this screen with MainActivity rather than only closing
            // it.
            navigateToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setupToolbar, which reads its toolbar.
        binding = (AppBarBinding) getBinding();
        setupToolbar();
        // viewModel is only assigned in getViewModel, so that must have run before this line.
        viewModel.setOwner(this);
        // Built after the toolbar is set up, so title updates from the listener find an action
        // bar.
        navigator = FragmentFlow.create(savedInstanceState, getSupportFragmentManager(), ViewIds.fragmentContainer)
                .setFragmentFactory(this)
                .setListener(this, 1)
                .build();
        navigator.start(0);
        // logEvent reads this field, so a call made before this line would find it null.
        analytics=FirebaseAnalytics.getInstance(this);
    }

    public void applyElevation(int elevation) {
        // A single entry with an empty state set matches every state, so the app bar keeps this
        // elevation whatever its state.
        StateListAnimator stateListAnimator = new StateListAnimator();
        stateListAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(binding.appBar, "elevation", elevation));
        binding.appBar.setStateListAnimator(stateListAnimator);
    }

    @Override
    public DefaultViewModel getViewModel() {
        // ViewModelProvider returns the same instance for this activity on each call, so repeated
        // calls share one view model.
        viewModel = new ViewModelProvider(this).get(DefaultViewModel.class);
        return viewModel;
    }

    public void navigateToMain() {
        // Opens MainActivity without a transition animation and finishes this activity, so back
        // will not return here.
        startActivity(new Intent(TutorialContainerActivity.this, MainActivity.class));
        AppTransitions.disableAnimations(this);
        finish();
    }
    public void logEvent(String eventName){
        // Tags the event with the current user's id and name from AppGraph.
        Bundle bundle=new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, AppGraph.getInstance().getUserId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME,AppGraph.getInstance().getUsername());
        analytics.logEvent(eventName,bundle);
    }
}
