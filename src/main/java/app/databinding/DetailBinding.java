/*
 * Holds typed references to the views of a detail screen layout, such as buttons, panels, texts,
 * two lists and a premium image, together with three bindable variables: a support view model, a
 * billing presenter and an I18N object. A subclass passes every view into the constructor in a
 * fixed order and implements the two abstract setters. Nothing here inflates the layout or reads
 * the variables.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import billing.BillingViewModel;
import billing.SupportViewModel;
import com.sylera.raf.data.model.I18N;
import com.sylera.raf.views.PremiumImage;
import com.google.android.material.button.MaterialButton;

public abstract class DetailBinding extends ViewDataBinding {

  /**
   * Every view field is final and marked NonNull, so each one is set once in the constructor and
   * the subclass is expected to pass a non-null view.
   */
  @NonNull
  public final View header;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout middlePanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final LinearLayout footerPanel;

  @NonNull
  public final PremiumImage premiumImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final AppCompatTextView durationText;

  /**
   * The bindable variables are protected so the implementing subclass can read them when it binds
   * views.
   */
  @Bindable
  protected SupportViewModel viewModel;

  @Bindable
  protected BillingViewModel presenter;

  @Bindable
  protected I18N i18n;

  /**
   * Each view argument is assigned to the final field of the same name, and _localFieldCount goes
   * to ViewDataBinding to size its observed-field slots. Arguments are matched by position, so a
   * subclass must pass them in exactly this order.
   */
  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View header, MaterialButton primaryButton, Button leftButton, Button rightButton,
      LinearLayout topPanel, LinearLayout middlePanel, LinearLayout bottomPanel,
      LinearLayout footerPanel, PremiumImage premiumImage, TextView titleText,
      TextView subtitleText, RelativeLayout contentLayout, RecyclerView primaryList,
      RecyclerView secondaryList, TextView priceText, TextView ratingText,
      TextView genreText, TextView yearText, AppCompatTextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.primaryButton = primaryButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.topPanel = topPanel;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.footerPanel = footerPanel;
    this.premiumImage = premiumImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.priceText = priceText;
    this.ratingText = ratingText;
    this.genreText = genreText;
    this.yearText = yearText;
    this.durationText = durationText;
  }

  /**
   * Takes a BillingViewModel, the same type as the presenter field; the annotation allows a null
   * argument.
   */
  public abstract void setDetailData(@Nullable BillingViewModel detailData);

  public abstract void setI18n(@Nullable I18N i18n);
}
