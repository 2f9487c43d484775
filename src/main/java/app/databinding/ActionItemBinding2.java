/*
 * Abstract binding for the item_action layout that exposes its button and message view as public
 * final fields. A subclass supplies the view instances through the constructor, and callers obtain
 * an instance through the static inflate helpers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;

public abstract class ActionItemBinding2 extends ViewDataBinding {

    // views
    public final MaterialButton actionButton;
    public final TextView message;

    protected ActionItemBinding2(Object bindingComponent, View root, int localFieldCount
            , MaterialButton actionButton, TextView message) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.message = message;
    }

    /**
     * Inflates with the default binding component.
     */
    public static ActionItemBinding2 inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers without a custom binding
        // component can use the three-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActionItemBinding2 inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for item_action extends this class; otherwise
        // a ClassCastException is thrown.
        return  (ActionItemBinding2) inflateInternal(inflater, LayoutIds.item_action, root, attachToRoot, bindingComponent);
    }

}
