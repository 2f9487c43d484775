/*
 * Hosts a chat conversation and the profile it can open, inside one FragmentFlow. The user's id,
 * names, image URLs and styling flags are read from the intent before the base class runs, because
 * the view model factory needs them. The flow starts at index 0, a ChatDetailFragment. Each change
 * or replacement re-styles the toolbar: at the root it shows the avatar and opens the profile when
 * tapped; deeper in the stack it hides the avatar and ignores taps. Up and back both pop the
 * stack, and leave the activity only at the root.
 */
package com.sylera.raf.ui.chat.detail.container;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import chat.ChatDetailFragment;
import app.databinding.ChatDetailToolbarBinding;
import app.profile2.ProfileFragment;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.base.BaseActivity;

import navigation.FragmentFlow;
import navigation.SettingsHost;

public class ChatDetailContainerActivity extends BaseActivity<ChatDetailToolbarBinding, ChatDetailViewModel>
        implements SettingsHost, FragmentFlow.Listener, FragmentFlow.FragmentFactory {

    private FragmentFlow navigator;

    private ChatDetailToolbarBinding binding;

    private ChatDetailViewModel viewModel;


    private int id;
    private String username;
    private String imageUrl;
    private String imageLandUrl;
    private int rgbTier;
    private boolean hasPremium;
    private String rgb;
    private boolean tik;

    /**
     * Anonymous class, so it holds a reference to this activity. It uses the id, username and
     * image URLs loaded in onCreate.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            navigator.navigateTo(ProfileFragment.newInstance(id, username, imageUrl, imageLandUrl));
        }
    };

    private void updateToolbar(Fragment fragment) {
        // Root state: avatar visible, toolbar tap opens the profile, and, when tik is set, a down
        // arrow at the title's end as a hint that the title can be tapped. Deeper screens undo all
        // three.
        if (navigator.isAtRoot()) {
            binding.userImage.setVisibility(View.VISIBLE);
            binding.toolbar.setOnClickListener(clickListener);

            if (tik) {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.arrowDown, 0);
            }
        } else {
            binding.userImage.setVisibility(View.GONE);
            binding.toolbar.setOnClickListener(null);
            if (tik) {
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }

        // getArguments is checked first, so a fragment without arguments just clears the title
        // instead of throwing as requireArguments alone would.
        String title = null;
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            title = fragment.requireArguments().getString("title");
        }

        binding.titleText.setText(title);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }


    @Override
    public void onFragmentChanged(Fragment fragment, int i) {
        updateToolbar(fragment);
    }

    @Override
    public Fragment createFragment(int index) {
        switch (index) {
            case 0:
                // Index 0 is the only value the flow may ask for. start(0) in onCreate depends on
                // it, and other indexes throw.
                return ChatDetailFragment.newInstance(id, username, imageUrl, imageLandUrl);
            default:
                throw new IllegalStateException("Need to send an index that we know");
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Fragments asked for before the navigator exists are ignored.
        if (navigator != null) {
            navigator.navigateTo(fragment);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow is sent through onBackPressed, so up and back behave the same:
        // pop inside the flow, or finish at the root.
        onBackPressed();
        return true;
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.CHAT_DETAIL;
    }

    @Override
    public void navigateBack() {
        // Does not check navigator, so it may only be called after onCreate. At the root it does
        // nothing.
        if (!navigator.isAtRoot()) {
            navigator.popBackStack();
        }
    }

    @Override
    public void onFragmentReplaced(Fragment fragment, FragmentFlow.Transition transition) {
        updateToolbar(fragment);
    }

    @Override
    public void onBackPressed() {
        if (!navigator.isAtRoot()) {
            navigator.popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are read before super.onCreate because the factory in getViewModel reads rgb,
        // rgbTier, hasPremium, tik and imageUrl. id defaults to 0.
        id = getIntent().getIntExtra("id", 0);
        username = getIntent().getStringExtra("username");
        imageUrl = getIntent().getStringExtra("imageUrl");
        imageLandUrl = getIntent().getStringExtra("imageLandUrl");
        rgbTier = getIntent().getIntExtra("rgbTier", 0);
        rgb = getIntent().getStringExtra("rgb");
        hasPremium = getIntent().getBooleanExtra("hasPremium", false);
        tik = getIntent().getBooleanExtra("tik", false);

        super.onCreate(savedInstanceState);

        // viewModel is assigned only in getViewModel, so it must exist before this call.
        viewModel.setOwner(this);

        binding = getBinding();

        setupToolbar();

        // The factory and the listener are both set before start(0), so the first fragment is
        // created by this activity and also styles the toolbar.
        navigator = FragmentFlow.create(savedInstanceState, getSupportFragmentManager(), ViewIds.container)
                .setFragmentFactory(this)
                .setListener(this, 1)
                .build();
        navigator.start(0);
    }

    @Override
    protected void onDestroy() {
        // Drops the anonymous listener and its reference to this activity before destruction.
        clickListener = null;
        super.onDestroy();
    }

    @Override
    public ChatDetailViewModel getViewModel() {
        // Obtain a ViewModel scoped to this Activity
        ChatDetailViewModel.ChatDetailViewModelFactory factory = new ChatDetailViewModel.ChatDetailViewModelFactory
                (rgb, rgbTier, hasPremium, tik, imageUrl);
        viewModel = new ViewModelProvider(this, factory).get(ChatDetailViewModel.class);
        return viewModel;
    }

}
