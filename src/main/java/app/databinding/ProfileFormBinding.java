/*
 * Abstract binding for the profile_form layout, exposing seven views and a SeasonItem variable.
 * Subclasses implement setViewModel, and the static inflate methods obtain the concrete binding
 * from the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import season.SeasonItem;

public abstract class ProfileFormBinding extends ViewDataBinding {

    /**
     * Holds the item passed to setViewModel; it is null until one is set.
     */
    protected SeasonItem viewModel;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final ConstraintLayout layout;
    public final TextView nameText;
    public final TextView statusText;
    public final ImageView avatar;
    public final ToggleButton toggleButton;

    /**
     * Stores the views the subclass resolved from the bindings array, in the same order as the
     * parameters.
     */
    protected ProfileFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ProgressBar progressBar, ConstraintLayout layout, TextView nameText, TextView statusText, ImageView avatar, ToggleButton toggleButton) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.progressBar = progressBar;
        this.layout = layout;
        this.nameText = nameText;
        this.statusText = statusText;
        this.avatar = avatar;
        this.toggleButton = toggleButton;
    }

    public abstract void setViewModel(SeasonItem viewModel);

    /**
     * Delegates with the default binding component.
     */
    public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the profile_form layout through the runtime with the given component, optionally
     * attaching it to root, and casts the binding it created to this type.
     */
    public static ProfileFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ProfileFormBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.profile_form, root, attachToRoot, bindingComponent);
    }

}
