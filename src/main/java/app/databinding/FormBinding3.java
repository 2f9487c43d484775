/*
 * Declares the view fields of a username registration form and a slot for a
 * RegisterUsernameViewModel. A subclass locates the nine views and passes them to the constructor,
 * which stores them as final fields in the order given. Outside code reaches the button, input,
 * progress bar and texts through these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.register3.RegisterUsernameViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBinding3 extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final TextInputLayout inputLayout;

    public final LinearLayout formContainer;

    public final ProgressBar progressBar;

    public final View divider;

    public final TextView titleText;

    public final TextView labelText;

    public final TextView hintText;

    public final TextView errorText;

    /**
     * Starts null and is written only by subclass code.
     */
    protected RegisterUsernameViewModel viewModel;

    /**
     * The argument order must match the order in which the subclass passes its located views. Four
     * parameters share the type TextView, so swapping them would compile and bind the wrong view.
     */
    protected FormBinding3(Object bindingComponent, View root, int localFieldCount
        , MaterialButton submitButton
        , TextInputLayout inputLayout
        , LinearLayout formContainer
        , ProgressBar progressBar
        , View divider
        , TextView titleText
        , TextView labelText
        , TextView hintText
        , TextView errorText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.inputLayout = inputLayout;
        this.formContainer = formContainer;
        this.progressBar = progressBar;
        this.divider = divider;
        this.titleText = titleText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
    }
}
