/*
 * Abstract base for bindings that expose one FrameLayout as the public field root, plus a nullable
 * AppScreen that subclasses store. The constructor's View root is the layout root given to
 * ViewDataBinding, while the field root holds the FrameLayout argument.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppScreen;

public abstract class FrameBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout root;
    // variables
    @Nullable
    protected AppScreen viewModel;

    protected FrameBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.root = frameLayout;
    }

}
