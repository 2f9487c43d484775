/*
 * Abstract base for the binding of layout LayoutIds.inflated, with no variables and no exposed
 * views. Its only additions to ViewDataBinding are the two static inflate methods.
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

public abstract class InflatedBinding extends ViewDataBinding {

    protected InflatedBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static InflatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InflatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal builds whatever binding the layout maps to, and the cast throws
        // ClassCastException if that is not an InflatedBinding. With attachToRoot true the new
        // view is added to root.
        return (InflatedBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.inflated,
            root, attachToRoot, bindingComponent);
    }

}
