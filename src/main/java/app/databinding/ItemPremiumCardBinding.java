/*
 * Binds one item model to a card made of a premium image, an image view, and title, subtitle and
 * badge text views, re-applying only the parts whose inputs changed. Each of the model's nine
 * observables is registered in its own slot. A change arrives through onFieldChange, sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under the
 * lock, reads the observables matching the set bits and pushes their values into the views. Clicks
 * and long clicks on the card are routed back through onItemClick and onItemLongClick to the
 * current model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import androidx.core.content.ContextCompat;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;

public class ItemPremiumCardBinding extends PremiumItemBinding implements app.listeners.IndexedLongClickListener.LongClickTarget, app.listeners.IndexedClickListener.ClickTarget {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public ItemPremiumCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 6 tagged views into an array, and the private constructor below
        // picks them out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Both listeners are created once in the constructor and installed on the card only during a
     * full rebind.
     */
    private final android.view.View.OnLongClickListener longClickListener;
    private final android.view.View.OnClickListener clickListener;
    // Bits 0-8 mark changed observables, bit 9 a new item model, bit 10 a full rebind.
    private long mDirtyFlags = -1L;
    /**
     * Replaces every pending bit with bit 10 alone. That bit is part of every mask in
     * executeBindings, so it forces each view update, including attaching the click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1024L;
        }
        requestRebind();
    }
    /**
     * True while any bit is set. The field starts at -1 (all bits set) and only executeBindings
     * empties it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Each handler below owns one registration slot and one bit: slot n sets bit 1<<n, so slot 8
     * sets 256. Only fieldId 0, a change to the whole value, marks the bit. Returning true tells
     * the base class to schedule a rebind.
     */
    private boolean onChangeObservableField0(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField1(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField2(androidx.databinding.ObservableField ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField3(androidx.databinding.ObservableField ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField4(androidx.databinding.ObservableField ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField5(androidx.databinding.ObservableField ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField6(androidx.databinding.ObservableBoolean ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField7(androidx.databinding.ObservableField ObservableString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField8(androidx.databinding.ObservableInt ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }
    /**
     * localFieldId is the slot number passed to updateRegistration in executeBindings, so the cast
     * in each case matches the observable type registered there. An unknown slot returns false and
     * triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservableField0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeObservableField1((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeObservableField2((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeObservableField3((androidx.databinding.ObservableField) object, fieldId);
            case 4 :
                return onChangeObservableField4((androidx.databinding.ObservableField) object, fieldId);
            case 5 :
                return onChangeObservableField5((androidx.databinding.ObservableField) object, fieldId);
            case 6 :
                return onChangeObservableField6((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeObservableField7((androidx.databinding.ObservableField) object, fieldId);
            case 8 :
                return onChangeObservableField8((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only variable id 35 is accepted. It goes through setItemModel so that the dirty bit and the
     * property notification are applied; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setItemModel((app.item.ItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is read once into a local, so the null check and the call see the same object.
     * With no model the long click returns false, and position is ignored.
     */
    @Override
    public final boolean onItemLongClick(int position, android.view.View view) {
        app.item.ItemModel viewModel = mItemModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel != null);
        boolean viewModelJavaLangObjectNullViewModelOnLongClickViewVieww = false;
        if (viewModelJavaLangObjectNull) {
            viewModelJavaLangObjectNullViewModelOnLongClickViewVieww = viewModel.onLongClick(view);
        }

        return viewModelJavaLangObjectNull ? viewModelJavaLangObjectNullViewModelOnLongClickViewVieww : false;
    }
    /**
     * Same pattern for a plain click: the click goes to the current model, and nothing happens
     * when none is set.
     */
    @Override
    public final void onItemClick(int position, android.view.View view) {
        app.item.ItemModel viewModel = mItemModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel != null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(view);
        }
    }
    /**
     * Sets bit 9 rather than re-registering observers here. Bit 9 is in every read mask, so the
     * next executeBindings reads every observable of the new model. Its updateRegistration calls
     * then move the listeners from the old model's observables to the new ones.
     */
    @Override
    public void setItemModel(@Nullable app.item.ItemModel ItemModel) {
        this.mItemModel = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Flags are copied and cleared under the lock before binding. A change that lands while views
     * are being updated therefore sets fresh bits and is picked up by the next pass instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.item.ItemModel itemModel = mItemModel;
        Drawable badgeDrawable = null;
        boolean itemModelIsBorderEnabled = false;
        Color itemModelBorderColor = null;
        boolean showBorderColor = false;
        String itemModelImageUrl = null;
        String itemModelTitle = null;
        String itemModelBadgeText = null;
        boolean itemModelIsHidden = false;
        int imageViewVisibility = 0;
        String itemModelSubtitle = null;
        int itemModelRgbTier = 0;

        // Mask 2047 covers bits 0-10. Each inner block reads one observable when its own bit, bit
        // 9 or bit 10 is set; for example, 1537 is 1024 + 512 + 1 for the badge flag. With a null
        // model each observable is null, its slot is unregistered, and the defaults false, null or
        // 0 are bound.
        if ((dirtyFlags & 2047L) != 0) {
            if ((dirtyFlags & 1537L) != 0) {
                ObservableBoolean isBadgeVisible = (itemModel != null) ? itemModel.getIsBadgeVisible() : null;
                updateRegistration(0, isBadgeVisible);
                boolean badgeVisible = (isBadgeVisible != null) ? isBadgeVisible.get() : false;
                if ((dirtyFlags & 1537L) != 0) {
                    dirtyFlags |= badgeVisible ? 16384L : 8192L;
                }
                // The badge drawable is loaded from the badge view's own context, and only while
                // the badge flag is true. Null clears the end drawable.
                badgeDrawable = badgeVisible ? ContextCompat.getDrawable(this.badgeView.getContext(), DrawableRes.premiumBadge) : null;
            }
            // The border color and the border flag share mask 1546 (bits 1 and 3 plus bits 9 and
            // 10), because the color shown depends on both.
            if ((dirtyFlags & 1546L) != 0) {
                ObservableBoolean isBorderEnabled = (itemModel != null) ? itemModel.getIsBorderEnabled() : null;
                ObservableField borderColor = (itemModel != null) ? itemModel.getBorderColor() : null;
                updateRegistration(1, isBorderEnabled);
                updateRegistration(3, borderColor);
                itemModelIsBorderEnabled = (isBorderEnabled != null) ? isBorderEnabled.get() : false;
                itemModelBorderColor = (borderColor != null) ? (Color) borderColor.get() : null;
                // A border color is shown only when it is non-null and the border is enabled. Both
                // operands are plain booleans already computed, so & gives the same result as &&.
                showBorderColor = (itemModelBorderColor != null) & itemModelIsBorderEnabled;
                if ((dirtyFlags & 1546L) != 0) {
                    // Bit 4096 records that the model's own color applies, and bit 2048 the
                    // opposite. Only 4096 is tested later, in the border color computation.
                    dirtyFlags |= showBorderColor ? 4096L : 2048L;
                }
            }
            if ((dirtyFlags & 1540L) != 0) {
                ObservableField imageUrl = (itemModel != null) ? itemModel.getImageUrl() : null;
                updateRegistration(2, imageUrl);
                itemModelImageUrl = (imageUrl != null) ? (String) imageUrl.get() : null;
            }
            if ((dirtyFlags & 1552L) != 0) {
                ObservableField title = (itemModel != null) ? itemModel.getTitle() : null;
                updateRegistration(4, title);
                itemModelTitle = (title != null) ? (String) title.get() : null;
            }
            if ((dirtyFlags & 1568L) != 0) {
                ObservableField badgeText = (itemModel != null) ? itemModel.getBadgeText() : null;
                updateRegistration(5, badgeText);
                itemModelBadgeText = (badgeText != null) ? (String) badgeText.get() : null;
            }
            if ((dirtyFlags & 1600L) != 0) {
                ObservableBoolean isHidden = (itemModel != null) ? itemModel.getIsHidden() : null;
                updateRegistration(6, isHidden);
                itemModelIsHidden = (isHidden != null) ? isHidden.get() : false;
                if ((dirtyFlags & 1600L) != 0) {
                    dirtyFlags |= itemModelIsHidden ? 65536L : 32768L;
                }
                // INVISIBLE keeps the image's space in the layout while the item is hidden.
                imageViewVisibility = itemModelIsHidden ? View.INVISIBLE : View.VISIBLE;
            }
            if ((dirtyFlags & 1664L) != 0) {
                ObservableField subtitle = (itemModel != null) ? itemModel.getSubtitle() : null;
                updateRegistration(7, subtitle);
                itemModelSubtitle = (subtitle != null) ? (String) subtitle.get() : null;
            }
            if ((dirtyFlags & 1792L) != 0) {
                ObservableInt rgbTier = (itemModel != null) ? itemModel.getRgbTier() : null;
                updateRegistration(8, rgbTier);
                // rgbTier falls back to 0 when the model or its observable is null.
                itemModelRgbTier = (rgbTier != null) ? rgbTier.get() : 0;
            }
        }
        // Example: a border that is enabled and has a color gives showBorderColor true, sets bit
        // 4096, and yields the color's argb value. If the border is off or the color is null, the
        // value is replaced below by the defaultBorder resource color. When neither border input
        // is dirty, the value becomes 0, but it is then not applied to the view.
        int borderColorValue = ((dirtyFlags & 4096L) != 0 && itemModelBorderColor != null) ? itemModelBorderColor.argb() : 0;
        if ((dirtyFlags & 1546L) != 0) {
            if (!showBorderColor) {
                borderColorValue = getColorFromResource(this.premiumImage, ColorRes.defaultBorder);
            }
        }
        else {
            borderColorValue = 0;
        }
        // The hidden flag drives both the image visibility and, through ViewBinders.setFontWeight,
        // the subtitle's weight, so both update under the same mask.
        if ((dirtyFlags & 1600L) != 0) {
            this.imageView.setVisibility(imageViewVisibility);
            ViewBinders.setFontWeight(this.subtitleView, itemModelIsHidden);
        }
        if ((dirtyFlags & 1546L) != 0) {
            this.premiumImage.setBorderColor(borderColorValue);
        }
        // Mask 1538 lacks bit 3, so a border color change alone re-applies the color but not
        // setHasPremium. The flag it uses was read under mask 1546.
        if ((dirtyFlags & 1538L) != 0) {
            this.premiumImage.setHasPremium(itemModelIsBorderEnabled);
        }
        if ((dirtyFlags & 1792L) != 0) {
            this.premiumImage.setRgbTier(itemModelRgbTier);
        }
        if ((dirtyFlags & 1540L) != 0) {
            this.premiumImage.setUserImageUrl(itemModelImageUrl);
        }
        // The listeners never change, so they are attached only on a full rebind (bit 10), which
        // the constructor triggers.
        if ((dirtyFlags & 1024L) != 0) {
            this.cardView.setOnClickListener(clickListener);
            this.cardView.setOnLongClickListener(longClickListener);
        }
        if ((dirtyFlags & 1552L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemModelTitle);
        }
        if ((dirtyFlags & 1664L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, itemModelSubtitle);
        }
        // The badge drawable and the badge text are separate bindings on the same view, each with
        // its own mask.
        if ((dirtyFlags & 1537L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.badgeView, badgeDrawable);
        }
        if ((dirtyFlags & 1568L) != 0) {
            TextViewBindingAdapter.setText(this.badgeView, itemModelBadgeText);
        }
    }
    /**
     * Declares 9 observable slots and hands the superclass five of the mapped views by their array
     * index. The card view at index 0 stays in this class.
     */
    private ItemPremiumCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[5]
            , (com.sylera.raf.views.PremiumImage) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // Clearing the tags removes the binding markers from the views once they are mapped.
        this.imageView.setTag(null);
        this.premiumImage.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.badgeView.setTag(null);
        setRootTag(root);
        // Each listener is built with this binding as its target and a small id: 2 for the long
        // click, 1 for the click. The target methods here ignore their position argument.
        longClickListener = new app.listeners.IndexedLongClickListener(this, 2);
        clickListener = new app.listeners.IndexedClickListener(this, 1);
        // Sets bit 10 so that the first executeBindings binds every view and installs the
        // listeners.
        invalidateAll();
    }
    /**
     * The card view is held by this class itself, unlike the other views, which are passed to the
     * superclass constructor.
     */
    private final androidx.cardview.widget.CardView cardView;
}
