/*
 * Holds fourteen views of a screen layout as public final fields, so callers reach them without
 * lookups. A concrete subclass such as DetailScreenBinding finds the views, casts them and passes
 * them to the protected constructor. That constructor forwards the first three arguments to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class BaseScreenBinding extends ViewDataBinding {

	public final Button actionButton;
	public final CardView cardView;
	public final ImageView iconStart;
	public final ImageView iconEnd;
	public final MaterialCardView cardContainer;
	public final View divider;
	public final TextView titleText;
	public final SwitchCompat switchPrimary;
	public final SwitchCompat switchSecondary;
	public final SwitchCompat switchTertiary;
	public final TextView subtitleText;
	public final TextView captionText;
	public final TextView footerText;
	public final View overlayView;

	/**
	 * Arguments are positional, so a subclass must pass each view in exactly this order. Several
	 * share a type (three SwitchCompat, four TextView, two ImageView, two View), so a swapped pair
	 * would still compile.
	 */
	protected BaseScreenBinding(Object bindingComponent
		, View root
		, int localFieldId
		, Button actionButton
		, CardView cardView
		, ImageView iconStart
		, ImageView iconEnd
		, MaterialCardView cardContainer
		, View divider
		, TextView titleText
		, SwitchCompat switchPrimary
		, SwitchCompat switchSecondary
		, SwitchCompat switchTertiary
		, TextView subtitleText
		, TextView captionText
		, TextView footerText
		, View overlayView
		) {
		// localFieldId is the number of observable slots the base class reserves, and
		// DetailScreenBinding passes 0.
		super(bindingComponent, root, localFieldId);
		this.actionButton = actionButton;
		this.cardView = cardView;
		this.iconStart = iconStart;
		this.iconEnd = iconEnd;
		this.cardContainer = cardContainer;
		this.divider = divider;
		this.titleText = titleText;
		this.switchPrimary = switchPrimary;
		this.switchSecondary = switchSecondary;
		this.switchTertiary = switchTertiary;
		this.subtitleText = subtitleText;
		this.captionText = captionText;
		this.footerText = footerText;
		this.overlayView = overlayView;
	}


}
