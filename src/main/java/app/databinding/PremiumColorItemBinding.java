/*
 * Keeps a card row, made of a target image, a PremiumImage and a message text, in step with a
 * TargetItemModel. Each of eleven observable values from the model has its own registration slot.
 * A change in a value sets one bit in dirtyFlags, and executeBindings later takes and clears those
 * bits, re-reads only the values whose bits are set and writes only the affected views.
 * setViewModel and invalidateAll set high bits that every read mask includes, so all values are
 * reloaded. Clicks return through IndexedClickListener to onItemClick, which passes them to the
 * current model according to the listener id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.feed3.TargetItemModel;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

/**
 * Implements ClickTarget so that the three IndexedClickListener instances can report their id back
 * to onItemClick.
 */
public class PremiumColorItemBinding extends PremiumImageBinding2 implements IndexedClickListener.ClickTarget {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Bit map: 0x1 through 0x400 stand for slots 0 through 10 in order, 0x800 means a new view
     * model and 0x1000 means a full invalidate. The bits 0x2000 to 0x10000 exist only in the local
     * copy during a bind. The field is read and written only inside synchronized (this).
     */
    private long dirtyFlags;
    @NonNull
    private final CardView rootCardView;
    @NonNull
    private final View.OnClickListener pictureClickListener;
    @NonNull
    private final View.OnClickListener cardClickListener;
    @NonNull
    private final View.OnClickListener buttonClickListener;

    public PremiumColorItemBinding(@NonNull final DataBindingComponent db, @NonNull final View root) {
        // mapBindings collects the four tagged views of the layout into an array. Index 0 is the
        // card root, 1 the PremiumImage, 2 the target image and 3 the message text.
        this(db, root, ViewDataBinding.mapBindings(db, root, 4, includes, viewsWithIds));
    }

    private PremiumColorItemBinding(@NonNull final DataBindingComponent db, @NonNull final View root, @NonNull final Object[] bindings) {
        // 11 is the number of observable slots, one for each case 0 to 10 in onFieldChange.
        super(db, root, 11, (ImageView)bindings[2], (PremiumImage)bindings[1], (TextView)bindings[3]);
        dirtyFlags = -1;
        // The layout tags are needed only to find the views in mapBindings, so they are cleared
        // here.
        targetImageView.setTag((Object)null);
        premiumImage.setTag((Object)null);
        rootCardView = (CardView)bindings[0];
        rootCardView.setTag((Object)null);
        messageText.setTag((Object)null);
        setRootTag(root);
        // These ids must match the cases in onItemClick. Ids 3 and 1 both call
        // onTargetClick and id 2 calls onActorClick.
        pictureClickListener = new IndexedClickListener(this, 3);
        cardClickListener = new IndexedClickListener(this, 1);
        buttonClickListener = new IndexedClickListener(this, 2);
        // Replaces the temporary -1 with the single 0x1000 bit and asks for the first bind.
        invalidateAll();
    }

    /**
     * Called for slot 4, which executeBindings registers as the color. Bit 0x10 makes the next
     * pass recompute the border color. Only property id 0 counts; any other id returns false and
     * causes no rebind.
     */
    private boolean onChangeViewModelColor(final ObservableField field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 is the episode number, so bit 0x40 causes the message text to be formatted again.
     */
    private boolean onChangeViewModelTier(final ObservableInt field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 is the premium flag. Bit 0x4 causes both the border color and setHasPremium to be
     * updated.
     */
    private boolean onChangeViewModelPremium(final ObservableBoolean field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 is the target image, and bit 0x400 reloads it.
     */
    private boolean onChangeViewModelImage(final ObservableField field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 is the target name, which is part of the message text.
     */
    private boolean onChangeViewModelName(final ObservableField field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The name does not match the slot. Slot 0 is registered as the actor image, and bit 0x1
     * reloads the user image of the PremiumImage.
     */
    private boolean onChangeViewModelTitle(final ObservableField field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 is the RGB tier, and bit 0x80 updates setRgbTier.
     */
    private boolean onChangeViewModelTag(final ObservableInt field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 is the season number. Bit 0x2 is one of the five bits that feed the message text.
     */
    private boolean onChangeViewModelSubtitle(final ObservableInt field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the timestamp, another input to the message text.
     */
    private boolean onChangeViewModelLabel(final ObservableField field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 is the type, which controls whether the target image is visible.
     */
    private boolean onChangeViewModelCount(final ObservableInt field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is the actor name, an input to the message text.
     */
    private boolean onChangeViewModelSelected(final ObservableField field, final int id) {
        if (id == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // Routes a change by slot number. Each cast must match the type of the object that
        // executeBindings registered in that slot; for example, slot 1 holds the ObservableInt
        // season number. Unknown slots return false.
        switch (n) {
            case 0: {
                return this.onChangeViewModelTitle((ObservableField)o, n2);
            }
            case 1: {
                return this.onChangeViewModelSubtitle((ObservableInt)o, n2);
            }
            case 2: {
                return this.onChangeViewModelPremium((ObservableBoolean)o, n2);
            }
            case 3: {
                return this.onChangeViewModelLabel((ObservableField)o, n2);
            }
            case 4: {
                return this.onChangeViewModelColor((ObservableField)o, n2);
            }
            case 5: {
                return this.onChangeViewModelSelected((ObservableField)o, n2);
            }
            case 6: {
                return this.onChangeViewModelTier((ObservableInt)o, n2);
            }
            case 7: {
                return this.onChangeViewModelTag((ObservableInt)o, n2);
            }
            case 8: {
                return this.onChangeViewModelName((ObservableField)o, n2);
            }
            case 9: {
                return this.onChangeViewModelCount((ObservableInt)o, n2);
            }
            case 10: {
                return this.onChangeViewModelImage((ObservableField)o, n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean result = true;
        // 35 is the same variable id that setViewModel notifies. Any other id returns false to
        // show that this binding did not take the variable.
        if (35 == n) {
            setViewModel((TargetItemModel)o);
        }
        else {
            result = false;
        }
        return result;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // Ids come from the listeners made in the constructor. The model is read when the click
        // happens, so a click with no model is ignored, and a replaced model receives later clicks
        // without reattaching anything.
        switch (n) {
            case 3: {
                final TargetItemModel mViewModel = viewModel;
                if (mViewModel != null) {
                    mViewModel.onTargetClick();
                    break;
                }
                break;
            }
            case 2: {
                final TargetItemModel mViewModel2 = viewModel;
                if (mViewModel2 != null) {
                    mViewModel2.onActorClick();
                    break;
                }
                break;
            }
            case 1: {
                final TargetItemModel mViewModel3 = viewModel;
                if (mViewModel3 != null) {
                    mViewModel3.onTargetClick();
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable final TargetItemModel item) {
        // Bit 0x800 is part of every read mask, so the next pass re-reads all eleven values and
        // moves every registration to the new model. Click listeners are not reattached, because
        // that needs bit 0x1000.
        viewModel = item;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives during the
            // bind then sets fresh bits for the next pass and is not lost.
            dirtyFlags0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TargetItemModel mViewModel = viewModel;
        String actorImageUrl;
        String actorNameText;
        String targetNameText;
        boolean hasPremium;
        boolean hasPremiumColor;
        int rgbTier;
        String targetImageUrl;
        String timestampText;
        Color color;
        int episodeNumber;
        int seasonNumber;
        int targetVisibility;
        // 0x1FFF covers the eleven slot bits and the two high bits. If none is set, every local
        // takes its default, and no view is written because each write below tests these same
        // bits.
        if ((0x1FFFL & dirtyFlags0) != 0x0L) {
            if ((dirtyFlags0 & 0x1801L) != 0x0L) {
                ObservableField actorImage = null;
                if (mViewModel != null) {
                    actorImage = mViewModel.getActorImage();
                }
                // When there is no model, passing null removes the earlier listener from slot 0,
                // so an old model's field can no longer mark this binding dirty.
                this.updateRegistration(0, actorImage);
                if (actorImage != null) {
                    actorImageUrl = (String)actorImage.get();
                }
                else {
                    actorImageUrl = null;
                }
            }
            else {
                actorImageUrl = null;
            }
            // 0x196A is slots 1, 3, 5, 6 and 8 plus the two high bits. A change to any of these
            // five inputs re-reads all of them, because the message text is built from all five
            // together.
            if ((dirtyFlags0 & 0x196AL) != 0x0L) {
                ObservableInt seasonNumber2 = null;
                ObservableField timestamp = null;
                ObservableField actorName = null;
                ObservableInt episodeNumber2 = null;
                ObservableField targetName = null;
                if (mViewModel != null) {
                    seasonNumber2 = mViewModel.getSeasonNumber2();
                    timestamp = mViewModel.getTimestamp();
                    actorName = mViewModel.getActorName();
                    episodeNumber2 = mViewModel.getEpisodeNumber2();
                    targetName = mViewModel.getTargetName();
                }
                this.updateRegistration(1, seasonNumber2);
                this.updateRegistration(3, timestamp);
                this.updateRegistration(5, actorName);
                this.updateRegistration(6, episodeNumber2);
                this.updateRegistration(8, targetName);
                // Fields that are missing become 0 or null, so bindFormattedText must handle these
                // defaults.
                seasonNumber = seasonNumber2 != null ? seasonNumber2.get() : 0;
                if (timestamp != null) {
                    timestampText = (String)timestamp.get();
                }
                else {
                    timestampText = null;
                }
                actorNameText = actorName != null ? (String)actorName.get() : null;
                episodeNumber = episodeNumber2 != null ? episodeNumber2.get() : 0;
                if (targetName != null) {
                    targetNameText = (String)targetName.get();
                }
                else {
                    targetNameText = null;
                }
            }
            else {
                seasonNumber = 0;
                timestampText = null;
                actorNameText = null;
                episodeNumber = 0;
                targetNameText = null;
            }
            // 0x1814 is slots 2 and 4 plus the high bits. Both the premium flag and the color
            // decide the border.
            final long premiumFlags = dirtyFlags0 & 0x1814L;
            if (premiumFlags != 0x0L) {
                ObservableBoolean hasPremium4 = null;
                ObservableField color4 = null;
                if (mViewModel != null) {
                    hasPremium4 = mViewModel.getHasPremium4();
                    color4 = mViewModel.getColor4();
                }
                this.updateRegistration(2, hasPremium4);
                this.updateRegistration(4, color4);
                if (hasPremium4 != null) {
                    hasPremium = hasPremium4.get();
                }
                else {
                    hasPremium = false;
                }
                if (color4 != null) {
                    color = (Color)color4.get();
                }
                else {
                    color = null;
                }
                // For example, premium true with a null color gives false and sets 0x8000, which
                // leads to the default border. Premium true with a color set gives true and sets
                // 0x10000.
                hasPremiumColor = color != null & hasPremium;
                if (premiumFlags != 0x0L) {
                    if (hasPremiumColor) {
                        dirtyFlags0 |= 0x10000L;
                    }
                    else {
                        dirtyFlags0 |= 0x8000L;
                    }
                }
            }
            else {
                color = null;
                hasPremium = false;
                hasPremiumColor = false;
            }
            if ((dirtyFlags0 & 0x1880L) != 0x0L) {
                ObservableInt rgbTier4 = null;
                if (mViewModel != null) {
                    rgbTier4 = mViewModel.getRgbTier4();
                }
                this.updateRegistration(7, rgbTier4);
                if (rgbTier4 != null) {
                    rgbTier = rgbTier4.get();
                }
                else {
                    rgbTier = 0;
                }
            }
            else {
                rgbTier = 0;
            }
            // 0x1A00 is slot 9 plus the high bits.
            final long typeFlags = dirtyFlags0 & 0x1A00L;
            if (typeFlags != 0x0L) {
                ObservableInt type = null;
                if (mViewModel != null) {
                    type = mViewModel.getType();
                }
                this.updateRegistration(9, type);
                // Type 9 gives 8 (View.GONE). Any other type, or no type field, gives 0
                // (View.VISIBLE).
                final boolean hideTargetImage = type != null && type.get() == 9;
                if (typeFlags != 0x0L) {
                    dirtyFlags0 |= hideTargetImage ? 0x4000L : 0x2000L;
                }
                targetVisibility = hideTargetImage ? 8 : 0;
            }
            else {
                targetVisibility = 0;
            }
            // 0x1C00 is slot 10 plus the high bits.
            if ((dirtyFlags0 & 0x1C00L) != 0x0L) {
                ObservableField targetImage = null;
                if (mViewModel != null) {
                    targetImage = mViewModel.getTargetImage();
                }
                this.updateRegistration(10, targetImage);
                if (targetImage != null) {
                    targetImageUrl = (String)targetImage.get();
                }
                else {
                    targetImageUrl = null;
                }
            }
            else {
                targetImageUrl = null;
            }
        }
        else {
            targetImageUrl = null;
            episodeNumber = 0;
            hasPremium = false;
            actorImageUrl = null;
            hasPremiumColor = false;
            targetVisibility = 0;
            color = null;
            actorNameText = null;
            seasonNumber = 0;
            targetNameText = null;
            rgbTier = 0;
            timestampText = null;
        }
        // The premium ARGB value is read only when this pass took the 0x10000 branch, which
        // requires a non-null color, so color.argb() is never called on null.
        final int premiumArgb = (0x10000L & dirtyFlags0) != 0x0L && color != null ? color.argb() : 0;
        // When none of these bits is set, borderColor is left at 0, but setBorderColor below is
        // guarded by the same mask, so that 0 is never applied.
        final long borderFlags = dirtyFlags0 & 0x1814L;
        // premium users with a chosen color get that color, everyone else the default border
        final int borderColor = borderFlags != 0x0L ? hasPremiumColor ? premiumArgb : ViewDataBinding.getColorFromResource(this.premiumImage, ColorRes.defaultBorder) : 0;
        // The listeners are attached only when bit 0x1000 is set, which means after invalidateAll,
        // including the first bind from the constructor.
        if ((dirtyFlags0 & 0x1000L) != 0x0L) {
            this.targetImageView.setOnClickListener(this.pictureClickListener);
            this.premiumImage.setOnClickListener(this.buttonClickListener);
            this.rootCardView.setOnClickListener(this.cardClickListener);
        }
        if ((dirtyFlags0 & 0x1A00L) != 0x0L) {
            this.targetImageView.setVisibility(targetVisibility);
        }
        if ((dirtyFlags0 & 0x1C00L) != 0x0L) {
            ViewBinders.loadImagePlain(this.targetImageView, targetImageUrl);
        }
        if (borderFlags != 0x0L) {
            this.premiumImage.setBorderColor(borderColor);
        }
        // 0x1804 leaves out the color slot, so a change in color alone updates the border but does
        // not call setHasPremium.
        if ((dirtyFlags0 & 0x1804L) != 0x0L) {
            this.premiumImage.setHasPremium(hasPremium);
        }
        if ((dirtyFlags0 & 0x1880L) != 0x0L) {
            this.premiumImage.setRgbTier(rgbTier);
        }
        if ((dirtyFlags0 & 0x1801L) != 0x0L) {
            this.premiumImage.setUserImageUrl(actorImageUrl);
        }
        if ((dirtyFlags0 & 0x196AL) != 0x0L) {
            // All five message inputs are passed together, even when only one of them changed.
            ViewBinders.bindFormattedText(this.messageText, actorNameText, targetNameText, seasonNumber, episodeNumber, timestampText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left set means a bind is still due. This includes bits set by a change that
        // arrived after the last copy was taken.
        synchronized (this) {
            return this.dirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, which every read mask and the listener guard include, so the next
            // pass rebuilds everything.
            dirtyFlags = 4096L;
        }
        requestRebind();
    }

    static {
        // Both are null because this layout has no included layouts and no views that are found
        // only by id.
        includes = null;
        viewsWithIds = null;
    }
}
