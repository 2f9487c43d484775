/*
 * Abstract base for a form layout that exposes sixteen views as public final fields: a
 * MaterialButton, a ConstraintLayout, two TextInputLayouts, two TextInputEditTexts, five
 * TextViews, an ImageView, a ScrollView, a ProgressBar and two plain Views. It also holds a
 * nullable FormViewModel for subclasses to bind. There is no setter or inflate method here. The
 * constructor copies each argument into the field of the same name, so a subclass must pass the
 * views in the declared parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import form.FormViewModel;

public abstract class NoteEditorBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ConstraintLayout formLayout;
    @NonNull
    public final TextInputLayout titleLayout;
    @NonNull
    public final TextInputLayout bodyLayout;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView counterView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View overlayView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextInputEditText firstField;
    @NonNull
    public final TextInputEditText secondField;
    // variables
    @Nullable
    protected FormViewModel viewModel;

    /**
     * Several parameters share a type, such as counterView and countView or firstField and
     * secondField. Swapping two of them still compiles but stores the wrong view in each field.
     */
    protected NoteEditorBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton actionButton, ConstraintLayout formLayout, TextInputLayout titleLayout
        , TextInputLayout bodyLayout, TextView linkText, ImageView iconView
        , ScrollView scrollView, TextView counterView, ProgressBar progressBar, View dividerView
        , View overlayView, TextView labelView, TextView hintView, TextView countView
        , TextInputEditText firstField, TextInputEditText secondField
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.formLayout = formLayout;
        this.titleLayout = titleLayout;
        this.bodyLayout = bodyLayout;
        this.linkText = linkText;
        this.iconView = iconView;
        this.scrollView = scrollView;
        this.counterView = counterView;
        this.progressBar = progressBar;
        this.dividerView = dividerView;
        this.overlayView = overlayView;
        this.labelView = labelView;
        this.hintView = hintView;
        this.countView = countView;
        this.firstField = firstField;
        this.secondField = secondField;
    }

}
