/*
 * Abstract binding base that holds 22 view references of a detail layout, among them three chips
 * and a chip group, a card, a search input, four icons, several layouts, a switch and text views,
 * plus a protected PostAddViewModel. It declares no setter or inflate method. A concrete subclass
 * supplies the views through the constructor and decides how filterModel drives them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.ui.postadd.PostAddViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class WishDetailBinding extends ViewDataBinding {

    public final Chip chipAll;
    public final ChipGroup chipGroup;
    public final Chip chipNew;
    public final Chip chipDone;
    public final MaterialCardView cardView;
    public final AppCompatEditText searchInput;
    public final ImageView iconStart;
    public final ImageView iconEnd;
    public final ImageView iconTop;
    public final ImageView iconBottom;
    public final LinearLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final LinearLayout topLayout;
    public final LinearLayout bottomLayout;
    public final ConstraintLayout footerLayout;
    public final View divider;
    public final SwitchCompat toggle;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final AppCompatTextView captionText;
    public final View separator;
    /**
     * Nothing here assigns it, so it stays null until a subclass sets it.
     */
    protected PostAddViewModel filterModel;

    /**
     * Assigns each view argument, in order, to the matching public final field, so callers can
     * reach the views directly. No argument is checked for null.
     */
    protected WishDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Chip chipAll, ChipGroup chipGroup, Chip chipNew, Chip chipDone, MaterialCardView cardView, AppCompatEditText searchInput, ImageView iconStart, ImageView iconEnd, ImageView iconTop, ImageView iconBottom, LinearLayout leftLayout, ConstraintLayout rightLayout, LinearLayout topLayout, LinearLayout bottomLayout, ConstraintLayout footerLayout, View divider, SwitchCompat toggle, TextView titleText, TextView subtitleText, TextView detailText, AppCompatTextView captionText, View separator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipAll = chipAll;
        this.chipGroup = chipGroup;
        this.chipNew = chipNew;
        this.chipDone = chipDone;
        this.cardView = cardView;
        this.searchInput = searchInput;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.iconTop = iconTop;
        this.iconBottom = iconBottom;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.toggle = toggle;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.captionText = captionText;
        this.separator = separator;
    }


}
