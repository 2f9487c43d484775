package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import app.items.ItemTabsViewModel;

/**
 * Base binding for a tabbed pager under an app bar. pageModel is set by subclasses.
 */
public abstract class TabPagerBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final ViewPager2 pager;

    public final TabLayout tabs;

    protected ItemTabsViewModel pageModel;

    protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ViewPager2 pager, TabLayout tabs) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.pager = pager;
        this.tabs = tabs;
    }
}
