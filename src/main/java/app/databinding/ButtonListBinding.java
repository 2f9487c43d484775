/*
 * Declares the binding for the button-list layout: one action button, a list container and a
 * bindable ColorActions presenter. The static inflate methods inflate LayoutIds.buttonList through
 * ViewDataBinding.inflateInternal, and the three-argument form supplies the default binding
 * component to the four-argument one. Storing the presenter is left to the subclass that
 * implements setPresenter.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import colors.ColorActions;
import app.resources2.LayoutIds;

public abstract class ButtonListBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final LinearLayout listContainer;
    /**
     * Protected so the subclass implementing setPresenter can store and read it, and null until
     * something assigns it.
     */
    @Bindable
    protected ColorActions mPresenter;

    protected ButtonListBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , LinearLayout listContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.listContainer = listContainer;
    }

    /**
     * Inflates with the default binding component.
     */
    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // As with LayoutInflater, a null root with attachToRoot false gives a detached view tree,
        // while a root with attachToRoot true adds the inflated layout to that root.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.buttonList, root, attachToRoot, bindingComponent);
    }

    public abstract void setPresenter(@Nullable ColorActions mPresenter);

}
