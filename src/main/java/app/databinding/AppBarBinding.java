/*
 * Holds the views shared by a layout with an app bar: a frame container, an AppBarLayout and a
 * Toolbar. It also holds a bindable DefaultViewModel in mModel. MainBinding2 extends it and
 * supplies the three views from its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import viewmodelbase.DefaultViewModel;

public abstract class AppBarBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected DefaultViewModel mModel;

    /**
     * The three views are fixed at construction. The component, root and observable count go
     * unchanged to ViewDataBinding.
     */
    protected AppBarBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final FrameLayout frameContainer, final AppBarLayout appBar, final Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }

}
