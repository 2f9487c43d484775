/*
 * Abstract base for the item detail layout's bindings. It holds public final references to the
 * layout's views and to the bindings of its included blocks, plus the item and handler variables
 * that subclasses set and read. Its constructor only passes the root and field count to
 * ViewDataBinding and stores each reference, so all binding logic lives in subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import book.BookViewModel;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.views.ExpandableTextView;
import com.google.android.material.chip.ChipGroup;

/**
 * Cannot be built directly; a concrete binding passes all seventeen views and nested bindings
 * through the constructor.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {

    /**
     * Only subclasses write these; this class never assigns them.
     */
    protected Item mItem;
    protected BookViewModel mHandler;
    // views
    public final ItemRowBinding headerView;
    public final LinearLayout tagsLayout;
    public final ChipGroup chipGroup;
    public final HorizontalScrollView scrollView;
    public final ItemDetailBinding4 infoBlock;
    public final ConstraintLayout contentLayout;
    public final ItemShimmerBinding shimmerBlock;
    public final ShimmerBinding statsBlock;
    public final ItemDetailBinding5 ratingBlock;
    public final ItemDetailBinding6 footerBlock;
    public final RecyclerView relatedList;
    public final TextView titleView;
    public final ExpandableTextView descriptionView;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final TextView countView;

    /**
     * This constructor should be called from subclasses only.
     *
     * @param root                   The descendant view that serves as the root of the hierarchy.
     * @param localFieldCount        The maximum number of observable fields on which observable callback listeners will
     *                               be registered.
     */
    protected ItemDetailBinding(Object bindingComponent, View root, int localFieldCount
            , ItemRowBinding headerView
            , LinearLayout tagsLayout
            , ChipGroup chipGroup
            , HorizontalScrollView scrollView
            , ItemDetailBinding4 infoBlock
            , ConstraintLayout contentLayout
            , ItemShimmerBinding shimmerBlock
            , ShimmerBinding statsBlock
            , ItemDetailBinding5 ratingBlock
            , ItemDetailBinding6 footerBlock
            , RecyclerView relatedList
            , TextView titleView
            , ExpandableTextView descriptionView
            , TextView priceView
            , TextView subtitleView
            , TextView dateView
            , TextView countView
    ) {
        super(bindingComponent, root, localFieldCount);
        // Each reference is stored as given with no null check, so a null argument stays null in
        // the public field.
        this.headerView = headerView;
        this.tagsLayout = tagsLayout;
        this.chipGroup = chipGroup;
        this.scrollView = scrollView;
        this.infoBlock = infoBlock;
        this.contentLayout = contentLayout;
        this.shimmerBlock = shimmerBlock;
        this.statsBlock = statsBlock;
        this.ratingBlock = ratingBlock;
        this.footerBlock = footerBlock;
        this.relatedList = relatedList;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.countView = countView;
    }
}
