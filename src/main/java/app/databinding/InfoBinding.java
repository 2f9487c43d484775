/*
 * Abstract base binding for a layout with a title, an icon and a description. It carries two
 * variables of different view-model types for a subclass to assign, and the constructor only
 * stores the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.message.ItemViewModel;
import app.message.MessageViewModel;

public abstract class InfoBinding extends ViewDataBinding {

  protected ItemViewModel detailViewModel;
  protected MessageViewModel viewModel;
  public final TextView title;
  public final ImageView icon;
  public final TextView description;

  protected InfoBinding(Object bindingComponent, View root, int localFieldCount, TextView title, ImageView icon, TextView description) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.icon = icon;
    this.description = description;
  }

}
