/*
 * Binds one list row, made of a card, a PremiumImage, a name line, a subtitle line and an action
 * button, to a UserItemModel. Eight observable fields of the model are registered in slots 0–7,
 * and a change to any of them sets its own bit in mDirtyFlags. Setting the model sets 0x100, and
 * invalidateAll sets 0x200. executeBindings takes a snapshot of the flags, re-reads only the
 * fields whose bits are set, and pushes the results into the views. Clicks on the card and on the
 * button come back through onItemClick, which forwards them to the current model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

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
import app.listeners.IndexedClickListener;
import androidx.core.content.ContextCompat;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.StringRes;
import app.tutorial.follow.UserItemModel;
import app.ui.util.ViewBinders;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

/**
 * The premiumImage view and the viewModel field used below come from PremiumImageBinding3. This
 * class is the ClickTarget that both IndexedClickListener instances call back into.
 */
public class ColorItemBinding2 extends PremiumImageBinding3 implements IndexedClickListener.ClickTarget {
    /**
     * Both tables are null, so mapBindings fills every slot from the views' binding tags rather
     * than from view ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Guarded by this: each writer and the snapshot in executeBindings take the lock. The starting
     * value of -1 counts as pending until the constructor's invalidateAll replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CardView cardView;
    
    @NonNull
    private final AppCompatTextView nameText;
    
    @NonNull
    private final AppCompatTextView subtitleText;
    
    @NonNull
    private final android.widget.Button actionButton;
    // listeners
    private final View.OnClickListener firstClickListener;
    /**
     * Both listeners are created once in the constructor and kept for the binding's life. Their
     * ids, 1 for the card and 2 for the button, are the sourceId values that onItemClick switches
     * on.
     */
    private final View.OnClickListener secondClickListener;

    public ColorItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 card root, 1 premiumImage, 2 nameText, 3 subtitleText, 4
        // actionButton, which is the order the private constructor casts them in.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ColorItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable registration slots. It matches cases 0–7 in
        // onFieldChange and the eight updateRegistration calls in executeBindings.
        super(bindingComponent, root, 8
            , (PremiumImage) bindings[1]
            );
        // Clearing each tag after the cast removes the binding tag that mapBindings matched on, so
        // it does not stay on the view.
        this.premiumImage.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.nameText.setTag(null);
        this.subtitleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.subtitleText.setTag(null);
        this.actionButton = (android.widget.Button) bindings[4];
        this.actionButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        firstClickListener = new IndexedClickListener(this, 1);
        secondClickListener = new IndexedClickListener(this, 2);
        // This must run after both listeners exist. The first executeBindings then sees 0x200 and
        // attaches them to the card and the button.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting instead of OR-ing is enough, because every mask tested in
            // executeBindings includes 0x200 (0x3ff, 0x301, 0x302, 0x306, 0x308, 0x310, 0x320,
            // 0x340, 0x380, 0x200). A full rebind therefore refreshes every view and re-registers
            // every field.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 getTik, 1 getHasPremium, 2
        // getColor, 3 getFullName, 4 getUsername, 5 getImageSm, 6 getRgbTier, 7 getInList.
        // Returning true tells ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
        case 0 :
            return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangePremiumFlag((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeColorValue((ObservableField<Color>) object, fieldId);
        case 3 :
            return onChangeSubtitleText((ObservableField<String>) object, fieldId);
        case 4 :
            return onChangeTitleText((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeImageUrl((ObservableField<String>) object, fieldId);
        case 6 :
            return onChangeTierValue((ObservableInt) object, fieldId);
        case 7 :
            return onChangeLoadingFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedFlag(ObservableBoolean ObField, int fieldId) {
        // Only fieldId 0, the id an observable reports when its whole value changes, marks bit
        // 0x1. Any other id is ignored and returns false. The seven handlers below follow the same
        // pattern with bits 0x2 through 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePremiumFlag(ObservableBoolean ObField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorValue(ObservableField<Color> ObField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(ObservableField<String> ObField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(ObservableField<String> ObField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeImageUrl(ObservableField<String> ObField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTierValue(ObservableInt ObField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingFlag(ObservableBoolean ObField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is the only variable id this binding handles. Any other id returns false and leaves
        // the model untouched.
        if (35 == variableId) {
            setViewModel((UserItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserItemModel ViewModel) {
        this.viewModel = ViewModel;
        // 0x100 is in every executeBindings mask, so a new model makes the next pass re-read and
        // re-register all eight observables. This moves the listeners off the old model's fields.
        // A null model leaves each value at false, null or 0.
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // The model and its flag are stored before observers are notified and the rebind is
        // requested, so the scheduled pass reads the new model.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while bindings
        // run sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserItemModel viewModel = this.viewModel;
        Drawable viewModelSelectedBooleanToDrawable;
        boolean viewModelPremium;
        Color viewModelColorValue;
        boolean viewModelHasColorAndPremium;
        String viewModelSubtitleText;
        String viewModelTitleText;
        String viewModelImageUrl;
        int viewModelRgbTier;
        boolean viewModelLoading;
        String actionButtonText;

        // bits 0x1-0x80: observable fields, 0x100: view model, 0x200: full rebind
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each block below runs only when its own bit, 0x100 or 0x200 is set; otherwise its
            // values fall back to false, null or 0. The matching view setter further down is
            // skipped by the same mask. For example, if only the username changes, dirtyFlags is
            // 0x10, so only the 0x310 block reads getUsername and only nameText's text is updated.
            if ((dirtyFlags & 0x301L) != 0) {
                    ObservableBoolean viewModelSelected = null;
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.getTik();
                    }
                    // Re-registering slot 0 on each pass through this block keeps the listener on
                    // the current model's field. A null field clears the slot.
                    updateRegistration(0, viewModelSelected);

                    boolean viewModelSelectedGet = false;
                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
                // The bits 0x400 through 0x8000 are set only on this local copy to record which
                // branch was taken, and they never reach mDirtyFlags. Only 0x8000 is read again,
                // for the border color.
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // When selected, nameText shows the selectedIcon drawable at its end. When not
                    // selected or when there is no model, null is passed, which removes the
                    // drawable.
                    viewModelSelectedBooleanToDrawable = ((viewModelSelectedGet) ? (ContextCompat.getDrawable(nameText.getContext(), DrawableRes.selectedIcon)) : (null));
            }
            else {
                    viewModelSelectedBooleanToDrawable = null;
            }
            // Premium flag and color share one block because the border color needs both, so a
            // change to either (0x2 or 0x4) recomputes it. With a non-null color and premium true,
            // 0x8000 is set; otherwise 0x4000 is set.
            if ((dirtyFlags & 0x306L) != 0) {
                    ObservableBoolean viewModelPremiumField = null;
                    ObservableField<Color> viewModelColor = null;
                    if (viewModel != null) {
                        // read viewModel.premium
                        viewModelPremiumField = viewModel.getHasPremium();
                        // read viewModel.colorValue
                        viewModelColor = viewModel.getColor();
                    }
                    updateRegistration(1, viewModelPremiumField);
                    updateRegistration(2, viewModelColor);

                    if (viewModelPremiumField != null) {
                        // read viewModel.premium.get()
                        viewModelPremium = viewModelPremiumField.get();
                    }
                    else {
                        viewModelPremium = false;
                    }
                    if (viewModelColor != null) {
                        // read viewModel.colorValue.get()
                        viewModelColorValue = viewModelColor.get();
                    }
                    else {
                        viewModelColorValue = null;
                    }

                    // read viewModel.colorValue != null & viewModel.premium.get()
                    viewModelHasColorAndPremium = (viewModelColorValue != null) & viewModelPremium;
                if((dirtyFlags & 0x306L) != 0) {
                    if(viewModelHasColorAndPremium) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
            else {
                    viewModelPremium = false;
                    viewModelColorValue = null;
                    viewModelHasColorAndPremium = false;
            }
            // Subtitle text comes from getFullName. A missing model or field passes null, and
            // subtitleText then shows no text.
            if ((dirtyFlags & 0x308L) != 0) {
                    ObservableField<String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getFullName();
                    }
                    updateRegistration(3, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleText = viewModelSubtitle.get();
                    }
                    else {
                        viewModelSubtitleText = null;
                    }
            }
            else {
                    viewModelSubtitleText = null;
            }
            // Name text comes from getUsername. It is updated separately from the end drawable
            // that the 0x301 block sets on the same view.
            if ((dirtyFlags & 0x310L) != 0) {
                    ObservableField<String> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getUsername();
                    }
                    updateRegistration(4, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleText = viewModelTitle.get();
                    }
                    else {
                        viewModelTitleText = null;
                    }
            }
            else {
                    viewModelTitleText = null;
            }
            // The image URL comes from getImageSm and is passed to setUserImageUrl unchanged,
            // including null.
            if ((dirtyFlags & 0x320L) != 0) {
                    ObservableField<String> viewModelImage = null;
                    if (viewModel != null) {
                        // read viewModel.image
                        viewModelImage = viewModel.getImageSm();
                    }
                    updateRegistration(5, viewModelImage);

                    if (viewModelImage != null) {
                        // read viewModel.image.get()
                        viewModelImageUrl = viewModelImage.get();
                    }
                    else {
                        viewModelImageUrl = null;
                    }
            }
            else {
                    viewModelImageUrl = null;
            }
            // The tier falls back to 0 when the model or its field is missing.
            if ((dirtyFlags & 0x340L) != 0) {
                    ObservableInt viewModelRgbTier3 = null;
                    if (viewModel != null) {
                        // read viewModel.rgbTier
                        viewModelRgbTier3 = viewModel.getRgbTier();
                    }
                    updateRegistration(6, viewModelRgbTier3);

                    if (viewModelRgbTier3 != null) {
                        // read viewModel.rgbTier.get()
                        viewModelRgbTier = viewModelRgbTier3.get();
                    }
                    else {
                        viewModelRgbTier = 0;
                    }
            }
            else {
                    viewModelRgbTier = 0;
            }
            // getInList drives the button: true picks loadingButtonText and false picks
            // idleButtonText. The same flag is later handed to ViewBinders.styleButton.
            if ((dirtyFlags & 0x380L) != 0) {
                    ObservableBoolean viewModelLoading3 = null;
                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading3 = viewModel.getInList();
                    }
                    updateRegistration(7, viewModelLoading3);

                    if (viewModelLoading3 != null) {
                        // read viewModel.loading.get()
                        viewModelLoading = viewModelLoading3.get();
                    }
                    else {
                        viewModelLoading = false;
                    }
                if((dirtyFlags & 0x380L) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    actionButtonText = actionButton.getResources().getString(((viewModelLoading) ? (StringRes.loadingButtonText) : (StringRes.idleButtonText)));
            }
            else {
                    viewModelLoading = false;
                    actionButtonText = null;
            }
        }
        else {
            // Reached only when no bit within 0x3ff is set, and every view setter below is then
            // skipped as well.
            viewModelLoading = false;
            viewModelSelectedBooleanToDrawable = null;
            viewModelSubtitleText = null;
            viewModelPremium = false;
            viewModelColorValue = null;
            viewModelHasColorAndPremium = false;
            viewModelTitleText = null;
            viewModelRgbTier = 0;
            actionButtonText = null;
            viewModelImageUrl = null;
        }
        // batch finished
        int premiumImageBorderColor = ((dirtyFlags & 0x8000L) != 0 && viewModelColorValue != null) ? viewModelColorValue.argb() : 0;
        // There are three outcomes. If 0x306 is dirty and both color and premium are present, the
        // border is the color's argb(). If 0x306 is dirty otherwise, it is the defaultBorder
        // resource color. If 0x306 is clean, it is 0, which is never applied because the setter
        // below uses the same test.
        if ((dirtyFlags & 0x306L) != 0) {
            if (!viewModelHasColorAndPremium) {
                premiumImageBorderColor = ViewDataBinding.getColorFromResource(premiumImage, ColorRes.defaultBorder);
            }
        }
        else {
            premiumImageBorderColor = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x306L) != 0) {
            this.premiumImage.setBorderColor(premiumImageBorderColor);
        }
        // The premium flag alone (0x302) drives setHasPremium, while the border above also depends
        // on the color.
        if ((dirtyFlags & 0x302L) != 0) {
            this.premiumImage.setHasPremium(viewModelPremium);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.premiumImage.setRgbTier(viewModelRgbTier);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.premiumImage.setUserImageUrl(viewModelImageUrl);
        }
        // Listeners are attached only on a full rebind. The constructor's invalidateAll makes sure
        // the first pass is one.
        if ((dirtyFlags & 0x200L) != 0) {
            this.cardView.setOnClickListener(firstClickListener);
            this.actionButton.setOnClickListener(secondClickListener);
        }
        // selected (0x301) and username (0x310) update nameText independently, so either one can
        // change without touching the other.
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.nameText, viewModelSelectedBooleanToDrawable);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            ViewBinders.styleButton(this.actionButton, viewModelLoading);
        }
    }

    /**
     * sourceId names the listener: 1 is the card and leads to openProfile, 2 is the action button
     * and leads to toggleInList. The model is read once into a local. A null model makes the click
     * do nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        UserItemModel viewModel = this.viewModel;

        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    viewModel.openProfile();
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.toggleInList();
                }
                break;
            }
        }
    }
}
