/*
 * Declares the views of LayoutIds.profileItem as public final fields and builds that layout's
 * binding through two static inflate methods. The three-argument method passes the default binding
 * component to the four-argument one. Subclasses put the handler into the protected viewModel
 * field through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.profile.ViewModelHandler;
import app.resources2.LayoutIds;

/**
 * Base for a profile item with an action button, a round avatarImage, a name and a subtitle. The
 * ViewModelHandler variable is set through setViewModel.
 */
public abstract class ProfileItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatTextView badgeText;
    // variables
    @Nullable
    protected ViewModelHandler viewModel;

    /**
     * The four views are copied in parameter order. titleText is a TextView and badgeText an
     * AppCompatTextView, so the argument order decides which view each field holds.
     */
    protected ProfileItemBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton, CircleImageView avatarImage, TextView titleText
        , AppCompatTextView badgeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.badgeText = badgeText;
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns the binding registered for profileItem, and the cast throws
        // ClassCastException if that binding is not a ProfileItemBinding. With attachToRoot false,
        // root only supplies layout parameters.
        return (ProfileItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.profileItem,
                root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable ViewModelHandler viewModel);

}
