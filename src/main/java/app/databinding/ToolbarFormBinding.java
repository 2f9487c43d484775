/*
 * Base for ForgotPasswordBinding. It holds the app bar, toolbar, scroll view, title texts, input
 * layout, submit button and progress bar that the subclass updates, plus the protected viewModel
 * field that the subclass's setViewModel writes and its executeBindings and click handler read.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.ui.auth.forgotpassword.ForgotPasswordViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ToolbarFormBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;
    public final MaterialButton submitButton;
    public final ScrollView scrollView;
    public final ProgressBar progressBar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextInputLayout inputLayout;
    public final Toolbar toolbar;

    @Bindable
    protected ForgotPasswordViewModel viewModel;

    /**
     * ForgotPasswordBinding passes binding slots 4, 2, 6, 3, 7, 8, 9 and 5 in this order, so
     * reordering these parameters must be matched there.
     */
    protected ToolbarFormBinding(Object dataBindingComponent, View view, int localFieldCount, AppBarLayout appBarLayout, MaterialButton submitButton, ScrollView scrollView, ProgressBar progressBar, TextView titleText, TextView subtitleText, TextInputLayout inputLayout, Toolbar toolbar) {
        super(dataBindingComponent, view, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.inputLayout = inputLayout;
        this.toolbar = toolbar;
    }

}
