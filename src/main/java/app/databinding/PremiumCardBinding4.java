/*
 * Binds a TargetItemViewModel to a card holding a PremiumImage, an avatar ImageView and a title
 * TextView, and routes clicks on them back to the view model. Seven observable fields of the view
 * model are registered as local fields 0 to 6; a change in any of them ORs one bit into
 * mDirtyFlags, setViewModel adds 0x80 and invalidateAll sets 0x100. executeBindings snapshots and
 * clears the flags, re-reads only the fields whose masks are hit, then pushes each value to its
 * view under the same mask. Three IndexedClickListeners share onItemClick, told apart by their
 * position number.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.R;
import app.feed4.TargetItemViewModel;
import app.listeners.IndexedClickListener;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

public class PremiumCardBinding4 extends PremiumAvatarBinding implements IndexedClickListener.ClickTarget {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    private final View.OnClickListener imageClickListener;
    /**
     * Built with position 3 and set on avatarImage, so a tap reaches onTargetClick through
     * onItemClick.
     */
    private final View.OnClickListener avatarClickListener;
    /**
     * Position 1, set on cardView; it also ends in onTargetClick.
     */
    private final View.OnClickListener labelClickListener;
    // dirty flag
    private long mDirtyFlags = -1;
    public PremiumCardBinding4(
            DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Each onChange helper below marks the binding dirty only for fieldId 0, the whole-value
     * change an observable reports from set; any other property id is ignored and returns false.
     */
    private boolean onChangeUserName(ObservableField<String> UserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangePremium(ObservableBoolean Premium, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRank(ObservableField<String> Rank, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBorder(ObservableField<Color> Border, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeImage(ObservableField<String> Image, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTier(ObservableInt Tier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTierName(ObservableField<String> TierName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow the updateRegistration calls in executeBindings: 0 small image sets 0x1, 1
        // hasPremium 0x2, 2 user name 0x4, 3 color 0x8, 4 rgbTier 0x10, 5 rank name 0x20, 6 target
        // image 0x40.
        switch (localFieldId) { 
            case 0 :
                return onChangeImage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePremium((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTierName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeUserName((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeTier((ObservableInt) object, fieldId);
            case 5 :
                return onChangeBorder((ObservableField<Color>) object, fieldId);
            case 6 :
                return onChangeRank((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 35 is accepted.
        if (35 == variableId) {
            setViewModel((TargetItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public final void onItemClick(int position, View view) {
        // viewModel
        final TargetItemViewModel viewModel1 = this.viewModel;
        // Position 1 is the card, 2 the premium image and 3 the avatar; a null view model makes
        // any click a no-op.
        switch (position) {
            case 1:{
                if (viewModel1 != null) {
                    viewModel1.onTargetClick();
                }
                break;
            }
            case 2:{
                if (viewModel1 != null) {
                    viewModel1.onProfileClick();
                }
                break;
            }
            case 3:{
                if (viewModel1 != null) {
                    viewModel1.onTargetClick();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(TargetItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is part of every field mask, so a new view model re-reads all seven fields and
            // registers on the new instance's observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        int colorValue1 = 0;
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so changes arriving during this pass set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field item
        final TargetItemViewModel viewModel1 = viewModel;
        // values
        String viewModelTargetImage = null;
        Color viewModelColor = null;
        String viewModelImageSm;
        boolean premium;
        boolean coloredBorder;
        String viewModelUserName;
        String viewModelRankName;
        int viewModelRgbTierValue;
        String targetLabel;

        // 0x1ff covers bits 0x1 through 0x100; when none is set every value keeps its default and
        // no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> imageSmField;
                if (viewModel1 != null) {
                    imageSmField = viewModel1.getImageSm();
                } else {
                    imageSmField = null;
                }
                // Registering a null field replaces the slot's earlier registration, so a swapped
                // or null view model stops updates from the old observable.
                updateRegistration(0, imageSmField);
                if (imageSmField != null) {
                    viewModelImageSm = imageSmField.get();
                } else {
                    viewModelImageSm = null;
                }
            } else {
                viewModelImageSm = null;
            }
            // 0x18a = 0x100 | 0x80 | 0x8 | 0x2, so the border is recomputed when either the color
            // field or hasPremium changes.
            long borderFlags = dirtyFlags & 0x18aL;
            if (borderFlags != 0) {
                ObservableBoolean viewModelHasPremium;
                ObservableField<Color> colorField;
                if (viewModel1 != null) {
                    viewModelHasPremium = viewModel1.getHasPremium();
                    colorField = viewModel1.getColor();
                } else {
                    viewModelHasPremium = null;
                    colorField = null;
                }
                updateRegistration(1, viewModelHasPremium);
                updateRegistration(3, colorField);
                if (viewModelHasPremium != null) {
                    premium = viewModelHasPremium.get();
                } else {
                    premium = false;
                }
                if (colorField != null) {
                    viewModelColor = colorField.get();
                } else {
                    viewModelColor = null;
                }
                // Example: premium true with a non-null Color gives true; premium false, or a null
                // color, gives false.
                coloredBorder = viewModelColor != null & premium;
                if (borderFlags != 0) {
                    // 0x400 or 0x200 records the chosen branch in the local copy only; 0x400 is
                    // what later lets the Color's argb value be read.
                    if (coloredBorder) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
            } else {
                viewModelColor = null;
                premium = false;
                coloredBorder = false;
            }
            if ((dirtyFlags & 0x1a4L) != 0) {
                ObservableField<String> userNameField;
                ObservableField<String> rankNameField;
                if (viewModel1 != null) {
                    userNameField = viewModel1.getUserName();
                    rankNameField = viewModel1.getRankName();
                } else {
                    userNameField = null;
                    rankNameField = null;
                }
                // Slot 2 carries the user name and slot 5 the rank name; both feed the title text.
                updateRegistration(2, userNameField);
                updateRegistration(5, rankNameField);
                viewModelUserName = userNameField != null ? userNameField.get() : null;
                if (rankNameField != null) {
                    viewModelRankName = rankNameField.get();
                } else {
                    viewModelRankName = null;
                }
                // The label is the rankLabel string formatted with the rank name, which may be
                // null when the field or view model is missing.
                targetLabel = this.titleText.getResources().getString(R.string.rankLabel, viewModelRankName);
            } else {
                targetLabel = null;
                viewModelUserName = null;
                viewModelRankName = null;
            }
            // 0x190 = 0x100 | 0x80 | 0x10; a missing view model or field yields tier 0.
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableInt viewModelRgbTier;
                if (viewModel1 != null) {
                    viewModelRgbTier = viewModel1.getRgbTier();
                } else {
                    viewModelRgbTier = null;
                }
                updateRegistration(4, viewModelRgbTier);
                if (viewModelRgbTier != null) {
                    viewModelRgbTierValue = viewModelRgbTier.get();
                } else {
                    viewModelRgbTierValue = 0;
                }
            } else {
                viewModelRgbTierValue = 0;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> targetImageField;
                if (viewModel1 != null) {
                    targetImageField = viewModel1.getTargetImage();
                } else {
                    targetImageField = null;
                }
                updateRegistration(6, targetImageField);
                // viewModelTargetImage keeps its null initial value when the field is absent.
                if (targetImageField != null) {
                    viewModelTargetImage = targetImageField.get();
                }
            }
        } else {
            viewModelTargetImage = null;
            targetLabel = null;
            viewModelImageSm = null;
            viewModelUserName = null;
            viewModelRankName = null;
            premium = false;
            coloredBorder = false;
            viewModelRgbTierValue = 0;
        }
        // Example: premium true and a color set leads to 0x400, so colorValue = color.argb(); in
        // every other case it is 0 and the default border below is used instead.
        int colorValue = (dirtyFlags & 0x400L) != 0 && viewModelColor != null ? viewModelColor.argb() : 0;
        long borderFlags = dirtyFlags & 0x18aL;
        if (borderFlags != 0) {
            // Falls back to the defaultBorder color resource, read via premiumImage, whenever the
            // card is not premium or has no color.
            colorValue1 = coloredBorder ? colorValue : getColorFromResource(premiumImage, R.color.defaultBorder);
        }
        // The click listeners depend on no field, so they are attached only on a full invalidation
        // (0x100), which the constructor triggers.
        if ((dirtyFlags & 0x100L) != 0) {
            this.avatarImage.setOnClickListener(avatarClickListener);
            this.premiumImage.setOnClickListener(imageClickListener);
            this.cardView.setOnClickListener(labelClickListener);
        }
        // The avatar ImageView shows the target image from slot 6, while premiumImage below shows
        // the small user image from slot 0.
        if ((dirtyFlags & 0x1c0L) != 0) {
            ViewBinders.loadImagePlain(this.avatarImage, viewModelTargetImage);
        }
        if (borderFlags != 0) {
            this.premiumImage.setBorderColor(colorValue1);
        }
        // 0x182 leaves out the color bit 0x8: hasPremium is pushed when premium or the view model
        // changes, while a color-only change just recolors the border.
        if ((dirtyFlags & 0x182L) != 0) {
            this.premiumImage.setHasPremium(premium);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.premiumImage.setRgbTier(viewModelRgbTierValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.premiumImage.setUserImageUrl(viewModelImageSm);
        }
        // bindSpannedText receives the formatted label together with the rank and user names it
        // was built from.
        if ((dirtyFlags & 0x1a4L) != 0) {
            ViewBinders.bindSpannedText(this.titleText, targetLabel, viewModelRankName, viewModelUserName);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x100 outright, so the next pass refreshes every view and re-attaches the
            // click listeners.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }
    private PremiumCardBinding4(
            DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Seven local fields match the seven observable slots; the views come from mapBindings
        // indexes 2, 1, 0 and 3.
        super(bindingComponent, root, 7
            , (ImageView) bindings[2]
            , (PremiumImage) bindings[1]
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            );
        this.avatarImage.setTag(null);
        this.premiumImage.setTag(null);
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.imageClickListener = new IndexedClickListener(this, 2);
        this.avatarClickListener = new IndexedClickListener(this, 3);
        this.labelClickListener = new IndexedClickListener(this, 1);
        // Schedules the first full pass once every view and listener is in place.
        invalidateAll();
    }
}
