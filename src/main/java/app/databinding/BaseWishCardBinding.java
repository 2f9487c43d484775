/*
 * Declares the views of the wish row as public final fields filled by the constructor. It also
 * declares the two variables, wish and clickHandler, which a subclass sets through setWish and
 * setViewModel and reads when it binds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import app.wish2.WishListViewModel;

import com.sylera.raf.data.model.Wish;

/**
 * Base of a wish row (item_wish): its views, the Wish and the WishListViewModel that takes its
 * clicks. WishCardBinding binds it.
 */
public abstract class BaseWishCardBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final LinearLayout resultLayout;
    public final LinearLayout infoContainer;
    public final ConstraintLayout contentLayout;
    public final LinearLayout metaContainer;
    public final TextView nameView;
    public final TextView statusView;
    public final TextView timestampView;
    public final TextView idView;

    protected Wish wish;
    /**
     * Protected so the subclass can read them during a binding pass; they stay null until set.
     */
    protected WishListViewModel clickHandler;

    protected BaseWishCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView
            , LinearLayout resultLayout, LinearLayout infoContainer, ConstraintLayout contentLayout
            , LinearLayout metaContainer, TextView nameView, TextView statusView, TextView timestampView, TextView idView) {
        // localFieldCount is the number of observable fields the subclass watches; it is passed on
        // unchanged.
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.resultLayout = resultLayout;
        this.infoContainer = infoContainer;
        this.contentLayout = contentLayout;
        this.metaContainer = metaContainer;
        this.nameView = nameView;
        this.statusView = statusView;
        this.timestampView = timestampView;
        this.idView = idView;
    }

    public abstract void setWish(Wish wish);

    public abstract void setViewModel(WishListViewModel viewModel);

    public static BaseWishCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflates item_wish through data binding with the default component. The mapper picks the
        // concrete binding class, which is returned as this base type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_wish, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
