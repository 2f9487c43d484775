/*
 * Base binding for a rating item layout. It holds a button, an image, a rating bar, a divider and
 * three text views, plus the name string that NameRatingBinding formats into titleView. The views
 * are passed in once through the constructor and, being final, never change.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class RatingItemBinding extends ViewDataBinding {

    public final MaterialButton materialButton;

    public final ImageView imageView;

    public final RatingBar ratingBar;

    public final View divider;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView detailView;

    protected String name;

    protected RatingItemBinding(Object component, View root, int fieldCount, MaterialButton materialButton, ImageView imageView, RatingBar ratingBar, View divider, TextView titleView, TextView subtitleView, TextView detailView) {
        super(component, root, fieldCount);
        this.materialButton = materialButton;
        this.imageView = imageView;
        this.ratingBar = ratingBar;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    /**
     * Abstract; NameRatingBinding stores the value in name and schedules a rebind.
     */
    public abstract void setName(String Name);
}
