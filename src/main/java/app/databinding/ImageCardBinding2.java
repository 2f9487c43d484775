/*
 * Abstract binding base for the image card layout: it holds the two image views and the card view
 * that a concrete binding's constructor maps and passes up, and its static inflate methods build
 * that concrete binding from LayoutIds.imageCard, with or without an explicit binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;

import com.google.android.material.card.MaterialCardView;

/**
 * Has no bindable variable; it only exposes the image card's views.
 */
public abstract class ImageCardBinding2 extends ViewDataBinding {

    public final ImageView leftImage;
    public final ImageView rightImage;
    public final MaterialCardView cardView;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register; ItemGoalEmptyInlineBinding, for example, passes 0 along with its mapped slots 1 to
     * 3.
     */
    protected ImageCardBinding2(Object dataBindingComponent, View view, int localFieldCount, ImageView leftImage, ImageView rightImage, MaterialCardView cardView) {
        super(dataBindingComponent, view, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.cardView = cardView;
    }

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Falls back to the default component set through DataBindingUtil.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object dataBindingComponent) {
        // inflateInternal casts to the requested type, so LayoutIds.imageCard must yield an
        // ImageCardBinding2.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.imageCard, parent, attachToParent, dataBindingComponent);
    }

}
