/*
 * Hosts the post-adding screen. It reads a post and a type from the intent, sets up a toolbar with
 * an up button, and starts a FragmentFlow that calls back into this activity to create fragments
 * and report changes. Index 0 is the only fragment it knows, a PostAddFragment built from those
 * values. Each change report copies the fragment's "title" argument into the action bar. Back
 * presses go first to the post form's discard confirmation, then to the flow's back stack, and
 * reach the system only at the root.
 */
package com.sylera.raf.ui.bottomAdd.container;

import app.ui.postadd.PostAddFragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import bridge.LibraryBridge;
import com.sylera.raf.data.model.post.ResponsePost;
import app.databinding.AppBarContentBinding;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.base.BaseActivity;

import navigation.FragmentFlow;
import navigation.SettingsHost;

public class AddPostActivity extends BaseActivity<AppBarContentBinding, LibraryBridge>
        implements SettingsHost, FragmentFlow.Listener, FragmentFlow.FragmentFactory {

    private FragmentFlow navigator;

    private AppBarContentBinding binding;

    private LibraryBridge viewModel;

    /**
     * Post handed in through the intent extra "post". It is passed unchanged to the fragment, even
     * when the extra is absent.
     */
    private ResponsePost.Post post;

    /**
     * Taken from the intent extra "type"; it is -1 when the extra is absent.
     */
    private int type;

    private void updateTitle(Fragment fragment) {
        // requireArguments throws if the fragment has no arguments, so every fragment shown here
        // must carry a bundle. A missing "title" key sets a null title.
        Bundle bundle = fragment.requireArguments();
        String title = bundle.getString("title");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onFragmentChanged(Fragment fragment, int i) {
            updateTitle(fragment);
    }


    @Override
    public Fragment createFragment(int index) {
        // Index 0 is the only value the flow may ask for; start(0) in onCreate relies on it, and
        // any other index throws.
        switch (index) {
            case 0:
                return PostAddFragment.newInstance(post, type);
            default:
                throw new IllegalStateException("Need to send an index that we know");
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Fragments asked for before onCreate has built the navigator are dropped silently.
        if (navigator != null) {
            navigator.navigateTo(fragment);
        }
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.ADD_POST;
    }

    @Override
    public void navigateBack() {
        // Unlike showFragment, this does not check navigator, so it may only be called after
        // onCreate. At the root it does nothing.
        if (!navigator.isAtRoot()) {
            navigator.popBackStack();
        }
    }

    @Override
    public void onFragmentReplaced(Fragment fragment, FragmentFlow.Transition transition) {
        updateTitle(fragment);
    }

    @Override
    public void onBackPressed() {
        // While the post form is on top, back only asks the form to confirm discarding. The stack
        // is never popped from here in that case.
        if (navigator.getCurrentFragment() instanceof PostAddFragment) {
            ((PostAddFragment) navigator.getCurrentFragment()).confirmDiscard();
            return;
        }

        if (!navigator.isAtRoot()) {
            navigator.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        post = getIntent().getParcelableExtra("post");
        type = getIntent().getIntExtra("type",-1);
        binding = getBinding();
        // viewModel is assigned only in getViewModel, so it must have run by this point or this
        // throws.
        viewModel.setOwner(this);

        setupToolbar();

        // The title listener is registered before start(0), so the first fragment also
        // sets the title.
        navigator = FragmentFlow.create(savedInstanceState, getSupportFragmentManager(), ViewIds.container)
                .setListener(this, 1)
                .setFragmentFactory(this)
                .build();
        navigator.start(0);
    }

    /**
     * ViewModelProvider returns the same LibraryBridge instance for this activity across
     * configuration changes.
     */
    @Override
    public LibraryBridge getViewModel() {
        // Obtain a ViewModel scoped to this Activity
        viewModel = new ViewModelProvider(this).get(LibraryBridge.class);
        return viewModel;
    }
    

}
