package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

/**
 * Has no views or variables of its own; it only inflates LayoutIds.item_user_empty.
 */
public abstract class PlaceholderBinding2 extends ViewDataBinding {

    protected PlaceholderBinding2(Object dataBindingComponent, View view, int localFieldCount) {
        super(dataBindingComponent, view, localFieldCount);
    }

    @NonNull
    public static PlaceholderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaceholderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // The result is cast to PlaceholderBinding2, so the layout must produce that type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_user_empty, parent, attachToParent, dataBindingComponent);
    }

}
