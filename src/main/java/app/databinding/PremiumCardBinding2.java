/*
 * Binds a follow-list card to a FollowItemViewModel: a profile image with premium state, border
 * color and tier, a label with username and timestamp, and a button whose text and style follow
 * the in-list state. Setting the view model, calling invalidateAll, or a change in any of seven
 * registered observable fields sets bits in dirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits and recomputes only the values whose masks they touch. Two
 * IndexedClickListener objects send clicks back through onItemClick to the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed4.FollowItemViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.resources2.ThemeIds;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

public class PremiumCardBinding2 extends PremiumButtonBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Null, so mapBindings captures only the views tagged for binding.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Created with id 1 and set on the card; its clicks reach onItemClick as source 1, which calls
     * onProfileClick.
     */
    private final View.OnClickListener onRemoveClick;

    /**
     * Created with id 2 and set on the action button; routed as source 2 to onFollowClick with the
     * clicked view.
     */
    private final View.OnClickListener onFollowClick;

    /**
     * Pending-work bits: 1 hasPremium, 2 timestamp, 4 color, 8 username, 16 imageSm, 32 inList, 64
     * rgbTier, 128 view model replaced, 256 full invalidate. Every read and write happens under
     * synchronized (this).
     */
    private long dirtyFlags;

    public PremiumCardBinding2(DataBindingComponent bindingComponent, View view) {
        // The 4 is the number of views in bindings, indices 0 to 3, cast in the next constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private PremiumCardBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 7, (Button) bindings[3], (PremiumImage) bindings[1], (CardView) bindings[0], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.premiumImage.setTag(null);
        this.cardView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);

        onRemoveClick = new IndexedClickListener(this, 1);
        onFollowClick = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Called through onFieldChange for local field 2, the color field. Only fieldId 0, a change of
     * the whole value, marks bit 4; any other id returns false and leaves the flags alone.
     */
    private boolean onChangeColor(ObservableField colorField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 0, the premium flag; bit 1 is picked up by masks 389 and 385.
     */
    private boolean onChangeHasPremium(ObservableBoolean hasPremiumField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 4; bit 16 is tested only by mask 400.
     */
    private boolean onChangeImageSm(ObservableField imageSmField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Local field 5; bit 32 drives the button text and style through mask 416.
     */
    private boolean onChangeInList(ObservableBoolean inListField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Local field 6; bit 64 falls only under mask 448.
     */
    private boolean onChangeRgbTier(ObservableInt rgbTierField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Local field 1. Bit 2 shares mask 394 with the username, so either change rebinds both parts
     * of the label together.
     */
    private boolean onChangeTimestamp(ObservableField timestampField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeUsername(ObservableField usernameField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHasPremium((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTimestamp((ObservableField) object, fieldId);
            case 2:
                return onChangeColor((ObservableField) object, fieldId);
            case 3:
                return onChangeUsername((ObservableField) object, fieldId);
            case 4:
                return onChangeImageSm((ObservableField) object, fieldId);
            case 5:
                return onChangeInList((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeRgbTier((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (35 == variableId) {
            setViewModel((FollowItemViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Dispatches clicks by the id each listener was created with.
    @Override
    public final void onItemClick(int sourceId, View view) {
        FollowItemViewModel followItemViewModel;
        if (sourceId == 1) {
            FollowItemViewModel followItemViewModel2 = this.viewModel;
            if (followItemViewModel2 != null) {
                followItemViewModel2.onProfileClick();
            }
        } else if (sourceId == 2 && (followItemViewModel = this.viewModel) != null) {
            followItemViewModel.onFollowClick(view);
        }

    }

    @Override
    public void setViewModel(FollowItemViewModel followItemViewModel) {
        this.viewModel = followItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear the flags under the lock, so a change that arrives while views are
        // updated sets new bits and triggers another pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FollowItemViewModel followItemViewModel = this.viewModel;
        boolean hasPremium;
        boolean hasBorderColor;
        String timestamp;
        String imageUrl;
        boolean inList;
        String buttonText;
        int rgbTier;
        Color color;
        String username;
        // 511 covers all nine request bits; with none set, each value keeps its default and every
        // view call below is skipped.
        if ((511 & flags) != 0) {
            if ((flags & 389) != 0) {
                // With a null view model the fields are null. Registering null in a slot drops the
                // listener previously held there, and the values fall back to false and null.
                ObservableBoolean hasPremiumField = followItemViewModel != null ? followItemViewModel.getHasPremium7() : null;
                ObservableField colorField = followItemViewModel != null ? followItemViewModel.getColor7() : null;
                updateRegistration(0, hasPremiumField);
                updateRegistration(2, colorField);
                hasPremium = hasPremiumField != null ? hasPremiumField.get() : false;
                color = colorField != null ? (Color) colorField.get() : null;
                // Example: premium true with a null color gives false, so the default border is
                // used below; premium false with any color also gives false.
                hasBorderColor = (color != null) & hasPremium;
                if ((flags & 389) != 0) {
                    // Bits 2048 and 4096 record which branch was taken; 4096 is read later to
                    // decide whether color.argb() is computed.
                    flags |= hasBorderColor ? 4096L : 2048L;
                }
            } else {
                hasPremium = false;
                color = null;
                hasBorderColor = false;
            }

            if ((flags & 394) != 0) {
                ObservableField timestampField = followItemViewModel != null ? followItemViewModel.getTimestamp() : null;
                ObservableField usernameField = followItemViewModel != null ? followItemViewModel.getUsername4() : null;
                updateRegistration(1, timestampField);
                updateRegistration(3, usernameField);
                timestamp = timestampField != null ? (String) timestampField.get() : null;
                username = usernameField != null ? (String) usernameField.get() : null;
            } else {
                timestamp = null;
                username = null;
            }
            if ((flags & 400) != 0) {
                ObservableField imageSmField = followItemViewModel != null ? followItemViewModel.getImageSm4() : null;
                updateRegistration(4, imageSmField);
                imageUrl = imageSmField != null ? (String) imageSmField.get() : null;
            } else {
                imageUrl = null;
            }
            if ((flags & 416) != 0) {
                ObservableBoolean inListField = followItemViewModel != null ? followItemViewModel.getInList2() : null;
                updateRegistration(5, inListField);
                inList = inListField != null ? inListField.get() : false;
                if ((flags & 416) != 0) {
                    flags |= inList ? 1024 : 512;
                }
                // The text resource is chosen from the in-list state and fetched through the
                // button's own resources.
                buttonText = this.actionButton.getResources().getString(inList ? ThemeIds.inListText : ThemeIds.notInListText);
            } else {
                inList = false;
                buttonText = null;
            }
            if ((flags & 448) != 0) {
                ObservableInt rgbTierField = followItemViewModel != null ? followItemViewModel.getRgbTier7() : null;
                updateRegistration(6, rgbTierField);
                rgbTier = rgbTierField != null ? rgbTierField.get() : 0;
            } else {
                rgbTier = 0;
            }
        } else {
            rgbTier = 0;
            hasPremium = false;
            username = null;
            hasBorderColor = false;
            color = null;
            inList = false;
            buttonText = null;
            imageUrl = null;
            timestamp = null;
        }
        // Only read when hasBorderColor was true, so color is non-null here.
        int colorArgb = (flags & 4096) != 0 && color != null ? color.argb() : 0;
        // Premium users with a color get that border, others the default color.
        int borderColor = (flags & 389) != 0 ? (hasBorderColor ? colorArgb : getColorFromResource(this.premiumImage, ColorRes.defaultBorderColor)) : 0;
        // Bit 256 is set only by invalidateAll, so listeners are attached on a full invalidate
        // pass and not when the view model changes.
        if ((flags & 256) != 0) {
            this.actionButton.setOnClickListener(onFollowClick);
            this.cardView.setOnClickListener(onRemoveClick);
        }
        if ((flags & 416) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            ViewBinders.styleButton(this.actionButton, inList);
        }
        // Example: a color change sets bit 4. 4 & 389 is nonzero, so the border is reapplied,
        // while 4 & 385 is zero, so setHasPremium is skipped.
        if ((flags & 389) != 0) {
            this.premiumImage.setBorderColor(borderColor);
        }
        if ((flags & 385) != 0) {
            this.premiumImage.setHasPremium(hasPremium);
        }
        if ((flags & 448) != 0) {
            this.premiumImage.setRgbTier(rgbTier);
        }
        if ((flags & 400) != 0) {
            this.premiumImage.setUserImageUrl(imageUrl);
        }
        if ((flags & 394) != 0) {
            ViewBinders.bindTitleAndSubtitle(this.labelText, username, timestamp);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256;
        }
        requestRebind();
    }
}
