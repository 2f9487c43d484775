/*
 * Hosts a three-page pager of ItemListFragment pages under a tab strip, and keeps a running count
 * for each tab in its title. Each page reports item changes back through OnItemChangedListener,
 * and onItemChanged updates that page's id list and rewrites its tab title with the list size. The
 * id lists are created in onCreate and the binding is taken in onViewCreated, so changes can only
 * be handled once both have run. On view creation it also shows a non-cancelable dialog under the
 * "tutorial" tag, and an options menu entry opens TutorialFragment.
 */
package app.items;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.TabPagerBinding;
import app.itemlist.ItemListFragment;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.tutorial.follow.TutorialFragment;
import app.ui.base.BaseFragment;
import app.ui.simple.SimpleScreenFragment;

import com.sylera.raf.data.model.base.Item;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;

public class ItemTabsFragment extends BaseFragment<TabPagerBinding, ItemTabsViewModel> implements ItemListFragment.OnItemChangedListener {

    private ItemTabsViewModel viewModel;
    private TabPagerBinding binding;
    /**
     * Ids of the items currently marked on page 0; the list size is the number shown in the first
     * tab's title. The raw lists hold Integer ids.
     */
    private ArrayList tabOneIds;
    private ArrayList tabTwoIds;
    private ArrayList tabThreeIds;

    /**
     * Keeps the list as a set of ids: a null getIsInRaf removes the id, and any other value adds
     * it once. Example: id 7 marked twice leaves [7] (size 1), and a later unmark leaves [] (size
     * 0). Removing an id that is not present changes nothing.
     */
    private void toggleId(ArrayList list, Item item) {
        Integer id = item.getId();
        if (item.getIsInRaf() == null) {
            // id is an Integer, so this removes by value, not by index.
            list.remove(id);
        }
        else if (!list.contains(id)) {
            list.add(id);
        }
    }

    /**
     * Gives each tab its starting title with the count argument fixed at "0", newlines turned into
     * spaces, and the text upper-cased. Positions outside 0 to 2 get no text.
     */
    private void configureTab(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(getString(StringIds.tab_first, "0").replace("\n", " ").toUpperCase());
                break;
            case 1:
                tab.setText(getString(StringIds.tab_second, "0").replace("\n", " ").toUpperCase());
                break;
            case 2:
                tab.setText(getString(StringIds.tab_third, "0").replace("\n", " ").toUpperCase());
                break;
        }
    }

    /**
     * Builds one list page per tab position; every page shares the same ordering and filter
     * parameters and reports changes to one listener.
     */
    private static class ItemTabsAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

        private final ItemListFragment.OnItemChangedListener listener;

        public ItemTabsAdapter(Fragment fragment, ItemListFragment.OnItemChangedListener listener) {
            super(fragment);
            this.listener = listener;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The page gets its position so it can pass it back in onItemChanged, which uses it to
            // pick the tab and the id list.
            ItemListFragment fragment = ItemListFragment.newInstance(position, new HashMap<String, String>() {{
                put("ordering", "-total_spec_add");
                put("hide_added", "1");
            }});
            fragment.setListener(listener);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // Must match the three positions handled in configureTab and onItemChanged.
            return 3;
        }
    }

    public static ItemTabsFragment newInstance() {

        Bundle args = new Bundle();
        ItemTabsFragment fragment = new ItemTabsFragment();
        // Only these arguments are set here; neither key is read in this class.
        args.putBoolean("doubleBar", true);
        args.putInt("elevation", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * TabLayoutMediator calls this once per tab when attached, passing the tab's page position.
     */
    private final TabLayoutMediator.TabConfigurationStrategy tabConfigurator = this::configureTab;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();

        // This fragment is both the adapter's host and the listener that every page reports to.
        ItemTabsAdapter adapter = new ItemTabsAdapter(ItemTabsFragment.this, this);
        binding.pager.setAdapter(adapter);
        // attach comes after setAdapter because the mediator builds its tabs from the pager's
        // adapter.
        new TabLayoutMediator(binding.tabs, binding.pager, tabConfigurator).attach();

        FragmentManager supportManager = getChildFragmentManager();
        // A new dialog is built on every call, but it is only shown when none with the tag exists,
        // as when the view is recreated while the dialog is still open.
        DialogFragment tutorialFragment = SimpleScreenFragment.newInstance();
        tutorialFragment.setCancelable(false);
        // Shown with the "tutorial" tag unless one is already present.
        if (supportManager.findFragmentByTag("tutorial") == null) {
            tutorialFragment.show(supportManager, "tutorial");
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_tabs;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onItemChanged(Item item, int position) {
        // getTabAt returns null for a position with no tab, and such a change is dropped.
        TabLayout.Tab tab = binding.tabs.getTabAt(position);
        if (tab == null) return;
        switch (position) {
            case 0:
                toggleId(tabOneIds, item);
                setTabTitle(tab, StringIds.tab_first, tabOneIds.size());
                break;
            case 1:
                toggleId(tabTwoIds, item);
                setTabTitle(tab, StringIds.tab_second, tabTwoIds.size());
                break;
            case 2:
                toggleId(tabThreeIds, item);
                setTabTitle(tab, StringIds.tab_third, tabThreeIds.size());
                break;
        }
    }

    @Override
    public ItemTabsViewModel createArgument() {
        // The provider is scoped to this fragment, so the same model comes back while the
        // fragment's store lives. The field is what onCreate uses for setOwner.
        viewModel = new ViewModelProvider(this).get(ItemTabsViewModel.class);
        return viewModel;
    }

    public void setTabTitle(TabLayout.Tab tab, int titleRes, int count) {
        // count fills the title's format argument; for example, 3 on the first tab gives the
        // tab_first text with "3".
        tab.setText(getString(titleRes, String.valueOf(count)).replace("\n", " "));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (getArguments() != null) {
            // Arguments are null when the fragment was built without newInstance, and the title is
            // then skipped. It is written before super.onAttach so it is already present when that
            // call runs.
            getArguments().putString("tutorial_title", getString(StringIds.tutorial_title, "1/2"));
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // viewModel is only assigned in createArgument, so this line needs that method to have run
        // during super.onCreate.
        viewModel.setOwner(this);
        // The lists start empty on every creation, so all tab counts begin at zero again.
        tabOneIds = new ArrayList();
        tabTwoIds = new ArrayList();
        tabThreeIds = new ArrayList();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Item id 1 is the id that onOptionsItemSelected matches on.
        menu.add(0, 1, 0, getString(StringIds.menu_action)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == 1) {
            showFragment(TutorialFragment.newInstance());
            return true;
        }
        // Any other item goes to the base handling.
        return super.onOptionsItemSelected(item);
    }
}
