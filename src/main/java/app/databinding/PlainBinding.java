/*
 * A binding type for the plain layout, which exposes no views and no variables, together with
 * static helpers that inflate it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class PlainBinding extends ViewDataBinding {

    /**
     * Only passes the three values through, since this class has no fields of its own.
     */
    protected PlainBinding(final Object _bindingComponent, final View _root, final int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Passes the default binding component to the four-argument form.
     */
    @NonNull
    public static PlainBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlainBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _root, final boolean _attachToRoot, @Nullable final Object _bindingComponent) {
        // inflateInternal inflates LayoutIds.plain under _root, attaching it only when
        // _attachToRoot is true, and the result is cast to PlainBinding. The component argument
        // passes through unchanged.
        return (PlainBinding)ViewDataBinding.<PlainBinding>inflateInternal(_inflater, LayoutIds.plain, _root, _attachToRoot, _bindingComponent);
    }
}
