/*
 * Binds a ChatDetailViewModel to the chat-detail toolbar. Five observables on the model (image
 * URL, badge flag, premium flag, colour and tier) drive the PremiumImage and the end drawable of
 * the title. Each observable's change handler ORs one bit into mDirtyFlags, setViewModel ORs in
 * 0x20, and invalidateAll resets the flags to 0x40. executeBindings then takes and clears the
 * flags under the lock, re-reads and re-registers only the groups whose mask matches, and pushes
 * the values to the views. onFieldChange routes by the local field ids 0 to 4 that executeBindings
 * passes to updateRegistration, so the two must stay in step.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.ViewIds;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.ui.chat.detail.container.ChatDetailViewModel;
import com.sylera.raf.views.PremiumImage;

/**
 * The public view fields and the viewModel field live in ChatDetailToolbarBinding; this class
 * fills the views and reads viewModel.
 */
public class ChatDetailBinding extends ChatDetailToolbarBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views found by id are placed in fixed slots of the bindings array. Slots 0 to 2 hold the
     * tagged root, image and title, and the private constructor casts the slots in that order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.toolbar, 3);
        sViewsWithIds.put(ViewIds.frameLayout, 4);
    }

    // views
    private final CoordinatorLayout coordinatorLayout;

    /**
     * mapBindings walks root and fills a five-slot array, so the slot numbers here, in
     * sViewsWithIds and in the casts below must agree.
     */
    public ChatDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChatDetailBinding(DataBindingComponent baseBindingComponent, View root,
            Object[] bindings) {
        // The 5 passed up is the number of observables this binding can register, one for each
        // local field id from 0 to 4.
        super(baseBindingComponent, root, 5
                , (FrameLayout) bindings[4]
                , (Toolbar) bindings[3]
                , (PremiumImage) bindings[1]
                , (AppCompatTextView) bindings[2]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root, image and title. The toolbar and
        // frame layout were found by id and are left as they are.
        this.coordinatorLayout.setTag(null);
        this.userImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags ends construction at 0x40 and the first
        // pass fills every view.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 0x1 (image URL). Any other id returns false, so no rebind is
     * requested.
     */
    private boolean onChangeViewModelUserImage(ObservableField<String> ViewModelUserImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 marks the badge flag, which controls the title's end drawable.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 marks the premium flag. It feeds both the border colour and setHasPremium.
     */
    private boolean onChangeViewModelPremium(ObservableBoolean ViewModelPremium, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 marks the colour, which affects only the border.
     */
    private boolean onChangeViewModelPremiumColor(ObservableField<Color> ViewModelPremiumColor, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 marks the tier.
     */
    private boolean onChangeViewModelTier(ObservableInt ViewModelTier, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelUserImage((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeViewModelPremium((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeViewModelPremiumColor((ObservableField<Color>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelTier((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    // mViewModel変数をAndroid Databindingに設定するためのメソッド
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 35 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((ChatDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is in every group mask, so every view is refreshed from the new model. A null model
     * drives the values to their defaults: no image URL, no badge, the default border and tier 0.
     */
    public void setViewModel(ChatDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatDetailViewModel viewModel = this.viewModel;
        String viewModelUserImageUrlGet = null;
        Drawable titleBadgeDrawable = null;
        boolean viewModelPremiumGet = false;
        Color viewModelPremiumColorGet = null;
        boolean viewModelPremiumGetAndViewModelColorNotNull = false;
        int viewModelTierGet = 0;
        // 0x7f covers bits 0x1 to 0x40. With none of them set, no observable is read and no branch
        // bit is added.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Each group mask is its own bit plus 0x20 (new model) plus 0x40 (invalidate): for the
            // image URL, 0x1 | 0x20 | 0x40 = 0x61.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<String> viewModelUserImage = ((viewModel != null) ? viewModel.getImageUrl() : null);
                // Registering on each pass moves the listener to whatever observable the current
                // model returns, or drops it when that observable is null.
                updateRegistration(0, viewModelUserImage);

                if (viewModelUserImage != null) {
                    viewModelUserImageUrlGet = viewModelUserImage.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean viewModelVisible = ((viewModel != null) ? viewModel.getShowTik() : null);
                updateRegistration(1, viewModelVisible);

                boolean viewModelVisibleGet = false;
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                }

                // Records the branch taken in the local flag copy: 0x100 when the badge is shown,
                // 0x80 when it is not.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModelVisibleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // The badge is loaded from resources only when the flag is true. Otherwise null is
                // passed on, which clears the end drawable.
                titleBadgeDrawable = ((viewModelVisibleGet) ? (ContextCompat.getDrawable(titleText.getContext(), DrawableRes.titleBadge)) : (null));
            }
            // 0x6c joins premium (0x4) and colour (0x8) because the border depends on both. For
            // example, a colour-only change (0x8) still recomputes the border.
            if ((dirtyFlags & 0x6cL) != 0) {
                ObservableBoolean viewModelPremium = ((viewModel != null) ? viewModel.getHasPremium() : null);
                ObservableField<Color> viewModelColor = ((viewModel != null) ? viewModel.getRgbColor() : null);

                updateRegistration(2, viewModelPremium);
                updateRegistration(3, viewModelColor);

                if (viewModelPremium != null) {
                    viewModelPremiumGet = viewModelPremium.get();
                }
                if (viewModelColor != null) {
                    viewModelPremiumColorGet = viewModelColor.get();
                }

                // The premium colour is used only when premium is true and a colour is set.
                // Premium with no colour falls back to the default border, the same as
                // non-premium.
                viewModelPremiumGetAndViewModelColorNotNull = (viewModelPremiumGet) && (viewModelPremiumColorGet != null);
                // Bit 0x400 marks the premium-colour case and is read below when the border colour
                // is chosen. Bit 0x200 marks the default case.
                if ((dirtyFlags & 0x6cL) != 0) {
                    if (viewModelPremiumGetAndViewModelColorNotNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

            }
            // The tier group 0x70 is 0x10 plus the model and invalidate bits. A null model or
            // field leaves the tier at 0.
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableInt viewModelTier = ((viewModel != null) ? viewModel.getRgbTier() : null);

                updateRegistration(4, viewModelTier);

                if (viewModelTier != null) {
                    viewModelTierGet = viewModelTier.get();
                }
            }
        }
        // Premium true with a colour set gives 0x400 and the colour's argb. Premium false, or a
        // null colour, leaves 0 here, and the next branch swaps in ColorRes.defaultBorder.
        int userImageBorderColor = ((dirtyFlags & 0x400L) != 0 && viewModelPremiumColorGet != null) ? viewModelPremiumColorGet.argb() : 0;
        if ((dirtyFlags & 0x6cL) != 0) {
            if (!viewModelPremiumGetAndViewModelColorNotNull) {
                userImageBorderColor = ViewDataBinding.getColorFromResource(userImage, ColorRes.defaultBorder);
            }
        } else {
            // Outside the 0x6c group the value is zeroed, but the border is set only when 0x6c is
            // dirty, so this 0 never reaches the view.
            userImageBorderColor = 0;
        }


        if ((dirtyFlags & 0x6cL) != 0) {
            this.userImage.setBorderColor(userImageBorderColor);
        }

        // The premium flag is pushed only on 0x64 (premium, model or invalidate), so a colour-only
        // change updates the border without setting the flag again.
        if ((dirtyFlags & 0x64L) != 0) {
            this.userImage.setHasPremium(viewModelPremiumGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.userImage.setRgbTier(viewModelTierGet);
        }
        // The URL is null when the model or its field is null.
        if ((dirtyFlags & 0x61L) != 0) {
            this.userImage.setUserImageUrl(viewModelUserImageUrlGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // The end drawable is rewritten on badge, model or invalidate passes, and a null
            // drawable removes it.
            TextViewBindingAdapter.setDrawableEnd(this.titleText, titleBadgeDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any dirty bit is waiting for executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x40 rather than ORing it in. Every group mask includes
            // 0x40, so the next pass re-reads all observables and rewrites all views.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
