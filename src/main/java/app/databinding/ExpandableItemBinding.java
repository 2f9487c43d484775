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
 * description and the expand, favorite and more buttons. The PostMenu variable is set through
 * setViewModel.
 */
public abstract class ExpandableItemBinding extends ViewDataBinding
{
  public final CircleImageView avatar;
  
  public final TextView authorText;
  
  public final TextView commentsText;
  
  public final View divider;
  
  public final ExpandableTextView description;
  
  public final TextView footerText;
  
  public final ImageButton expandButton;
  
  public final ImageButton favoriteButton;
  
  public final ImageButton moreButton;
  
  public final TextView likesText;
  
  public final TextView titleText;
  
  public final AppCompatTextView tagText;
  
  public final TextView subtitleText;
  
  protected PostMenu viewModel;
  
  /**
   * Parameter order differs from field order: favorite button first, tag text last. Subclasses
   * must pass views in exactly this order, or fields receive the wrong views.
   */
  protected ExpandableItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton favoriteButton, CircleImageView avatar, View divider, ImageButton expandButton, ImageButton moreButton, TextView titleText, TextView subtitleText, TextView authorText, TextView likesText, TextView commentsText, ExpandableTextView description, TextView footerText, AppCompatTextView tagText)
  {
    super(bindingComponent, root, localFieldCount);
    this.favoriteButton = favoriteButton;
    this.avatar = avatar;
    this.divider = divider;
    this.expandButton = expandButton;
    this.moreButton = moreButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.authorText = authorText;
    this.likesText = likesText;
    this.commentsText = commentsText;
    this.description = description;
    this.footerText = footerText;
    this.tagText = tagText;
  }
  
  public static ExpandableItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
  {
    DataBindingUtil.getDefaultComponent();
    return inflateWithComponent(inflater, root, attachToRoot, null);
  }
  
  public static ExpandableItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent)
  {
    // The expandable_item layout must be bound to an ExpandableItemBinding subclass, or this cast
    // throws ClassCastException.
    return (ExpandableItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.expandable_item, root, attachToRoot, bindingComponent);
  }
  
  public abstract void setViewModel(PostMenu viewModel);
}
