/*
 * Abstract binding for the chip-group layout. It exposes the chip group, the close button and the
 * container, and holds a CategoryItemViewModel slot. Its two static inflate overloads return the
 * concrete subclass that the data-binding framework creates for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filter.CategoryItemViewModel;
import app.resources2.LayoutIds;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBinding extends ViewDataBinding {

    public final ChipGroup chipGroup;
    public final ImageButton closeButton;
    public final ConstraintLayout container;
    /**
     * Assigned only through the abstract setViewModel, so each subclass decides how the model
     * reaches the views.
     */
    protected CategoryItemViewModel viewModel;

    protected ChipGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChipGroup chipGroup, ImageButton closeButton, ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.closeButton = closeButton;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable CategoryItemViewModel viewModel);

    @NonNull
    public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates LayoutIds.chip_group through inflateInternal and casts the result. The cast
     * succeeds only if that layout's binding is a ChipGroupBinding subclass; otherwise a
     * ClassCastException is thrown.
     */
    @NonNull
    public static ChipGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ((ChipGroupBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.chip_group, root, attachToRoot, component));
    }
}
