/*
 * Abstract binding for an item detail screen. It holds typed references to the screen's views,
 * including nested bindings for the title, rating, price, description, specs and footer sections,
 * and two binding variables: the current item and the item view model. The constructor passes the
 * binding component, root view and observable-field count to ViewDataBinding, then stores each
 * view or nested binding in a final field that never changes afterwards. The two protected
 * variables start null and are left for a subclass to set and bind.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import itemmodel.ItemViewModel;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.views.ExpandableTextView;
import com.google.android.material.chip.ChipGroup;

public abstract class ItemDetailBinding3 extends ViewDataBinding {

    public final ItemRowBinding titleSection;

    public final LinearLayout detailsContainer;

    public final ImageView coverImage;

    public final ChipGroup tagGroup;

    public final HorizontalScrollView tagScroller;

    public final ItemDetailBinding4 ratingSection;

    public final LinearLayout statsSection;

    public final ConstraintLayout rootLayout;

    public final ChipGroup categoryGroup;

    public final ItemShimmerBinding priceSection;

    public final ChipGroup featureGroup;

    public final ShimmerBinding descriptionSection;

    public final ItemDetailBinding5 specsSection;

    public final LinearLayout leftColumn;

    public final LinearLayout rightColumn;

    public final ItemDetailBinding6 footerSection;

    public final RecyclerView galleryList;

    public final RecyclerView relatedList;

    public final TextView nameView;

    public final ExpandableTextView descriptionView;

    public final TextView priceView;

    public final TextView brandView;

    public final TextView sellerView;

    public final TextView statusView;

    /**
     * Item variable for this layout. It stays null until a subclass assigns it, so any binding
     * code that reads it must handle null.
     */
    protected Item mCurrentItem;

    /**
     * View model variable for this layout, null until a subclass assigns it.
     */
    protected ItemViewModel mItemViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass will register.
     * ViewDataBinding sizes its listener array from this count, so every registration index a
     * subclass uses must stay below it.
     */
    protected ItemDetailBinding3(Object bindingComponent, View view, int localFieldCount, ItemRowBinding titleSection, LinearLayout detailsContainer, ImageView coverImage, ChipGroup tagGroup, HorizontalScrollView tagScroller, ItemDetailBinding4 ratingSection, LinearLayout statsSection, ConstraintLayout rootLayout, ChipGroup categoryGroup, ItemShimmerBinding priceSection, ChipGroup featureGroup, ShimmerBinding descriptionSection, ItemDetailBinding5 specsSection, LinearLayout leftColumn, LinearLayout rightColumn, ItemDetailBinding6 footerSection, RecyclerView galleryList, RecyclerView relatedList, TextView nameView, ExpandableTextView descriptionView, TextView priceView, TextView brandView, TextView sellerView, TextView statusView) {
        super(bindingComponent, view, localFieldCount);
        this.titleSection = titleSection;
        this.detailsContainer = detailsContainer;
        this.coverImage = coverImage;
        this.tagGroup = tagGroup;
        this.tagScroller = tagScroller;
        this.ratingSection = ratingSection;
        this.statsSection = statsSection;
        this.rootLayout = rootLayout;
        this.categoryGroup = categoryGroup;
        this.priceSection = priceSection;
        this.featureGroup = featureGroup;
        this.descriptionSection = descriptionSection;
        this.specsSection = specsSection;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.footerSection = footerSection;
        this.galleryList = galleryList;
        this.relatedList = relatedList;
        this.nameView = nameView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.brandView = brandView;
        this.sellerView = sellerView;
        this.statusView = statusView;
    }

}
