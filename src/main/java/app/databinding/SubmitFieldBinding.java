/*
 * Holds typed references to a submit button, a progress bar, an input layout and a message text,
 * plus a bindable RegisterPasswordViewModel that a subclass stores and binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.register2.RegisterPasswordViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SubmitFieldBinding extends ViewDataBinding {

    public final MaterialButton submitButton;
    public final ProgressBar progressBar;
    public final TextInputLayout inputLayout;
    public final TextView messageText;

    @Bindable
    protected RegisterPasswordViewModel viewModel;

    /**
     * Parameter order (submitButton, inputLayout, progressBar, messageText) differs from field
     * order, so subclasses must pass views in this order.
     */
    protected SubmitFieldBinding(Object dataBindingComponent, View view, int localFieldCount, MaterialButton submitButton, TextInputLayout inputLayout, ProgressBar progressBar, TextView messageText) {
        super(dataBindingComponent, view, localFieldCount);
        this.submitButton = submitButton;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.messageText = messageText;
    }

}
