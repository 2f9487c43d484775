/*
 * Abstract holder that exposes an AppBarLayout, a ViewPager2 and a TabLayout as final public
 * fields; a subclass constructor supplies the views, and the base ViewDataBinding receives the
 * root and local field count before they are stored.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class AppBarTabsBinding extends androidx.databinding.ViewDataBinding {
    public final AppBarLayout appBar;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final TabLayout tabLayout;
    protected AppBarTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, androidx.viewpager2.widget.ViewPager2 viewPager, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
