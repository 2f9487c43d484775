/*
 * Abstract holder that exposes an AppBarLayout, a ViewPager2 and a TabLayout as final fields, each
 * set once from views a subclass supplies; TabScreenBinding, for one, takes them from its mapped
 * view array.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public abstract class AppBarTabsBaseBinding extends androidx.databinding.ViewDataBinding {
    public final com.google.android.material.appbar.AppBarLayout appBar;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final TabLayout tabLayout;
    protected AppBarTabsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.appbar.AppBarLayout appBar, androidx.viewpager2.widget.ViewPager2 viewPager, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
