/*
 * Abstract holder for a MaterialButton and its LinearLayout container, stored once from the views
 * a subclass passes in, after the base binding receives the root and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ButtonBarBinding2 extends androidx.databinding.ViewDataBinding {
    // views
    public final com.google.android.material.button.MaterialButton button;
    public final LinearLayout container;

    protected ButtonBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton button, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
    }
}
