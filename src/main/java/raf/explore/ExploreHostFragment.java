/*
 * Hosts the explore screen as three swipeable tabs, each an ExploreFragment created with its tab
 * position as its type. onViewCreated joins the tab bar to the pager so each tab gets an
 * upper-cased title. The fragment is registered on the default EventBus between attach and detach,
 * and a reselection event for fragment type 1 passes the visible tab's list to setupScroller. The
 * options menu adds a search action that opens the search screen.
 */
package raf.explore;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sylera.raf.data.model.eventbus.BottomNavigationViewReClick;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.databinding.RefreshListBindingBase;

import app.databinding.TabPagerBinding3;

import app.resources2.LayoutIds;
import app.resources2.MenuIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

import app.search.SearchFragment;

public class ExploreHostFragment extends BaseFragment<TabPagerBinding3, BaseViewModel> {
    private TabPagerBinding3 binding;

    private final TabLayoutMediator.TabConfigurationStrategy tabConfigurator = this::configureTab;

    /**
     * Positions 0 to 2 get upper-cased titles, and any other position keeps the tab's default
     * text; the pager only ever has three pages.
     */
    private void configureTab(final TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(getString(StringIds.exploreTabFirst).toUpperCase());
                break;
            case 1:
                tab.setText(getString(StringIds.exploreTabSecond).toUpperCase());
                break;
            case 2:
                tab.setText(getString(StringIds.exploreTabThird).toUpperCase());
                break;
        }
    }

    public static ExploreHostFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("elevation", 0);
        args.putBoolean("doubleBar", true);
        ExploreHostFragment fragment = new ExploreHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = (TabPagerBinding3) getBinding();
        ExplorePagerAdapter adapter = new ExplorePagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, tabConfigurator).attach();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentExploreHost;
    }

    @Override
    public String getTitle() {
        return "ExploreScreen";
    }

    @Override
    public BaseViewModel createArgument() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        // Paired with the unregister in onDetach, so each attach is matched by one removal.
        EventBus.getDefault().register(this);
        requireArguments().putString( "title", getString(StringIds.exploreTitle) );

        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.exploreMenu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so reading the pager and child
     * fragments here happens on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BottomNavigationViewReClick event) {
        if( event.getFragmentType() == 1 ) {
            // FragmentStateAdapter tags each page fragment "f" plus its item id, which by default
            // equals its position, so this finds the current tab; the instanceof check also skips
            // a page that has no fragment yet.
            Fragment tabFragment = getChildFragmentManager().findFragmentByTag("f" + binding.viewPager.getCurrentItem());
            if( tabFragment instanceof ExploreFragment ) {
                ExploreFragment fragment = (ExploreFragment) tabFragment;
                // The tab's binding is cast to the list layout to reach its RecyclerView.
                setupScroller(((RefreshListBindingBase) fragment.getBinding()).recyclerView);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if( item.getItemId() == ViewIds.menuSearch ) {
            showFragment(SearchFragment.newInstance());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static class ExplorePagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

        ExplorePagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            // The position becomes the tab's type, so tabs 0, 1 and 2 load explore types 0, 1 and
            // 2.
            return ExploreFragment.newInstance(position);
        }

        @Override
        public int getItemCount() {
            // Must stay in step with configureTab, which titles only positions 0 to 2.
            return 3;
        }
    }
}
