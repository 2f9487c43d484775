/*
 * Abstract data-binding base that exposes a layout's app bar, tab strip and ViewPager2 as public
 * final fields. TabPagerBinding2 finds these views by id and passes them in through the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class AppBarTabsBinding2 extends ViewDataBinding {
    public final ViewPager2 pager;

    public final TabLayout tabs;

    public final AppBarLayout appBar;

    protected AppBarTabsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, ViewPager2 pager, TabLayout tabs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.pager = pager;
        this.tabs = tabs;
    }
}
