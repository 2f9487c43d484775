/*
 * Binds a ContentItemModel to a card showing a PremiumImage, an icon and a title text, and routes
 * clicks on the card, image and icon back to the model. Each of the model's nine observables has a
 * change handler that ORs one bit (0x1 to 0x100) into mDirtyFlags, setViewModel adds 0x200, and
 * invalidateAll resets the flags to 0x400. executeBindings takes and clears these bits, re-reads
 * each group whose mask matches, re-registers those observables under local ids 0 to 8, and writes
 * only the affected views. Click listeners are attached only in passes that carry 0x400.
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
import androidx.databinding.ViewDataBinding;

import app.listeners.IndexedClickListener;
import app.feed3.ContentItemModel;
import app.resources2.ColorRes;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

/**
 * Implements ClickTarget so the binding can be handed to each IndexedClickListener built in the
 * constructor.
 */
public class UserAvatarBinding extends PremiumItemBinding4 implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id table, all four views are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final CardView cardView;

    /**
     * The three listeners are created once and reused. Because onItemClick reads mViewModel at
     * click time, a new model does not require attaching them again.
     */
    private final View.OnClickListener onPremiumClick;

    private final View.OnClickListener onIconClick;

    private final View.OnClickListener onCardClick;

    /**
     * mapBindings fills four slots: 0 is the card root, 1 the premium image, 2 the icon and 3 the
     * title text. The private constructor casts them in that order.
     */
    public UserAvatarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserAvatarBinding(DataBindingComponent baseBindingComponent, View root,
            Object[] bindings) {
        // 9 is the number of observables, one for each local id from 0 to 8.
        super(baseBindingComponent, root, 9
                , (ImageView) bindings[2]
                , (PremiumImage) bindings[1]
                , (TextView) bindings[3]
        );
        this.iconImage.setTag(null);
        this.premiumImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The indices given here are the ones onItemClick switches on: 2 for the premium image, 3
        // for the icon and 1 for the card.
        onPremiumClick = new IndexedClickListener(this, 2);
        onIconClick = new IndexedClickListener(this, 3);
        onCardClick = new IndexedClickListener(this, 1);
        // Sets 0x400 only after the listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks bit 0x1 (user image URL). Other ids return false and request no rebind.
     * The handlers below follow the same pattern with one bit each.
     */
    private boolean onChangeViewModelUserImageUrl(ObservableField<String> ViewModelUserImageUrl, int fieldId) {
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
     * Bit 0x2 marks premium, which feeds both the border colour and setHasPremium.
     */
    private boolean onChangeViewModelPremium(ObservableBoolean ViewModelPremium, int fieldId) {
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
     * Bit 0x4 marks the subtitle, one of the four label inputs.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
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
     * Bit 0x8 marks the premium colour, which affects only the border.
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
     * Bit 0x10 marks the title.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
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

    /**
     * Bit 0x20 marks the tier.
     */
    private boolean onChangeViewModelRgbTier(ObservableInt ViewModelRgbTier, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x40 marks the detail.
     */
    private boolean onChangeViewModelDetail(ObservableField<String> ViewModelDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 marks the type, which drives both the label and the icon visibility.
     */
    private boolean onChangeViewModelType(ObservableInt ViewModelType, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x100 marks the icon URL.
     */
    private boolean onChangeViewModelIconUrl(ObservableField<String> ViewModelIconUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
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
                return onChangeViewModelUserImageUrl((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelPremium((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelPremiumColor((ObservableField<Color>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelRgbTier((ObservableInt) object, fieldId);
            }
            case 6: {
                return onChangeViewModelDetail((ObservableField<String>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelType((ObservableInt) object, fieldId);
            }
            case 8: {
                return onChangeViewModelIconUrl((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    // mViewModel変数をAndroid Databindingに設定するためのメソッド
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 35 is taken. Other ids return false.
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((ContentItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        switch(viewId) {
            case 2: {
                ContentItemModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onPremiumClick();
                }
                break;
            }
            case 3: {
                ContentItemModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onItemClick();
                }
                break;
            }
            case 1: {
                ContentItemModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onItemClick();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void setViewModel(ContentItemModel viewModel) {
        // Bit 0x200 is in every group mask except the listener-only 0x400 check, so the views are
        // refreshed from the new model while the existing listeners stay attached.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and zeroes mDirtyFlags under the lock, so changes made during the pass set
        // bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentItemModel viewModel = mViewModel;
        String viewModelUserImageUrlGet = null;
        boolean viewModelPremiumGet = false;
        String viewModelTitleGet = null;
        String viewModelDetailGet = null;
        String viewModelSubtitleGet = null;
        int viewModelTypeGet = 0;
        int iconVisibility = 0;
        int viewModelRgbTierGet = 0;
        String viewModelIconUrlGet = null;
        boolean viewModelColorNotNull = false;
        Color viewModelColorValue = null;
        int premiumImageBorderColor = 0;
        // 0x7ff covers bits 0x1 through 0x400. A pass that carries only branch bits reads nothing.
        if ((dirtyFlags & 0x7ffL) != 0) {

            // 0x601 is 0x1 (image URL) plus 0x200 (model) plus 0x400 (all).
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableField<String> viewModelUserImageUrl = ((viewModel != null) ? viewModel.getUserImageUrl() : null);
                updateRegistration(0, viewModelUserImageUrl);

                if (viewModelUserImageUrl != null) {
                    viewModelUserImageUrlGet = viewModelUserImageUrl.get();
                }
            }
            // 0x60a joins premium (0x2) and colour (0x8), so a colour-only change still recomputes
            // the border.
            if ((dirtyFlags & 0x60aL) != 0) {
                ObservableBoolean viewModelPremium = ((viewModel != null) ? viewModel.getPremium() : null);
                ObservableField<Color> viewModelColor = ((viewModel != null) ? viewModel.getPremiumColor() : null);
                updateRegistration(1, viewModelPremium);
                updateRegistration(3, viewModelColor);

                if (viewModelPremium != null) {
                    viewModelPremiumGet = viewModelPremium.get();
                }
                if (viewModelColor != null) {
                    viewModelColorValue = viewModelColor.get();
                }

                // True only when premium is on and a colour is present. Premium off with a colour
                // set still gives false.
                viewModelColorNotNull = (viewModelPremiumGet) && (viewModelColorValue != null);
                if ((dirtyFlags & 0x60aL) != 0) {
                    // Bit 0x4000 marks the premium-colour case and is read when the border colour
                    // is computed. Bit 0x2000 marks the default case.
                    if (viewModelColorNotNull) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            // 0x6d4 joins subtitle 0x4, title 0x10, detail 0x40 and type 0x80 with 0x600. All four
            // feed one label call, so any one of them changing re-reads all four.
            if ((dirtyFlags & 0x6d4L) != 0) {
                ObservableField<String> viewModelSubtitle = ((viewModel != null) ? viewModel.getSubtitle() : null);
                ObservableField<String> viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);
                ObservableField<String> viewModelDetail = ((viewModel != null) ? viewModel.getDetail() : null);
                ObservableInt viewModelType = ((viewModel != null) ? viewModel.getType() : null);

                updateRegistration(2, viewModelSubtitle);
                updateRegistration(4, viewModelTitle);
                updateRegistration(6, viewModelDetail);
                updateRegistration(7, viewModelType);

                if (viewModelSubtitle != null) {
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
                if (viewModelDetail != null) {
                    viewModelDetailGet = viewModelDetail.get();
                }
                if (viewModelType != null) {
                    viewModelTypeGet = viewModelType.get();
                }

                // 0x680 narrows the icon visibility to type, model or full passes. A title-only
                // change (0x10) leaves the icon's visibility untouched.
                if ((dirtyFlags & 0x680L) != 0) {
                    // type 9 hides the icon
                    boolean viewModelTypeHidesIcon = viewModelTypeGet == 9;
                    if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModelTypeHidesIcon) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    // Type 9 gives GONE. Any other value, including the 0 that results from a null
                    // model or field, gives VISIBLE.
                    iconVisibility = ((viewModelTypeHidesIcon) ? (View.GONE) : (View.VISIBLE));
                }
            }
            // 0x620 is the tier bit plus the model and full bits. The tier is 0 when the model or
            // field is null.
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableInt viewModelRgbTier = ((viewModel != null) ? viewModel.getRgbTier() : null);

                updateRegistration(5, viewModelRgbTier);

                if (viewModelRgbTier != null) {
                    viewModelRgbTierGet = viewModelRgbTier.get();
                }
            }
            // 0x700 is the icon URL bit plus the model and full bits.
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> viewModelIconUrl = ((viewModel != null) ? viewModel.getIconUrl() : null);

                updateRegistration(8, viewModelIconUrl);

                if (viewModelIconUrl != null) {
                    viewModelIconUrlGet = viewModelIconUrl.get();
                }
            }
        }
        // Premium on with a colour set gives 0x4000 and the colour's argb. Otherwise this stays 0,
        // and the next step swaps in ColorRes.defaultBorder.
        int premiumColorArgb = ((dirtyFlags & 0x4000L) != 0 && viewModelColorValue != null) ? viewModelColorValue.argb() : 0;
        if ((dirtyFlags & 0x60aL) != 0) {
                premiumImageBorderColor = (viewModelColorNotNull) ? (premiumColorArgb) : (ViewDataBinding.getColorFromResource(premiumImage, ColorRes.defaultBorder));
        }

        // Listeners are attached only in a 0x400 pass, which comes from the constructor's
        // invalidateAll or a later invalidateAll call.
        if ((dirtyFlags & 0x400L) != 0) {
            this.iconImage.setOnClickListener(onIconClick);
            this.premiumImage.setOnClickListener(onPremiumClick);
            this.cardView.setOnClickListener(onCardClick);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.iconImage.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // The URL passed here is null when the model or its field is null.
            ViewBinders.loadImagePlain(this.iconImage, viewModelIconUrlGet);
        }
        if ((dirtyFlags & 0x60aL) != 0) {
            this.premiumImage.setBorderColor(premiumImageBorderColor);
        }

        // 0x602 omits the colour bit, so a colour-only change updates the border without setting
        // the premium flag again.
        if ((dirtyFlags & 0x602L) != 0) {
            this.premiumImage.setHasPremium(viewModelPremiumGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.premiumImage.setRgbTier(viewModelRgbTierGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            this.premiumImage.setUserImageUrl(viewModelUserImageUrlGet);
        }
        if ((dirtyFlags & 0x6d4L) != 0) {
            // All four values go in one call, which is why any of their bits re-runs it. With no
            // model they arrive as null, null, 0 and null.
            ViewBinders.bindLocalizedLabel(this.titleText, viewModelTitleGet, viewModelDetailGet, viewModelTypeGet, viewModelSubtitleGet);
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
            // Replaces the flags with 0x400, which every mask checked in executeBindings includes,
            // so the next pass rebinds every view and attaches the listeners again.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
