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

/**
 * Binds a FollowItemViewModel to a four-view card. In dirtyFlags, bits 1, 2, 4, 8, 16, 32 and 64
 * follow observable slots 0 to 6 in onFieldChange. Bit 128 marks a new view model and bit 256 a
 * full invalidation.
 */
public class PremiumCardBinding2 extends PremiumButtonBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final View.OnClickListener onRemoveClick;

    private final View.OnClickListener onFollowClick;

    private long dirtyFlags;

    public PremiumCardBinding2(DataBindingComponent root, View view) {
        // The 4 is the number of views in objectArr, indices 0 to 3, cast in the next constructor.
        this(root, view, ViewDataBinding.mapBindings(root, view, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private PremiumCardBinding2(DataBindingComponent root, View view, Object[] objectArr) {
        // The 7 sizes the observable slots and must cover the highest updateRegistration index,
        // which is 6.
        super(root, view, 7, (Button) objectArr[3], (PremiumImage) objectArr[1], (CardView) objectArr[0], (TextView) objectArr[2]);
        // All bits are set until invalidateAll below narrows the flags to 256.
        this.dirtyFlags = -1L;
        this.actionButton.setTag(null);
        this.premiumImage.setTag(null);
        this.cardView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(view);

        // These ids are what onItemClick switches on: 1 for the card and 2 for the action button.
        onRemoveClick = new IndexedClickListener(this, 1);
        onFollowClick = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    private boolean onChangeTierState(ObservableField m, int i) {
        // Only id 0 marks the view dirty; any other id is reported back as unhandled.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangePremiumState(ObservableBoolean l, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeBadgeText(ObservableField m, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeActiveState(ObservableBoolean l, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeRgbTier(ObservableInt n, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeTitleText(ObservableField m, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSubtitleText(ObservableField m, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot numbers must match the first argument of updateRegistration in executeBindings, or
        // a change sets the wrong bit.
        switch (i) {
            case 0:
                return onChangePremiumState((ObservableBoolean) obj, i2);
            case 1:
                return onChangeTitleText((ObservableField) obj, i2);
            case 2:
                return onChangeTierState((ObservableField) obj, i2);
            case 3:
                return onChangeSubtitleText((ObservableField) obj, i2);
            case 4:
                return onChangeBadgeText((ObservableField) obj, i2);
            case 5:
                return onChangeActiveState((ObservableBoolean) obj, i2);
            case 6:
                return onChangeRgbTier((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z;
        // Only variable id 35 belongs to this layout; false tells the caller nothing was set.
        if (35 == i) {
            setViewModel((FollowItemViewModel) obj);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    // Dispatches clicks by the id each listener was created with.
    @Override
    public final void onItemClick(int i, View view) {
        FollowItemViewModel followItemViewModel;
        // With a null view model the click is dropped.
        if (i == 1) {
            FollowItemViewModel followItemViewModel2 = this.viewModel;
            if (followItemViewModel2 != null) {
                followItemViewModel2.onProfileClick();
            }
        } else if (i == 2 && (followItemViewModel = this.viewModel) != null) {
            followItemViewModel.onFollowClick(view);
        }

    }

    @Override
    public void setViewModel(FollowItemViewModel followItemViewModel) {
        this.viewModel = followItemViewModel;
        synchronized (this) {
            // Bit 128 is in every group mask, so a new view model re-reads and re-registers all
            // observables.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        // Snapshot and clear under the lock, so a change arriving during binding sets fresh bits
        // for the next pass.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FollowItemViewModel followItemViewModel = this.viewModel;
        boolean hasPremium;
        boolean z;
        String str;
        String str3;
        boolean inList;
        String buttonText;
        int rgbTier;
        Color color;
        String str2;
        // 511 covers bits 1 through 256; with none dirty, every value keeps its default.
        if ((511 & j) != 0) {
            // 389 = 256 + 128 + 4 + 1: full invalidation, new view model, color slot or premium
            // slot.
            if ((j & 389) != 0) {
                ObservableBoolean hasPremium7 = followItemViewModel != null ? followItemViewModel.getHasPremium7() : null;
                ObservableField color7 = followItemViewModel != null ? followItemViewModel.getColor7() : null;
                // Registering replaces the observable held in the slot, so later changes to the
                // new one reach onFieldChange.
                updateRegistration(0, hasPremium7);
                updateRegistration(2, color7);
                hasPremium = hasPremium7 != null ? hasPremium7.get() : false;
                color = color7 != null ? (Color) color7.get() : null;
                // True only when premium is set and a color exists; a missing field or value gives
                // false.
                z = (color != null) & hasPremium;
                if ((j & 389) != 0) {
                    // Bit 4096 gates the color read below.
                    j |= z ? 4096L : 2048L;
                }
            } else {
                hasPremium = false;
                color = null;
                z = false;
            }

            // 394 = 256 + 128 + 8 + 2: slots 1 and 3 share a group because both feed labelText.
            if ((j & 394) != 0) {
                ObservableField timestamp = followItemViewModel != null ? followItemViewModel.getTimestamp() : null;
                ObservableField username4 = followItemViewModel != null ? followItemViewModel.getUsername4() : null;
                updateRegistration(1, timestamp);
                updateRegistration(3, username4);
                str = timestamp != null ? (String) timestamp.get() : null;
                str2 = username4 != null ? (String) username4.get() : null;
            } else {
                str = null;
                str2 = null;
            }
            if ((j & 400) != 0) {
                ObservableField imageSm4 = followItemViewModel != null ? followItemViewModel.getImageSm4() : null;
                updateRegistration(4, imageSm4);
                str3 = imageSm4 != null ? (String) imageSm4.get() : null;
            } else {
                str3 = null;
            }
            if ((j & 416) != 0) {
                ObservableBoolean inList2 = followItemViewModel != null ? followItemViewModel.getInList2() : null;
                updateRegistration(5, inList2);
                inList = inList2 != null ? inList2.get() : false;
                if ((j & 416) != 0) {
                    j |= inList ? 1024 : 512;
                }
                // The label resource follows inList and is only looked up when this group is
                // dirty.
                buttonText = this.actionButton.getResources().getString(inList ? ThemeIds.inListText : ThemeIds.notInListText);
            } else {
                inList = false;
                buttonText = null;
            }
            if ((j & 448) != 0) {
                ObservableInt rgbTier7 = followItemViewModel != null ? followItemViewModel.getRgbTier7() : null;
                updateRegistration(6, rgbTier7);
                // A missing view model or field gives tier 0.
                rgbTier = rgbTier7 != null ? rgbTier7.get() : 0;
            } else {
                rgbTier = 0;
            }
        } else {
            rgbTier = 0;
            hasPremium = false;
            str2 = null;
            z = false;
            color = null;
            inList = false;
            buttonText = null;
            str3 = null;
            str = null;
        }
        // Only read when z was true, so color is non-null here.
        int i2 = (j & 4096) != 0 && color != null ? color.argb() : 0;
        // Premium users with a color get that border, others the default color.
        int i = (j & 389) != 0 ? (z ? i2 : getColorFromResource(this.premiumImage, ColorRes.defaultBorderColor)) : 0;
        // Listeners are final, so they are attached once, on full invalidation only.
        if ((j & 256) != 0) {
            this.actionButton.setOnClickListener(onFollowClick);
            this.cardView.setOnClickListener(onRemoveClick);
        }
        if ((j & 416) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            ViewBinders.styleButton(this.actionButton, inList);
        }
        if ((j & 389) != 0) {
            this.premiumImage.setBorderColor(i);
        }
        // 385 = 256 + 128 + 1: only the premium slot, not the color slot.
        if ((j & 385) != 0) {
            this.premiumImage.setHasPremium(hasPremium);
        }
        if ((j & 448) != 0) {
            this.premiumImage.setRgbTier(rgbTier);
        }
        if ((j & 400) != 0) {
            this.premiumImage.setUserImageUrl(str3);
        }
        if ((j & 394) != 0) {
            ViewBinders.bindTitleAndSubtitle(this.labelText, str2, str);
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
            // 256 alone is enough because every group mask includes it, so the next pass rebinds
            // all views and attaches listeners.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }
}
