/*
 * Holds the views of a shelf edit form: title field and layout, container, switch and progress
 * bar, plus a RafEditViewModel. A subclass passes in the mapped views and implements setViewModel,
 * which is declared here so callers holding the base type can set the model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import app.edit.RafEditViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the shelf edit dialog (dialog_shelf_add): title field and layout, privacy switch,
 * progress bar and the RafEditViewModel variable. PremiumFormBinding binds it.
 */
public abstract class PremiumBindingBase extends ViewDataBinding {

    /**
     * Final and public: each view is assigned once in the constructor and callers reach it
     * directly.
     */
    public final TextInputEditText titleEdit;
    public final ContentLoadingProgressBar progressBar;
    public final LinearLayout container;
    public final SwitchCompat toggleSwitch;
    public final TextInputLayout titleLayout;

    /**
     * Protected so the subclass can read the model during its binding pass.
     */
    protected RafEditViewModel mViewModel;

    protected PremiumBindingBase(Object bindingComponent, View root, int localFieldCount, TextInputEditText titleEdit
            , ContentLoadingProgressBar progressBar, LinearLayout container, SwitchCompat toggleSwitch, TextInputLayout titleLayout) {
        // localFieldCount is the number of observable slots the subclass registers in its passes.
        super(bindingComponent, root, localFieldCount);
        this.titleEdit = titleEdit;
        this.progressBar = progressBar;
        this.container = container;
        this.toggleSwitch = toggleSwitch;
        this.titleLayout = titleLayout;
    }

    /**
     * Abstract, so every concrete binding decides how a new model marks it dirty.
     */
    public abstract void setViewModel(RafEditViewModel viewModel);
}
