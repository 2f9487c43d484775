/*
 * Drives a premium card from a SendUserViewModel, with eight observable fields of the view model
 * feeding a PremiumImage, two text views and a button. setViewModel and onFieldChange only set
 * dirty bits under the object's lock and request a rebind. executeBindings then takes and clears
 * those bits, re-registers each observable it reads and pushes the new values to the views. The
 * button's listener is an IndexedClickListener that targets this binding, and onItemClick forwards
 * clicks to the view model's onButtonClick when a view model is set.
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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.postdialog.SendUserViewModel;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.StringRes;
import app.ui.util.ViewBinders;
import androidx.core.content.ContextCompat;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

/**
 * Binds a SendUserViewModel to a card with an image, a label, a detail text and a button. Dirty
 * bits 0x1 through 0x80 mark observable slots 0 to 7, 0x100 marks a new view model and 0x200 a
 * full rebind. Every view update checks 0x300 plus its own slot bit, so either of the top two bits
 * refreshes everything.
 */
public class PremiumColorBinding extends PremiumItemBinding5 implements IndexedClickListener.ClickTarget {

    /**
     * Both are null, so mapBindings looks for no included layouts and no id-only views, only the
     * five tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The CardView at index 0 of the mapped views. It is kept here because the superclass receives
     * only the four inner views.
     */
    @NonNull
    private final CardView root;
    /**
     * One listener instance is created in the constructor and attached again whenever the active
     * state is rebound.
     */
    @NonNull
    private final View.OnClickListener callback;

    // dirty flag
    private long bindingDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings returns the five views in index order, and the private constructor casts each
     * slot to a fixed type, so a layout with a different view type at any index fails with
     * ClassCastException.
     */
    public PremiumColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private PremiumColorBinding(DataBindingComponent bindingComponent, View root, 
            Object[] bindings) {
        // 8 is the number of observable slots, which matches onFieldChange cases 0 to 7 and the
        // updateRegistration ids used in executeBindings.
        super(bindingComponent, root, 8
                , (Button) bindings[4]
                , (PremiumImage) bindings[1]
                , (TextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                );
        // Tags are cleared once the views have been mapped, so no mapping tag is left on them.
        this.button.setTag(null);
        this.premiumImage.setTag(null);
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.labelText.setTag(null);
        this.detailText.setTag(null);
        // setRootTag links the root view back to this binding, so the binding can be found from
        // the view.
        setRootTag(root);
        // listeners
        callback = new IndexedClickListener(this, 1);
        // Replaces the all-ones initial flag value with 0x200, the full-rebind bit, and schedules
        // the first pass that fills every view.
        invalidateAll();
    }

    /**
     * The field is written before the dirty bit is set, so the rebind that follows sees the new
     * model. A null model is accepted: executeBindings then unregisters every slot and binds
     * defaults, for example inactiveButtonText on an enabled button and the default border color.
     */
    @Override
    public void setViewModel(@Nullable SendUserViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            bindingDirtyFlags |= 0x100L;
        }
        // 35 is the same variable id that setVariable routes here.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Only id 35 is accepted, and any other id returns false with nothing changed. A value for id
     * 35 that is not a SendUserViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((SendUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigns 0x200 rather than ORing it in, which drops any pending slot bits. Nothing is lost,
     * because every update block also tests 0x200.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            bindingDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including a slot bit from onFieldChange, until
     * executeBindings zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (bindingDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 detailIconVisible, 1 hasPremium, 2
     * borderColor, 3 label, 4 detail, 5 active, 6 userImageUrl, 7 rgbTier. Unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFieldSlot0((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFieldSlot1((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeFieldSlot2((ObservableField) object, fieldId);
            case 3 :
                return onChangeFieldSlot3((ObservableField) object, fieldId);
            case 4 :
                return onChangeFieldSlot4((ObservableField) object, fieldId);
            case 5 :
                return onChangeFieldSlot5((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeFieldSlot6((ObservableField) object, fieldId);
            case 7 :
                return onChangeFieldSlot7((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that an observable field reports on set, marks the
     * slot, and other ids return false. Slots 1 to 7 below follow the same rule with bits 0x2
     * through 0x80.
     */
    private boolean onChangeFieldSlot0(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    bindingDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldSlot1(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    bindingDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldSlot2(ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    bindingDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldSlot3(ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    bindingDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldSlot4(ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    bindingDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldSlot5(ObservableBoolean field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    bindingDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldSlot6(ObservableField field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    bindingDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFieldSlot7(ObservableInt field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    bindingDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Both arguments are ignored. The view model is read into a local once, so a
     * setViewModel(null) between the null check and the call cannot cause a NullPointerException.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        SendUserViewModel viewModel;
        viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onButtonClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = bindingDirtyFlags;
            bindingDirtyFlags = 0;
        }
        ObservableBoolean iconVisibleField = null;
        ObservableBoolean hasPremiumField = null;
        ObservableField<Color> borderColorField = null;
        ObservableField<String> labelField = null;
        ObservableField<String> detailField = null;
        ObservableBoolean activeField = null;
        ObservableField<String> userImageUrlField = null;
        ObservableInt rgbTierField = null;
        boolean iconVisible = false;
        Drawable detailIcon = null;
        boolean hasPremium = false;
        Color borderColor = null;
        boolean hasBorderColor = false;
        int borderColorValue = 0;
        String label = null;
        String detail = null;
        boolean active = false;
        String buttonText = null;
        boolean buttonEnabled = false;
        String userImageUrl = null;
        int rgbTier = 0;
        SendUserViewModel viewModel = this.viewModel;

        // 0x3ff covers the eight slot bits plus 0x100 and 0x200. When none of them is set, every
        // value keeps its default and no view block below runs, since each one tests some of these
        // bits.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // The observable is fetched again from the view model each pass.
                // updateRegistration moves the listener onto it, or drops the listener when it is
                // null, so a replaced field no longer triggers rebinds.
                if ((dirtyFlags & 0x301L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDetailIconVisible()
                            iconVisibleField = viewModel.getDetailIconVisible();
                        }
                        updateRegistration(0, iconVisibleField);


                        if (iconVisibleField != null) {
                            // read viewModel.getDetailIconVisible().get()
                            iconVisible = iconVisibleField.get();
                        }
                    if ((dirtyFlags & 0x301L) != 0) {
                        if(iconVisible) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                    // Only a visible icon loads the drawable; otherwise detailIcon stays null, and
                    // the end drawable of the detail text is cleared below.
                    if (iconVisible) {
                            detailIcon = ContextCompat.getDrawable(this.detailText.getContext(), DrawableRes.detailIcon);
                    }
                }
                // Slots 1 and 2 share one block because the border depends on both. For example,
                // hasPremium true with a non-null color gives hasBorderColor true, while
                // hasPremium false or a null color gives false and the default border resource.
                if ((dirtyFlags & 0x306L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getHasPremium()
                            hasPremiumField = viewModel.getHasPremium();
                            // read viewModel.getBorderColor()
                            borderColorField = viewModel.getBorderColor();
                        }
                        updateRegistration(1, hasPremiumField);
                        updateRegistration(2, borderColorField);


                        if (hasPremiumField != null) {
                            // read viewModel.getHasPremium().get()
                            hasPremium = hasPremiumField.get();
                        }
                        if (borderColorField != null) {
                            // read viewModel.getBorderColor().get()
                            borderColor = borderColorField.get();
                        }

                        // read viewModel.getHasPremium().get() && viewModel.getBorderColor().get() != null
                        hasBorderColor = (borderColor != null) & hasPremium;
                    if ((dirtyFlags & 0x306L) != 0) {
                        // 0x2000 is set only in the local copy, where it tells the argb step below
                        // to read the color; it never reaches bindingDirtyFlags.
                        if(hasBorderColor) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getLabel()
                            labelField = viewModel.getLabel();
                        }
                        updateRegistration(3, labelField);


                        if (labelField != null) {
                            // read viewModel.getLabel().get()
                            label = labelField.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getDetail()
                            detailField = viewModel.getDetail();
                        }
                        updateRegistration(4, detailField);


                        if (detailField != null) {
                            // read viewModel.getDetail().get()
                            detail = detailField.get();
                        }
                }
                // Pairs the text with clickability: an active model gives activeButtonText on a
                // disabled button, and an inactive one gives inactiveButtonText on an enabled
                // button.
                if ((dirtyFlags & 0x320L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getActive()
                            activeField = viewModel.getActive();
                        }
                        updateRegistration(5, activeField);


                        if (activeField != null) {
                            // read viewModel.getActive().get()
                            active = activeField.get();
                        }
                    if ((dirtyFlags & 0x320L) != 0) {
                        if(active) {
                                dirtyFlags |= 0x8800L;
                        }
                        else {
                                dirtyFlags |= 0x4400L;
                        }
                    }


                        // read viewModel.getActive().get() ? activeButtonText : inactiveButtonText
                        buttonText = (active) ? button.getResources().getString(StringRes.activeButtonText) : button.getResources().getString(StringRes.inactiveButtonText);


                        // read !viewModel.getActive().get()
                        buttonEnabled = !active;
                }
                if ((dirtyFlags & 0x340L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getUserImageUrl()
                            userImageUrlField = viewModel.getUserImageUrl();
                        }
                        updateRegistration(6, userImageUrlField);


                        if (userImageUrlField != null) {
                            // read viewModel.getUserImageUrl().get()
                            userImageUrl = userImageUrlField.get();
                        }
                }
                if ((dirtyFlags & 0x380L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getRgbTier()
                            rgbTierField = viewModel.getRgbTier();
                        }
                        updateRegistration(7, rgbTierField);


                        if (rgbTierField != null) {
                            // read viewModel.getRgbTier().get()
                            rgbTier = rgbTierField.get();
                        }
                }
        }
        // 0x2000 is set only when hasBorderColor is true, which already requires a non-null
        // borderColor.
        if ((dirtyFlags & 0x2000L) != 0 && borderColor != null) {



                // read viewModel.getBorderColor().get().argb()
                borderColorValue = borderColor.argb();
        }
        // Outside a slot 1 or 2 pass the value drops to 0, but it is never applied, because
        // setBorderColor below has the same 0x306 guard.
        if ((dirtyFlags & 0x306L) != 0) {



                // without a premium border color the default color is used
                if (!hasBorderColor) {
                        // The resource color is resolved through premiumImage's context.
                        borderColorValue = ViewDataBinding.getColorFromResource(premiumImage, ColorRes.defaultBorder);
                }
        }
        else {
                borderColorValue = 0;
        }
        // Focusable and clickable both follow buttonEnabled, so an active button takes neither
        // taps nor keyboard focus, while styleButton receives active itself.
        if ((dirtyFlags & 0x320L) != 0) {

            button.setFocusable(buttonEnabled);
            TextViewBindingAdapter.setText(this.button, buttonText);
            ViewBinders.styleButton(this.button, active);
            ViewBindingAdapter.setClickListener(this.button, callback, buttonEnabled);
        }
        if ((dirtyFlags & 0x306L) != 0) {


                this.premiumImage.setBorderColor(borderColorValue);
        }
        // setHasPremium reacts only to slot 1, while the border color above also reacts to slot 2.
        if ((dirtyFlags & 0x302L) != 0) {

                this.premiumImage.setHasPremium(hasPremium);
        }
        if ((dirtyFlags & 0x380L) != 0) {

                this.premiumImage.setRgbTier(rgbTier);
        }
        if ((dirtyFlags & 0x340L) != 0) {

                this.premiumImage.setUserImageUrl(userImageUrl);
        }
        // For example, setting the label field marks 0x8, so the next pass runs only the slot 3
        // read and this label update, and every other view keeps its value.
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(labelText, label);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.detailText, detailIcon);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(detailText, detail);
        }
    }
}
