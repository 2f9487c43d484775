/*
 * Declares the views of a profile layout: a follow button, a circular avatar image, a name text
 * and a bio text. A bindable UserSilenceAction is assigned by a subclass through setProfile. Two
 * static inflate overloads create the binding from LayoutIds.profile, and the three-argument one
 * supplies the default binding component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.mute.UserSilenceAction;
import app.resources2.LayoutIds;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileBinding extends ViewDataBinding {

    @NonNull
    public final Button followButton;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final AppCompatTextView bioText;

    /**
     * Bindable value assigned through setProfile in a subclass.
     */
    @Bindable
    protected UserSilenceAction mProfile;

    /**
     * The four views are stored once in final fields and cannot be replaced later.
     */
    protected ProfileBinding(final Object _bindingComponent, final View _root, final int _localFieldCount, final Button followButton, final CircleImageView avatarImage, final TextView nameText, final AppCompatTextView bioText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.bioText = bioText;
    }

    /**
     * Accepts null. The implementing class decides how the value reaches the views.
     */
    public abstract void setProfile(@Nullable final UserSilenceAction profile);

    /**
     * Passes the default binding component to the four-argument form.
     */
    @NonNull
    public static ProfileBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _root, final boolean _attachToRoot) {
        return inflate(_inflater, _root, _attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileBinding inflate(@NonNull final LayoutInflater _inflater, @Nullable final ViewGroup _root, final boolean _attachToRoot, @Nullable final Object _bindingComponent) {
        // Inflates LayoutIds.profile and casts the result to ProfileBinding. It is attached to
        // _root only when _attachToRoot is true, and the component argument passes through
        // unchanged.
        return (ProfileBinding)ViewDataBinding.<ProfileBinding>inflateInternal(_inflater, LayoutIds.profile, _root, _attachToRoot, _bindingComponent);
    }
}
