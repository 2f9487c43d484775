/*
 * Abstract data-binding base for a post item layout. A concrete subclass's constructor hands in
 * the views, which are kept as public final fields, and the PostMenu variable is kept in
 * mViewModel for that subclass to bind. Callers create it through inflate, which supplies the
 * default binding component, or through inflateWithComponent, which inflates
 * LayoutIds.expandable_item and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.views.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.post.PostMenu;
import app.resources2.LayoutIds;

/**
 * Abstract base exposing thirteen views of a post item: avatar, texts, divider, expandable
 * description and the like, bookmark and menu buttons. The PostMenu variable is set through
 * setViewModel.
 */
public abstract class ExpandableItemBinding extends ViewDataBinding
{
  public final CircleImageView avatarImage;
  
  public final TextView cardText;
  
  public final TextView commentsText;
  
  public final View repliesDivider;
  
  public final ExpandableTextView labelText;
  
  public final TextView repliesText;
  
  public final ImageButton likeButton;
  
  public final ImageButton bookmarkButton;
  
  public final ImageButton menuButton;
  
  public final TextView likesText;
  
  public final TextView titleText;
  
  public final AppCompatTextView badgeText;
  
  public final TextView subtitleText;
  
  /**
   * Protected so the subclass that implements setViewModel can store and read it; it stays null
   * until set, since nothing here assigns it.
   */
  protected PostMenu mViewModel;
  
  /**
   * Parameter order differs from field order: bookmark button first, badge text last. Subclasses
   * must pass views in exactly this order, or fields receive the wrong views.
   */
  protected ExpandableItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton bookmarkButton, CircleImageView avatarImage, View repliesDivider, ImageButton likeButton, ImageButton menuButton, TextView titleText, TextView subtitleText, TextView cardText, TextView likesText, TextView commentsText, ExpandableTextView labelText, TextView repliesText, AppCompatTextView badgeText)
  {
    super(bindingComponent, root, localFieldCount);
    this.bookmarkButton = bookmarkButton;
    this.avatarImage = avatarImage;
    this.repliesDivider = repliesDivider;
    this.likeButton = likeButton;
    this.menuButton = menuButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cardText = cardText;
    this.likesText = likesText;
    this.commentsText = commentsText;
    this.labelText = labelText;
    this.repliesText = repliesText;
    this.badgeText = badgeText;
  }
  
  /**
   * Returns a binding for a freshly inflated item; with attachToRoot false the root only supplies
   * layout parameters and the new view is not added to it.
   */
  public static ExpandableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  public static ExpandableItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
  {
    // The cast only succeeds when the inflated layout's binding class is a subclass of this one;
    // otherwise it throws ClassCastException.
    return (ExpandableItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.expandable_item, root, attachToRoot, bindingComponent);
  }
  
  public abstract void setViewModel(PostMenu viewModel);
}
