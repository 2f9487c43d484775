/*
 * Abstract data-binding base for an item detail row. It holds left and right images and title and
 * subtitle texts as public final views, with two protected variables, an Item and an
 * ItemDetailBase, that a concrete subclass sets through setItem and setViewModel and then binds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.base.Item;

import app.detail.ItemDetailBase;

public abstract class ItemDetailBinding5 extends ViewDataBinding
{
  public final ImageView imageLeft;
  
  public final ImageView imageRight;
  
  public final TextView subtitleText;
  
  public final TextView titleText;
  
  protected Item item;
  
  protected ItemDetailBase viewModel;
  
  protected ItemDetailBinding5(Object bindingComponent, View root, int localFieldCount, ImageView imageLeft, ImageView imageRight, TextView titleText, TextView subtitleText)
  {
    super(bindingComponent, root, localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
  
  public abstract void setItem(Item item);
  
  public abstract void setViewModel(ItemDetailBase viewModel);
}
