/*
 * Hosts the sign-in screens in a FragmentFlow whose only root is AuthRootFragment. The back button
 * and navigateBack pop the flow's stack first. Leaving for the main screen or the tutorial
 * finishes this activity.
 */
package com.sylera.raf.ui.auth.container;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppScreen;
import authroot.AuthRootFragment;
import app.ui.base.BaseActivity;
import navigation.FragmentFlow;
import navigation.SettingsHost;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.sylera.raf.ui.main.MainActivity;
import com.sylera.raf.ui.tutorial.container.TutorialContainerActivity;

public class AuthContainerActivity extends BaseActivity implements SettingsHost, FragmentFlow.FragmentFactory {

    private AppScreen viewModel;
    private FragmentFlow flow;

    @Override
    public Fragment createFragment(int index) {
        // Only index 0 is supported, matching flow.start(0).
        if (index == 0) {
            return AuthRootFragment.newInstance();
        }
        throw new IllegalStateException("Need to send an index that we know");
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.activity_auth_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is assigned only inside getViewModel(), so that method must have run before
        // this line or setOwner hits a null.
        viewModel.setOwner(this);
        flow = FragmentFlow.create(savedInstanceState, getSupportFragmentManager(), ViewIds.fragment_container)
                .setFragmentFactory(this)
                .build();
        // Index 0 is resolved through createFragment.
        flow.start(0);
    }

    @Override
    public AppScreen getViewModel() {
        return viewModel = new ViewModelProvider(this).get(AppScreen.class);
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Requests made before onCreate builds the flow are ignored.
        if (flow != null) {
            flow.navigateTo(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        // At the root, the default behaviour leaves the activity.
        if (!flow.isAtRoot()) {
            flow.popBackStack();
        } else super.onBackPressed();
    }

    @Override
    public void navigateBack() {
        // Unlike onBackPressed, this does nothing at the root.
        if (!flow.isAtRoot()) {
            flow.popBackStack();
        }
    }

    public void navigateToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing drops the auth screen from the back stack, so Back from the next screen does
        // not return here.
        finish();
    }

    public void navigateToTutorial() {
        startActivity(new Intent(this, TutorialContainerActivity.class));
        finish();
    }
}
