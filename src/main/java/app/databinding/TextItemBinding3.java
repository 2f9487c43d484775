/*
 * Abstract binding for the item_text layout that exposes a single label view and static inflate
 * helpers; a subclass supplies the view through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

public abstract class TextItemBinding3 extends ViewDataBinding {

    // views
    public final TextView label;

    protected TextItemBinding3(Object bindingComponent, View root, int localFieldCount
            , TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    /**
     * Inflates with the default binding component.
     */
    public static TextItemBinding3 inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil for callers that have no custom binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TextItemBinding3 inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for item_text extends this class; otherwise a
        // ClassCastException is thrown.
        return  (TextItemBinding3) inflateInternal(inflater, LayoutIds.item_text, root, attachToRoot, bindingComponent);
    }

}
