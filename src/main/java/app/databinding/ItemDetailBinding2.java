/*
 * Holds direct references to the views of an item detail screen so callers reach them without
 * calling findViewById. The references include nested bindings for included layouts, plain
 * layouts, chip groups, two lists and several text views. It also declares two bindable variables,
 * an Item and a DetailViewModel, which a concrete subclass fills in. The constructor only stores
 * what it is given and passes db, root and the observable slot count n up to ViewDataBinding. The
 * class is abstract, so only a subclass can be created, and that subclass supplies the matching
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import detailmodel.DetailViewModel;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.views.ExpandableTextView;
import com.google.android.material.chip.ChipGroup;

/**
 * Abstract, so a concrete binding must pass in every view, already cast to the type each field
 * expects.
 */
public abstract class ItemDetailBinding2 extends ViewDataBinding {

    /**
     * A nested binding for an included layout, not a plain View; its own views are reached through
     * this object.
     */
    @NonNull
    public final ItemRowBinding headerLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final ChipGroup tagGroup;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final ItemDetailBinding4 priceView;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final ChipGroup ratingGroup;
    @NonNull
    public final ItemShimmerBinding ratingView;
    @NonNull
    public final ChipGroup attributeGroup;
    @NonNull
    public final ShimmerBinding photoView;
    @NonNull
    public final ItemDetailBinding5 reviewView;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout actionLayout;
    @NonNull
    public final ItemDetailBinding6 shareView;
    /**
     * The image list and the related list are separate RecyclerViews, so each needs its own
     * adapter and layout manager from the caller.
     */
    @NonNull
    public final RecyclerView imageList;
    @NonNull
    public final RecyclerView relatedList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ExpandableTextView descriptionText;
    @NonNull
    public final TextView brandText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView priceText;
    /**
     * The item starts as null and remains null until a subclass stores one, so binding code that
     * reads it must accept null.
     */
    @Bindable
    protected Item item;
    /**
     * Like the item, the detail view model is only declared here and holds null until a subclass
     * assigns it.
     */
    @Bindable
    protected DetailViewModel detailViewModel;

    /**
     * Only stores the arguments in the order given, with no checks. The n value is the number of
     * observable slots that the concrete subclass registers.
     */
    protected ItemDetailBinding2(@NonNull final Object db, @NonNull final View root, final int n, @NonNull final ItemRowBinding headerLayout, @NonNull final LinearLayout detailLayout, @NonNull final ChipGroup tagGroup, @NonNull final HorizontalScrollView scrollView, @NonNull final ItemDetailBinding4 priceView, @NonNull final LinearLayout infoLayout, @NonNull final ChipGroup ratingGroup, @NonNull final ItemShimmerBinding ratingView, @NonNull final ChipGroup attributeGroup, @NonNull final ShimmerBinding photoView, @NonNull final ItemDetailBinding5 reviewView, @NonNull final LinearLayout footerLayout, @NonNull final LinearLayout actionLayout, @NonNull final ItemDetailBinding6 shareView, @NonNull final RecyclerView imageList, @NonNull final RecyclerView relatedList, @NonNull final TextView titleText, @NonNull final ExpandableTextView descriptionText, @NonNull final TextView brandText, @NonNull final TextView sizeText, @NonNull final TextView priceText) {
        super(db, root, n);
        this.headerLayout = headerLayout;
        this.detailLayout = detailLayout;
        this.tagGroup = tagGroup;
        this.scrollView = scrollView;
        this.priceView = priceView;
        this.infoLayout = infoLayout;
        this.ratingGroup = ratingGroup;
        this.ratingView = ratingView;
        this.attributeGroup = attributeGroup;
        this.photoView = photoView;
        this.reviewView = reviewView;
        this.footerLayout = footerLayout;
        this.actionLayout = actionLayout;
        this.shareView = shareView;
        this.imageList = imageList;
        this.relatedList = relatedList;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.brandText = brandText;
        this.sizeText = sizeText;
        this.priceText = priceText;
    }
}
