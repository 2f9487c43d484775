/*
 * Abstract binding for a toolbar item layout. It has no view fields, only a bindable
 * SectionViewModel. The static inflate methods build the concrete binding from
 * LayoutIds.toolbarItem, and the three-argument form passes the default component. The model is
 * supplied through the abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.section.SectionViewModel;

public abstract class ToolbarItemBinding extends ViewDataBinding {

    @Bindable
    protected SectionViewModel viewModel;

    protected ToolbarItemBinding(@NonNull final Object db, @NonNull final View root, final int n) {
        super(db, root, n);
    }

    @NonNull
    public static ToolbarItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the toolbar item layout through inflateInternal and casts the result. The cast
     * holds only if that layout produces a ToolbarItemBinding.
     */
    @NonNull
    public static ToolbarItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        return (ToolbarItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.toolbarItem, root, attachToRoot, component);
    }

    public abstract void setViewModel(@Nullable final SectionViewModel p0);
}
