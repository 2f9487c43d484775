/*
 * Binding for a profile header layout. It exposes an icon, a circular avatar, the root constraint
 * layout, a header row, a background image, an item list and three text views, along with a
 * bindable RafItemViewModel. The static inflate methods build the concrete binding from
 * LayoutIds.profileHeader. The three-argument form adds the default component and then calls the
 * four-argument form. The view model reaches the layout only through the abstract setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.raf.RafItemViewModel;
import app.resources2.LayoutIds;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final AppCompatTextView actionText;
    /**
     * Null until a subclass's setViewModel stores a RafItemViewModel.
     */
    @Bindable
    protected RafItemViewModel viewModel;

    /**
     * Stores each view in the order given and passes db, root and the slot count n to
     * ViewDataBinding. It performs no checks or binding work.
     */
    protected ProfileHeaderBinding(@NonNull final Object db, @NonNull final View root, final int n, @NonNull final ImageView iconView, @NonNull final CircleImageView avatarImage, @NonNull final ConstraintLayout rootLayout, @NonNull final LinearLayout headerLayout, @NonNull final ImageView backgroundImage, @NonNull final RecyclerView itemList, @NonNull final TextView titleText, @NonNull final TextView subtitleText, @NonNull final AppCompatTextView actionText) {
        super(db, root, n);
        this.iconView = iconView;
        this.avatarImage = avatarImage;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.backgroundImage = backgroundImage;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Same as the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the profile header layout id through inflateInternal and casts the result. The cast
     * holds only if that layout produces a ProfileHeaderBinding.
     */
    @NonNull
    public static ProfileHeaderBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final Object component) {
        return (ProfileHeaderBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.profileHeader, root, attachToRoot, component);
    }

    /**
     * The concrete subclass both stores the model and schedules a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable final RafItemViewModel p0);
}
