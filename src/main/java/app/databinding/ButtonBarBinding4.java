/*
 * Holds the action button and the linear button bar of a bound layout; both fields are final and
 * set once by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding4 extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final LinearLayout buttonBar;

    /**
     * Subclasses pass the two views taken from the inflated layout, after the superclass call.
     */
    protected ButtonBarBinding4(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton2, LinearLayout buttonBar2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton2;
        this.buttonBar = buttonBar2;
    }
}
