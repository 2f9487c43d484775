/*
 * Abstract binding for an article detail layout. It holds twelve view references, including
 * PremiumImage, ExpandableTextView and a RecyclerView, plus a bindable ArticleViewModel. Concrete
 * subclasses provide setViewModel and the bind logic. Callers get an instance through the inflate
 * pair, which inflates LayoutIds.expandableDetail and casts the returned binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.article.ArticleViewModel;
import app.resources2.LayoutIds;

import com.sylera.raf.views.ExpandableTextView;
import com.sylera.raf.views.PremiumImage;

public abstract class ExpandableDetailBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final PremiumImage premiumImage;
    /**
     * Typed as plain View, so callers can use only View methods on it without a cast.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ExpandableTextView descriptionText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final AppCompatTextView footerText;
    // variables
    @Bindable
    protected ArticleViewModel mViewModel;

    /**
     * localFieldCount sets how many observable slots the base class reserves for the subclass. The
     * twelve views are stored exactly as they are passed, so the argument order must match the
     * parameter list.
     */
    protected ExpandableDetailBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton closeButton, PremiumImage premiumImage
        , View divider, LinearLayout actionsLayout, ImageButton shareButton
        , TextView nameText, RecyclerView recyclerView, TextView ratingText
        , TextView dateText, ExpandableTextView descriptionText, TextView priceText
        , AppCompatTextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.premiumImage = premiumImage;
        this.divider = divider;
        this.actionsLayout = actionsLayout;
        this.shareButton = shareButton;
        this.nameText = nameText;
        this.recyclerView = recyclerView;
        this.ratingText = ratingText;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.footerText = footerText;
    }
    /**
     * Nullable, so a caller can detach the model by passing null; what the views then show is up
     * to the subclass.
     */
    public abstract void setViewModel(@Nullable ArticleViewModel ViewModel);

    @NonNull
    public static ExpandableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The four-argument overload is called with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ExpandableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The result is cast to this type, so LayoutIds.expandableDetail must map to a subclass of
        // ExpandableDetailBinding or the call throws ClassCastException.
        return (ExpandableDetailBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.expandableDetail, root, attachToRoot, bindingComponent);
    }

}
