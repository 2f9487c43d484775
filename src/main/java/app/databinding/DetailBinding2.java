/*
 * Abstract base binding for the detail layout. It holds typed references to its seven views and a
 * DetailViewModel variable; a subclass resolves the views and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import detail.DetailViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class DetailBinding2 extends ViewDataBinding {

  /**
   * Assigned by the subclass's setViewModel and read on each binding pass and on clicks; it is
   * null until a model is set.
   */
  protected DetailViewModel viewModel;
  public final TextView titleText;
  public final MaterialButton actionButton;
  public final LinearLayout container;
  public final ProgressBar progressBar;
  public final View divider;
  public final TextView subtitleText;
  public final TextView footerText;

  /**
   * localFieldCount is the number of observables the subclass can register.
   */
  protected DetailBinding2(Object bindingComponent, View root, int localFieldCount, TextView titleText, MaterialButton actionButton, LinearLayout container, ProgressBar progressBar, View divider, TextView subtitleText, TextView footerText) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.container = container;
    this.progressBar = progressBar;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

}
