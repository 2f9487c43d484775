/*
 * Abstract binding that exposes a button and a LinearLayout bar as public final fields; a subclass
 * finds both views and passes them, with its observable slot count, to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {

    // views
    public final MaterialButton button;
    public final LinearLayout buttonBar;

    protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount
            , MaterialButton button, LinearLayout buttonBar) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.buttonBar = buttonBar;
    }

}
