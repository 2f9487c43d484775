/*
 * Holds typed references to the views of a filter form (an apply button, a progress bar, a
 * divider, a label, five text input layouts and a spinner) plus a bindable WishViewModel slot. It
 * binds nothing itself, so a subclass must store the model and update these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.wish.WishViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FilterFormBinding extends ViewDataBinding {

    public final MaterialButton applyButton;
    public final ProgressBar progressBar;
    public final View divider;
    public final TextView labelText;
    public final TextInputLayout layout1;
    public final TextInputLayout layout2;
    public final TextInputLayout layout3;
    public final TextInputLayout layout4;
    public final TextInputLayout layout5;
    public final AppCompatSpinner spinner;

    @Bindable
    protected WishViewModel viewModel;

    /**
     * Argument order differs from field order: spinner and labelText follow divider, so callers
     * must pass views in this parameter order, not the declaration order.
     */
    protected FilterFormBinding(Object dataBindingComponent, View view, int localFieldCount, MaterialButton applyButton, ProgressBar progressBar, View divider, AppCompatSpinner spinner, TextView labelText, TextInputLayout layout11, TextInputLayout layout21, TextInputLayout layout31, TextInputLayout layout41, TextInputLayout layout51) {
        super(dataBindingComponent, view, localFieldCount);
        this.applyButton = applyButton;
        this.progressBar = progressBar;
        this.divider = divider;
        this.spinner = spinner;
        this.labelText = labelText;
        this.layout1 = layout11;
        this.layout2 = layout21;
        this.layout3 = layout31;
        this.layout4 = layout41;
        this.layout5 = layout51;
    }

}
