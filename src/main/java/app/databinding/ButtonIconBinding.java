/*
 * Holds a button and an image view from one layout as final fields for subclasses of the data
 * binding base class. The constructor passes the binding component, root view and observed-field
 * count up unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonIconBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton iconButton;

    @NonNull
    public final ImageView iconView;

    protected ButtonIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton iconButton, ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconButton = iconButton;
        this.iconView = iconView;
    }

}
