/*
 * Holds the app bar, toolbar and content frame of a data-bound layout as public final fields. The
 * constructor sets them once, so subclasses and callers reach these views without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarContentBinding extends ViewDataBinding {

    public final AppBarLayout appBar;

    public final FrameLayout container;

    public final Toolbar toolbar;

    protected AppBarContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, FrameLayout container, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.container = container;
        this.toolbar = toolbar;
    }
}
