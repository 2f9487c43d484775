/*
 * Declares the binding for a goal edit form: a submit button and text inputs for name, amount and
 * note, each wrapped in its own TextInputLayout. It also holds two bindable variables, a Goal and
 * a GoalViewModel. The constructor sets up the base class and then stores each view reference.
 * Only setGoal is declared here as an abstract setter; the view model has no setter in this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.goal.ui.GoalViewModel;

import com.sylera.raf.data.model.Goal;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class GoalEditBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText amountInput;
    @NonNull
    public final TextInputEditText noteInput;
    /**
     * The three TextInputLayout wrappers pair one to one with the inputs above, so a hint or error
     * can be shown around the matching field.
     */
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout amountLayout;
    @NonNull
    public final TextInputLayout noteLayout;
    @Bindable
    protected Goal goal;
    @Bindable
    protected GoalViewModel viewModel;

    protected GoalEditBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton submitButton
        , TextInputEditText nameInput
        , TextInputEditText amountInput
        , TextInputEditText noteInput
        , TextInputLayout nameLayout
        , TextInputLayout amountLayout
        , TextInputLayout noteLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.nameInput = nameInput;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.nameLayout = nameLayout;
        this.amountLayout = amountLayout;
        this.noteLayout = noteLayout;
    }

    public abstract void setGoal(@Nullable Goal goal);

}
