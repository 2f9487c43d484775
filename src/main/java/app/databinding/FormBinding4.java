/*
 * Abstract data-binding base for a form screen. It holds the action button, message text, progress
 * bar, scroll view and three text input layouts as public final views, plus a protected
 * FormViewModel. It offers no inflate methods or variable setter, so a concrete subclass creates
 * it and takes care of assigning and binding viewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.form.FormViewModel;

public abstract class FormBinding4 extends ViewDataBinding
{
  public final MaterialButton actionButton;
  
  public final TextInputLayout emailLayout;
  
  public final TextInputLayout extraLayout;
  
  public final TextView messageText;
  
  public final TextInputLayout passwordLayout;
  
  public final ProgressBar progressBar;
  
  public final ScrollView scrollView;
  
  protected FormViewModel viewModel;
  
  /**
   * The views arrive in a different order from the field declarations, so callers must pass them
   * in exactly this order.
   */
  protected FormBinding4(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, TextView messageText, ProgressBar progressBar, ScrollView scrollView, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputLayout extraLayout)
  {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.extraLayout = extraLayout;
  }
}
