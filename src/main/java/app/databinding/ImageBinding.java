/*
 * Abstract base binding for a layout with one ImageView. It keeps a DefaultViewModel field for a
 * subclass to set, and the constructor only stores the view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import viewmodelbase.DefaultViewModel;

public abstract class ImageBinding extends ViewDataBinding {

  protected DefaultViewModel viewModel;
  public final ImageView image;

  protected ImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView image) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
  }

}
