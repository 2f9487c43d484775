package app.search;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.sylera.raf.data.model.eventbus.SearchQuery;

import org.greenrobot.eventbus.EventBus;

import app.databinding.TabPagerBinding3;
import app.feed2.FeedFragment;
import app.resources2.LayoutIds;
import app.resources2.MenuIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui.base.BaseFragment;
import app.ui.base.BaseViewModel;

/**
 * Item search from the explore screen: one result tab per type (movies, series, books) under the
 * toolbar's search field. The typed text goes out as SearchQuery events to the selected tab, whose
 * id is its position + 1; it is sent as a request on submit or when typing pauses.
 */
public class SearchFragment extends BaseFragment<TabPagerBinding3, BaseViewModel> {
    private static final int[] TAB_TITLES = {StringIds.exploreTabFirst, StringIds.exploreTabSecond, StringIds.exploreTabThird};
    private TabPagerBinding3 binding;
    private String query = "";
    private final Runnable sendQuery = () -> post(true);

    public static SearchFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt("elevation", 0);
        args.putBoolean("doubleBar", true);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        // All three tabs stay attached, so each one is registered for the events of its id.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return FeedFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return TAB_TITLES.length;
            }
        });
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab.setText(getString(TAB_TITLES[position]).toUpperCase())).attach();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The newly selected tab gets the current text; a tab that already searched it
                // keeps its results.
                post(false);
                post(true);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.searchMenu, menu);
        SearchView searchView = (SearchView) menu.findItem(ViewIds.searchAction).getActionView();
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                onQuery(text);
                binding.getRoot().removeCallbacks(sendQuery);
                post(true);
                searchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                onQuery(text);
                binding.getRoot().removeCallbacks(sendQuery);
                binding.getRoot().postDelayed(sendQuery, 400);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void onQuery(String text) {
        query = text.trim();
        post(false);
    }

    private void post(boolean sendRequest) {
        // An empty text is only taken, never sent.
        if (sendRequest && query.isEmpty()) return;
        EventBus.getDefault().post(new SearchQuery(query, binding.viewPager.getCurrentItem() + 1, sendRequest));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentExploreHost;
    }

    @Override
    public String getTitle() {
        return "SearchScreen";
    }

    @Override
    public BaseViewModel createArgument() {
        return null;
    }
}
