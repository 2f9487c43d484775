/*
 * Exposes the chip group, horizontal scroll view and constraint root of the chip filter layout,
 * and inflates that layout through the data binding runtime. Both inflate overloads end in
 * inflateInternal with the chip filter layout id, and the three-argument form supplies the default
 * binding component. The filter state is kept in a protected field that concrete subclasses set
 * through setFilterState.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.google.android.material.chip.ChipGroup;

import filter.FilterItemState;

public abstract class ChipFilterBinding extends ViewDataBinding {

    @NonNull
    public final ChipGroup chipGroup;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Written by the subclass's setFilterState and may be null, since that setter accepts null.
     */
    protected FilterItemState filterPresenter;

    protected ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChipGroup chipGroup, HorizontalScrollView scrollView, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
        this.rootLayout = rootLayout;
    }

    /**
     * Inflates with the default binding component. As with LayoutInflater, root may be null when
     * attachToRoot is false.
     */
    public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChipFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only because the chip filter layout id maps to a ChipFilterBinding
        // subclass in the data binding runtime.
        return (ChipFilterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.chip_filter, root, attachToRoot, component);
    }

    /**
     * Each concrete subclass stores the state and turns it into view updates.
     */
    public abstract void setFilterState(@Nullable FilterItemState filterPresenter);
}
