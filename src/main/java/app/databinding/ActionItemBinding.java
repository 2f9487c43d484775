/*
 * Abstract holder for the action-item layout. It keeps final references to six views and the
 * bindable ItemViewModel, and its static inflate pair inflates LayoutIds.actionItem and casts the
 * result to this type. A concrete subclass supplies setViewModel and the logic that pushes model
 * values into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.filter.ItemViewModel;
import app.resources2.LayoutIds;

public abstract class ActionItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    // variables
    @Bindable
    protected ItemViewModel mViewModel;

    /**
     * Receives views that the subclass has already located in its mapped array. localFieldCount
     * tells ViewDataBinding how many observable slots to reserve for change listeners.
     */
    protected ActionItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton, ImageView iconView, LinearLayout contentLayout
        , ConstraintLayout rootLayout, TextView titleText, TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setViewModel(@Nullable ItemViewModel ViewModel);

    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overload below receives the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns whatever binding the library creates for this layout id. If that
        // id maps to a class outside this hierarchy, the cast throws ClassCastException.
        return (ActionItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.actionItem, root, attachToRoot, bindingComponent);
    }

}
