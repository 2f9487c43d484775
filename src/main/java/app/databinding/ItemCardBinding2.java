/*
 * Concrete binding that shows one user card: avatar, name, bio with an optional badge icon, and a
 * follow button whose label and style track a silence flag. All of these are read from the
 * UserSilenceAction set through setProfile or setVariable. Changes are recorded as bits in
 * mDirtyFlags under the object lock, and executeBindings reads and clears them, re-registers on
 * each observable of the profile and updates only the views whose bits were set. Observable
 * changes arrive through onFieldChange, keyed by the slot passed to updateRegistration, and clicks
 * come back through onItemClick with the id given to each IndexedClickListener.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import androidx.core.content.ContextCompat;
import app.follow.UserItemPresenter;
import app.mute.UserSilenceAction;
import app.resources2.DrawableRes;
import app.resources2.StringRes;
import app.ui.util.ViewBinders;

import de.hdodenhof.circleimageview.CircleImageView;

public class ItemCardBinding2 extends ProfileBinding implements IndexedClickListener.ClickTarget {

    /**
     * Both are null, so mapBindings is given no included layouts and no views found only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView cardView;
    @NonNull
    private final View.OnClickListener clickListenerOne;
    @NonNull
    private final View.OnClickListener clickListenerTwo;
    /**
     * Bits: 1 tik, 2 username, 4 full name, 8 image, 16 silence, 32 profile variable, 64 full
     * rebind. It starts at -1, with all bits set, so the binding counts as pending until the
     * constructor resets it to 64.
     */
    private long mDirtyFlags = -1;

    public ItemCardBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five bound views of the layout into an array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs: bit 64 is part of every mask tested in
            // executeBindings, so it alone forces every view to update.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        // Id 35 is the only variable this binding accepts; any other id leaves the state unchanged
        // and returns false.
        if (35 == variableId) {
            setProfile((UserSilenceAction) variable);
            variableSet = true;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable UserSilenceAction profile) {
        // Bit 32 is in every section mask, so a new profile re-reads all five observables and
        // moves each registration to the new profile's fields. Property 35 is then reported to
        // listeners of this binding.
        this.mProfile = profile;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    private ItemCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5,
                (Button) bindings[3], (CircleImageView) bindings[2], (TextView) bindings[1],
                (AppCompatTextView) bindings[4]);
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.followButton.setTag(null);
        this.avatarImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        this.bioText.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId values that onItemClick switches on: 1 for the card, 2 for
        // the follow button.
        this.clickListenerOne = new IndexedClickListener(this, 1);
        this.clickListenerTwo = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 tik, 1
        // username, 2 full name, 3 image, 4 silence. Returning true tells the framework that a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeTik((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeUsername((ObservableField) object, fieldId);
            case 2:
                return onChangeFullName((ObservableField) object, fieldId);
            case 3:
                return onChangeImage((ObservableField) object, fieldId);
            case 4:
                return onChangeSilence((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUsername(ObservableField usernameField, int fieldId) {
        // fieldId 0 is the whole-value change that an observable reports when it is set; any other
        // id is ignored and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeImage(ObservableField imageField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeSilence(ObservableBoolean silenceField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeTik(ObservableBoolean tikField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeFullName(ObservableField fullNameField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean hasTik;
        String username;
        Drawable textViewRightDrawable;
        boolean silenced;
        String fullName;
        String imageUrl;
        String buttonLabel;
        int buttonLabelRes;
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserSilenceAction profile = this.mProfile;
        // 127 covers bits 1 to 64. Mask 97 is 1+32+64, 98 is 2+32+64, 100 is 4+32+64, 104 is
        // 8+32+64 and 112 is 16+32+64, so each section runs when its own observable changed, the
        // profile was replaced or everything was invalidated.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 97) != 0) {
                ObservableBoolean tikField = null;
                if (profile != null) {
                    tikField = profile.getTikField();
                }
                // This registers on the current tik observable in slot 0 and replaces any earlier
                // one; with a null profile, passing null drops the slot's listener.
                updateRegistration(0, tikField);
                hasTik = tikField != null ? tikField.get() : false;
                if ((dirtyFlags & 97) != 0) {
                    if (hasTik) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if (hasTik) {
                    // A true tik flag puts the badge icon on the right of bioText; false removes
                    // it by passing null.
                    textViewRightDrawable = ContextCompat.getDrawable(this.bioText.getContext(), DrawableRes.badge_icon);
                } else {
                    textViewRightDrawable = null;
                }
            } else {
                textViewRightDrawable = null;
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableField usernameField = null;
                if (profile != null) {
                    usernameField = profile.getUsernameField();
                }
                updateRegistration(1, usernameField);
                if (usernameField != null) {
                    username = (String) usernameField.get();
                } else {
                    username = null;
                }
            } else {
                username = null;
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableField fullNameField = null;
                if (profile != null) {
                    fullNameField = profile.getFullNameField();
                }
                updateRegistration(2, fullNameField);
                if (fullNameField != null) {
                    fullName = (String) fullNameField.get();
                } else {
                    fullName = null;
                }
            } else {
                fullName = null;
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableField imageField = null;
                if (profile != null) {
                    imageField = profile.getImageField();
                }
                updateRegistration(3, imageField);
                if (imageField != null) {
                    imageUrl = (String) imageField.get();
                } else {
                    imageUrl = null;
                }
            } else {
                imageUrl = null;
            }
            // Example: silence true gives toggle_on_label and styleButton(false), while silence
            // false gives toggle_off_label and styleButton(true), because silenced is negated
            // after the label is chosen.
            if ((dirtyFlags & 112) != 0) {
                ObservableBoolean silenceField = null;
                if (profile != null) {
                    silenceField = profile.getSilence();
                }
                updateRegistration(4, silenceField);
                if (silenceField != null) {
                    silenced = silenceField.get();
                } else {
                    silenced = false;
                }
                if ((dirtyFlags & 112) != 0) {
                    if (silenced) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                if (silenced) {
                    buttonLabelRes = StringRes.toggle_on_label;
                } else {
                    buttonLabelRes = StringRes.toggle_off_label;
                }
                buttonLabel = this.followButton.getResources().getString(buttonLabelRes);
                silenced = !silenced;
            } else {
                buttonLabel = null;
                silenced = false;
            }
        } else {
            textViewRightDrawable = null;
            username = null;
            fullName = null;
            silenced = false;
            buttonLabel = null;
            imageUrl = null;
        }
        // Bit 64 is only set by invalidateAll(), so listeners are attached on a full rebind.
        if ((dirtyFlags & 64) != 0) {
            this.followButton.setOnClickListener(this.clickListenerTwo);
            this.cardView.setOnClickListener(this.clickListenerOne);
        }
        // Without the silence, profile or rebind bits, the button keeps its last label and style,
        // and the null and false defaults above are never applied.
        if ((dirtyFlags & 112) != 0) {
            TextViewBindingAdapter.setText(this.followButton, buttonLabel);
            ViewBinders.styleButton(this.followButton, silenced);
        }
        if ((dirtyFlags & 104) != 0) {
            ViewBinders.loadImagePlain(this.avatarImage, imageUrl);
        }
        if ((dirtyFlags & 98) != 0) {
            TextViewBindingAdapter.setText(this.nameText, username);
        }
        if ((dirtyFlags & 97) != 0) {
            // bioText takes two bindings, the badge drawable from tik under mask 97 and the
            // full-name text under mask 100, so either can change without touching the other.
            TextViewBindingAdapter.setDrawableRight(this.bioText, textViewRightDrawable);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.bioText, fullName);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Id 1 is the card click, handed to the profile's onUserClicked; id 2 is the follow
        // button, handed to toggleSilence with the clicked view. With no profile set, both clicks
        // are ignored.
        switch (sourceId) {
            case 1:
                UserItemPresenter presenter = this.mProfile;
                if (presenter != null) {
                    presenter.onUserClicked();
                }
                break;
            case 2:
                UserSilenceAction profile = this.mProfile;
                if (profile != null) {
                    profile.toggleSilence(view);
                }
        }

    }
}
