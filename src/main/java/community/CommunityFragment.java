/*
 * Wires a two-page view pager to its tab strip, creating the log list for each page on demand and
 * labelling the tabs to match. No view model is made. newInstance must be used so that onAttach
 * has an arguments bundle to put the title into.
 */
package community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.AppBarTabsBinding2;
import app.feed3.LogFragment;
import app.feed4.LogListFragment;
import app.resources2.LayoutIds;
import app.resources2.StringRes;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

/**
 * Tab 3: the activity logs in two tabs (fragment_base_log): what the people the user follows did
 * (LogFragment, fragment_log) and what others did with the user's own posts and profile
 * (LogListFragment, fragment_own_log).
 */
public class CommunityFragment extends BaseFragment<AppBarTabsBinding2, BaseViewModel> {

    public static CommunityFragment newInstance() {
        // The bundle has to exist here: requireArguments in onAttach throws when a fragment has
        // none.
        Bundle args = new Bundle();
        args.putInt("elevation", 0);
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppBarTabsBinding2 binding = getBinding();
        // Passing the fragment itself ties the pages to this fragment's child fragment manager and
        // lifecycle.
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // With a count of 2 the position is 0 or 1, so anything but 0 is the own-log list;
                // the tab labels below use the same test.
                return position == 0 ? LogFragment.newInstance() : LogListFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) ->
                tab.setText(position == 0 ? StringRes.community_following : StringRes.community_you)).attach();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_base_log;
    }

    @Override
    public String getTitle() {
        return "CommunityScreen";
    }

    @Override
    public BaseViewModel createArgument() {
        // Returns no view model; the pages are separate fragments.
        return null;
    }

    @Override
    public void onAttach(Context context) {
        // The title needs a Context to resolve its string, which newInstance does not have, so it
        // is added here before the base class's onAttach runs.
        requireArguments().putString("title", context.getString(StringRes.community_title));
        super.onAttach(context);
    }
}
