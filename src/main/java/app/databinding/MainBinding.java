/*
 * Declares a data-binding class exposing a drawer, navigation view, coordinator, app bar, toolbar
 * with its title and navigation button, a content frame and a bottom navigation view as final
 * fields; it has no bound variable and no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class MainBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final BottomNavigationView bottomNavigation;

    public final FrameLayout contentFrame;

    public final CoordinatorLayout coordinatorLayout;

    public final DrawerLayout drawerLayout;

    public final ImageButton navButton;

    public final NavigationView navigationView;

    public final MaterialToolbar toolbar;

    public final AppCompatTextView toolbarTitle;

    /**
     * After the root and local field count, views arrive as app bar, nav button, content frame,
     * drawer, coordinator, toolbar title, navigation view, bottom navigation and toolbar. This
     * order differs from the field declarations, so two same-typed arguments can be swapped
     * unnoticed.
     */
    protected MainBinding(Object obj, View view, int i, AppBarLayout appBarLayout, ImageButton imageButton, FrameLayout frameLayout, DrawerLayout drawerLayout, CoordinatorLayout coordinatorLayout, AppCompatTextView appCompatTextView, NavigationView navigationView, BottomNavigationView bottomNavigationView, MaterialToolbar materialToolbar) {
        super(obj, view, i);
        this.appBarLayout = appBarLayout;
        this.navButton = imageButton;
        this.contentFrame = frameLayout;
        this.drawerLayout = drawerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarTitle = appCompatTextView;
        this.navigationView = navigationView;
        this.bottomNavigation = bottomNavigationView;
        this.toolbar = materialToolbar;
    }
}
