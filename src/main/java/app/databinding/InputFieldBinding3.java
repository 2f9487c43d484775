package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.register.RegisterEmailViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base binding for an input form. It exposes a button, progress bar, label and text input layout,
 * and keeps the RegisterEmailViewModel that a subclass such as TextInputFormBinding binds to them.
 */
public abstract class InputFieldBinding3 extends ViewDataBinding {

    public final MaterialButton button;

    public final ProgressBar progressBar;

    public final TextView label;

    public final TextInputLayout inputLayout;

    /**
     * Set through the subclass's setter and read during each binding pass. It may be null, and the
     * subclass then binds default values.
     */
    protected RegisterEmailViewModel viewModel;

    protected InputFieldBinding3(Object bindingComponent, View root, int localFieldCount, MaterialButton button, ProgressBar progressBar, TextView label, TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.progressBar = progressBar;
        this.label = label;
        this.inputLayout = inputLayout;
    }
}
