/*
 * Abstract base for bindings that subclasses drive through setChecked; the protected checked field
 * is available for them to hold that state.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CheckableBinding extends ViewDataBinding {

    protected boolean checked;

    protected CheckableBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setChecked(boolean checked);

}
