/*
 * Abstract binding for the item_premium layout that holds its views as public final fields and
 * keeps a PostItemPresenter variable for a subclass to bind. The concrete subclass implements
 * setViewModel and owns the dirty tracking, and callers create an instance through the inflate
 * helpers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.views.ExpandableTextView;
import com.sylera.raf.views.PremiumImage;

import app.feed.PostItemPresenter;
import app.resources2.LayoutIds;

/**
 * Base binding for the item_premium layout. It exposes the layout's views and an PostItemPresenter
 * variable that subclasses bind.
 */
public abstract class PremiumItemBinding2 extends ViewDataBinding {

    // views
    public final ImageButton backButton;
    public final ConstraintLayout contentLayout;
    public final PremiumImage image;
    public final ImageButton closeButton;
    public final TextView title;
    public final TextView subtitle;
    public final TextView countView;
    public final ExpandableTextView description;
    public final TextView actionLabel;
    public final AppCompatTextView footer;
    // variables
    protected PostItemPresenter mViewModel;

    /**
     * Receives the view instances the subclass has already found. localFieldCount is the number of
     * observable slots the subclass registers.
     */
    protected PremiumItemBinding2(Object bindingComponent, View root, int localFieldCount
            , ImageButton backButton, ConstraintLayout contentLayout, PremiumImage image
            , ImageButton closeButton, TextView title, TextView subtitle
            , TextView countView, ExpandableTextView description, TextView actionLabel
            , AppCompatTextView footer) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.image = image;
        this.closeButton = closeButton;
        this.title = title;
        this.subtitle = subtitle;
        this.countView = countView;
        this.description = description;
        this.actionLabel = actionLabel;
        this.footer = footer;
    }
    /**
     * Each concrete subclass supplies this, so callers can bind a presenter without knowing the
     * subclass type.
     */
    public abstract void setViewModel(PostItemPresenter viewModel);

    /**
     * Inflates with the default binding component.
     */
    public static PremiumItemBinding2 inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil for callers that have no custom
        // binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PremiumItemBinding2 inflate(LayoutInflater inflater
            , ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the binding created for item_premium extends this class;
        // otherwise a ClassCastException is thrown.
        return  (PremiumItemBinding2) inflateInternal(inflater, LayoutIds.item_premium, root, attachToRoot, bindingComponent);
    }

}
