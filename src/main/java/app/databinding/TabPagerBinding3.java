/*
 * Abstract base that holds a screen's AppBarLayout, ViewPager2 and TabLayout as public final
 * fields. The constructor sets them once, after ViewDataBinding receives the component, root and
 * local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding3 extends ViewDataBinding {

	public final AppBarLayout appBar;
	public final ViewPager2 viewPager;
	public final TabLayout tabLayout;

	protected TabPagerBinding3(Object bindingComponent
		, View root
		, int localFieldId
		, AppBarLayout appBar
		, ViewPager2 viewPager
		, TabLayout tabLayout
		) {
		super(bindingComponent, root, localFieldId);
		this.appBar = appBar;
		this.viewPager = viewPager;
		this.tabLayout = tabLayout;
	}


}
