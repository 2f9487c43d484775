/*
 * Abstract binding that holds a progress bar, a TextInputLayout and an error TextView, set once in
 * the constructor, plus a DeleteAccountCheckPasswordViewModel field that nothing here assigns.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import app.deleteaccount.DeleteAccountCheckPasswordViewModel;

public abstract class InputLayoutBinding extends ViewDataBinding
{
    protected DeleteAccountCheckPasswordViewModel mViewModel;
    public final TextView errorText;
    public final TextInputLayout inputLayout;
    public final ProgressBar progressBar;
    
    /**
     * n is the observable slot count passed to ViewDataBinding.
     */
    protected InputLayoutBinding(final Object o, final View view, final int n, final ProgressBar progressBar, final TextInputLayout inputLayout, final TextView errorText) {
        super(o, view, n);
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
    }
}
