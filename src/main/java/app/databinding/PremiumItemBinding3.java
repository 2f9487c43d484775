/*
 * Binds an avatar row card to a UserItemPresenter. The avatar gets the image URL, tier, premium
 * flag and border colour; one text view gets the full name and the other the username with a tick
 * drawable at its end. A click on the card calls onUserClicked. Seven presenter observables sit in
 * local-field slots 0 to 6, each setting one dirtyFlags bit from 1 to 64, while bit 128 marks a
 * new presenter and bit 256 a full invalidation. executeBindings reads only the fields whose bits
 * are set and writes only the views those fields affect.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.follow.UserItemPresenter;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import androidx.core.content.ContextCompat;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

public class PremiumItemBinding3 extends AvatarRowBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No view has an id entry, so mapBindings fills all four slots without one: the root card at
     * 0, and the avatar and two text views at 1 to 3.
     */
    private static final SparseIntArray viewsWithIds = null;

    private final CardView cardView;
    private final View.OnClickListener callback;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 256.
     */
    private long dirtyFlags = -1L;

    public PremiumItemBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private PremiumItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields match the seven observables registered in executeBindings.
        super(bindingComponent, root, 7,
                (PremiumImage) bindings[1],
                (TextView) bindings[3],
                (AppCompatTextView) bindings[2]);

        this.avatar.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameView.setTag(null);
        this.badgeView.setTag(null);

        setRootTag(root);
        this.callback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModelDetailsFlag(ObservableField observable, int fieldId) {
        // Reached for slot 2, the presenter's name-colour field. fieldId 0, the whole-value
        // change, sets bit 4.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStatusFlag(ObservableField observable, int fieldId) {
        // Reached for slot 3, the full-name field; sets bit 8.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoadingFlag(ObservableBoolean observable, int fieldId) {
        // Reached for slot 1, the premium field; sets bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitleFlag(ObservableField observable, int fieldId) {
        // Reached for slot 5, the image field; sets bit 32.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTierFlag(ObservableInt observable, int fieldId) {
        // Reached for slot 6, the tier field; sets bit 64.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPremiumFlag(ObservableBoolean observable, int fieldId) {
        // Reached for slot 0, the tik field; sets bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImageFlag(ObservableField observable, int fieldId) {
        // Reached for slot 4, the username field; sets bit 16.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        // Slot numbers follow the updateRegistration calls in executeBindings. Any other slot, or
        // any fieldId other than 0, returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPremiumFlag((ObservableBoolean) observed, fieldId);
            case 1:
                return onChangeViewModelLoadingFlag((ObservableBoolean) observed, fieldId);
            case 2:
                return onChangeViewModelDetailsFlag((ObservableField) observed, fieldId);
            case 3:
                return onChangeViewModelStatusFlag((ObservableField) observed, fieldId);
            case 4:
                return onChangeViewModelImageFlag((ObservableField) observed, fieldId);
            case 5:
                return onChangeViewModelTitleFlag((ObservableField) observed, fieldId);
            case 6:
                return onChangeViewModelTierFlag((ObservableInt) observed, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int key, Object value) {
        boolean handled = false;
        // Only key 35 is accepted, the key setViewModel announces.
        if (35 == key) {
            setViewModel((UserItemPresenter) value);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onItemClick(int buttonPosition, View view) {
        UserItemPresenter model = mViewModel;
        // Clicks before a presenter is set do nothing.
        if (model != null) {
            model.onUserClicked();
        }
    }

    @Override
    public void setViewModel(UserItemPresenter item) {
        this.mViewModel = item;
        synchronized (this) {
            // Bit 128 is part of every field mask in executeBindings, so a new presenter
            // re-registers all seven observables and refreshes every data-driven view.
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes arriving during the pass
            // set new bits and schedule another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String nameText = null;
        String icon = null;
        String badgeText = null;
        UserItemPresenter model = mViewModel;
        Drawable tikDrawable = null;
        boolean hasPremium = false;
        int tier = 0;
        boolean premiumColor = false;
        int border = 0;
        Color colorRGB = null;

        if ((dirty & 0x1FFL) != 0) {
            // 0x181 is bits 1, 128 and 256: the tik field, a new presenter, or a full
            // invalidation.
            if ((dirty & 0x181L) != 0) {
                ObservableBoolean model_tik = null;

                boolean visible;
                if (model != null) {
                    model_tik = model.getTikField();
                }
                updateRegistration(0, model_tik);
                visible = model_tik != null ? model_tik.get() : false;
                if ((dirty & 0x181L) != 0) {
                    dirty |= visible ? 0x1000L : 0x800L;
                }
                if (visible) {
                    // Without the tick, tikDrawable stays null and the end drawable is cleared.
                    tikDrawable = ContextCompat.getDrawable(badgeView.getContext(), DrawableRes.ic_tick);
                }
            }
            // 0x186 covers the premium field (bit 2) and the name-colour field (bit 4) together,
            // because the border depends on both.
            if ((dirty & 0x186L) != 0) {
                ObservableBoolean model_status_enabled = null;
                ObservableField model_colorRGB = null;
                if (model != null) {
                    model_status_enabled = model.getPremiumField();
                    model_colorRGB = model.getNameField();
                }
                updateRegistration(1, model_status_enabled);
                updateRegistration(2, model_colorRGB);
                hasPremium = model_status_enabled != null ? model_status_enabled.get() : false;
                colorRGB = model_colorRGB != null ? (Color) model_colorRGB.get() : null;
                premiumColor = colorRGB != null;
                // Example: premium true with a colour gives premiumColor true and sets local bit
                // 0x400. Premium false, or no colour, sets 0x200 and falls back to the default
                // border.
                premiumColor = hasPremium & premiumColor;
                if ((dirty & 0x186L) != 0) {
                    if (premiumColor) {
                        dirty |= 0x400L;
                    } else {
                        dirty |= 0x200L;
                    }
                }
            }
            // 0x188, 0x190, 0x1A0 and 0x1C0 each pair one field bit (8, 16, 32 or 64) with bits
            // 128 and 256.
            if ((dirty & 0x188L) != 0) {
                ObservableField model_nameString = null;
                if (model != null) {
                    model_nameString = model.getFullNameField();
                }
                updateRegistration(3, model_nameString);
                nameText = model_nameString != null ? (String) model_nameString.get() : null;
            }
            if ((dirty & 0x190L) != 0) {
                ObservableField model_badgeText = null;
                if (model != null) {
                    model_badgeText = model.getUsernameField();
                }
                updateRegistration(4, model_badgeText);
                badgeText = model_badgeText != null ? (String) model_badgeText.get() : null;
            }
            if ((dirty & 0x1A0L) != 0) {
                ObservableField model_icon = null;
                if (model != null) {
                    model_icon = model.getImageField();
                }
                updateRegistration(5, model_icon);
                icon = model_icon != null ? (String) model_icon.get() : null;
            }
            if ((dirty & 0x1C0L) != 0) {
                ObservableInt model_tier = null;
                if (model != null) {
                    model_tier = model.getTierField();
                }
                updateRegistration(6, model_tier);
                // A missing presenter or tier field yields tier 0.
                tier = model_tier != null ? model_tier.get() : 0;
            }
        }
        // 0x400 is only set above in this same pass, so the colour's argb value is used exactly
        // when premiumColor is true.
        if ((dirty & 0x400L) != 0) {
            if (colorRGB != null) {
                border = colorRGB.argb();
            }
        }
        // premium users with a colour get that colour as border, everyone else the default one
        if ((dirty & 0x186L) != 0) {
            if (!premiumColor) {
                border = ViewDataBinding.getColorFromResource(avatar, ColorRes.avatar_border);
            }
        }
        if ((dirty & 0x186L) != 0) {
            // The border is written whenever premium or colour may have changed, after one of the
            // two branches above has chosen its value.
            this.avatar.setBorderColor(border);
        }
        if ((dirty & 0x182L) != 0) {
            // 0x182 omits bit 4, so a colour change alone does not re-send the premium flag.
            this.avatar.setHasPremium(hasPremium);
        }
        if ((dirty & 0x1C0L) != 0) {
            this.avatar.setRgbTier(tier);
        }
        if ((dirty & 0x1A0L) != 0) {
            this.avatar.setUserImageUrl(icon);
        }
        if ((dirty & 0x100L) != 0) {
            // The click listener is attached only on a full invalidation, bit 256.
            this.cardView.setOnClickListener(callback);
        }
        if ((dirty & 0x188L) != 0) {
            TextViewBindingAdapter.setText(nameView, nameText);
        }
        if ((dirty & 0x181L) != 0) {
            // The badge view gets both the tick drawable and the username text, each updated under
            // its own mask.
            TextViewBindingAdapter.setDrawableEnd(badgeView, tikDrawable);
        }
        if ((dirty & 0x190L) != 0) {
            TextViewBindingAdapter.setText(badgeView, badgeText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
        }
        requestRebind();
    }
}
