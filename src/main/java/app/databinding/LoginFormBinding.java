/*
 * Abstract base binding for a form with a save button, a text input, its TextInputLayout, a
 * progress bar and a RecyclerView. It carries a ClanAddViewModel variable for a subclass to set.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.clan.colors.ClanAddViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class LoginFormBinding extends ViewDataBinding {

    protected ClanAddViewModel viewModel;
    public final MaterialButton saveButton;
    public final TextInputEditText textInput;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextInputLayout inputLayout;

    /**
     * The subclass passes the views it resolved from the bindings array and the count of
     * observables it tracks; this constructor stores them unchanged.
     */
    protected LoginFormBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton saveButton, TextInputEditText textInput, ProgressBar progressBar, RecyclerView recyclerView, TextInputLayout inputLayout) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.textInput = textInput;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.inputLayout = inputLayout;
    }

}
