/*
 * Shows a three-tab pager for one id. Each tab is a RafPostsFragment given that id and the tab
 * position as its type. Tab titles come from theme strings in upper case, and the pager opens on
 * the tab passed in. When the id equals the signed-in user's id, the title argument is replaced
 * with a fixed string before the base class attaches.
 */
package app.raf;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding.TabPagerBinding3;
import app.core.AppGraph;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

public class RafTabsFragment extends BaseFragment<TabPagerBinding3, BaseViewModel> {
    /**
     * Both are read from the arguments in onAttach, before the view exists.
     */
    private int rafId, currentTab;
    private TabPagerBinding3 binding;

    /**
     * Held as a field so the mediator gets one lasting strategy object.
     */
    private final TabLayoutMediator.TabConfigurationStrategy tabListener = this::setupTabTitle;

    @Override
    public int getLayoutId() {
        return LayoutIds.rafTabs;
    }

    @Override
    public String getTitle() {
        return "RafScreen";
    }

    @Override
    public BaseViewModel createArgument() {
        return null;
    }

    private void setupTabTitle(TabLayout.Tab tab, int pos) {
        // Positions 0 to 2 match the pager's three pages; any other position keeps an empty title.
        switch (pos) {
            case 0:
                tab.setText(getString(ThemeIds.rafTabTitle0).toUpperCase());
                break;
            case 1:
                tab.setText(getString(ThemeIds.rafTabTitle1).toUpperCase());
                break;
            case 2:
                tab.setText(getString(ThemeIds.rafTabTitle2).toUpperCase());
                break;
        }
    }

    private void selectCurrentTab() {
        // false jumps straight to the tab with no scroll animation.
        binding.viewPager.setCurrentItem(currentTab, false);
    }

    public static RafTabsFragment newInstance(int rafId, int currentTab, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", rafId);
        bundle.putInt("currentTab", currentTab);
        bundle.putString("title", title);
        bundle.putInt("elevation", 0);
        bundle.putBoolean("doubleBar", true);
        RafTabsFragment fragment = new RafTabsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        rafId = getArguments().getInt("id");
        currentTab = getArguments().getInt("currentTab");
        // The signed-in user's own list gets a fixed title.
        int userId = AppGraph.getInstance().getUserId();
        if (userId == rafId)
            getArguments().putString("title", context.getString(ThemeIds.ownRafTitle));
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        RafPagerAdapter adapter = new RafPagerAdapter(this);
        // Posted so it runs after the adapter and mediator are set up; selecting before the pager
        // has pages would have nothing to select.
        binding.viewPager.post(this::selectCurrentTab);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, tabListener).attach();
    }

    public class RafPagerAdapter extends FragmentStateAdapter {
        public RafPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // The position becomes RafPostsFragment's type, so tab 0 shows type 0, and so on.
            return RafPostsFragment.newInstance(rafId, position);
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
