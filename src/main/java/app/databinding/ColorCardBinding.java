/*
 * Binds a log-item model to a card: a premium-styled image with border color, premium state, color
 * tier and picture, plus a title built from username, comment, type and timestamp. The model's
 * observables sit in eight slots. A change to one reaches onFieldChange, which sets its dirty bit
 * and returns true so a pass is scheduled. executeBindings then takes the bits, re-reads only the
 * affected groups and pushes them to the views. Taps on the card and the image go through
 * IndexedClickListener into onItemClick, which forwards them to the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.feed4.LogItemViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

/**
 * Binds a LogItemViewModel to a card, an image and a title. Each of the eight model observables
 * owns one dirty bit from 0x1 to 0x80. A new model owns 0x100, and the initial pass from invalidateAll() owns
 * 0x200.
 */
public class ColorCardBinding extends PremiumCardBinding3 implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Attached to the card on the first pass; its id 1 makes onItemClick call onActionClick.
     */
    private final View.OnClickListener firstClickListener;

    /**
     * Attached to the image on the first pass; its id 2 makes onItemClick call onProfileClick.
     */
    private final View.OnClickListener secondClickListener;

    /**
     * Starts with every bit set. The constructor's invalidateAll() call then replaces it with 0x200.
     */
    private long dirtyFlags = -1L;

    public ColorCardBinding(DataBindingComponent component, View view) {
        // mapBindings collects three views by their binding tags, since no view-id map or included
        // layouts are given; the private constructor casts them by index.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, includedLayouts, viewIdMap));
    }

    private ColorCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // 8 observable slots, matching localFieldId 0 to 7 in onFieldChange and the
        // updateRegistration calls in executeBindings().
        super(component, root, 8
                , (PremiumImage) bindings[1]
                , (CardView) bindings[0]
                , (TextView) bindings[2]
        );
        this.image.setTag(null);
        this.card.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listener ids are passed back to onItemClick
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Replaces the all-ones flags with 0x200. Every group mask in executeBindings() includes 0x200, so the
        // first pass reads all fields and attaches the listeners.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings(). Each slot sets only its own
        // dirty bit, so a change re-runs just the views depending on it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPremium((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTimestamp((ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelColor((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelComment((ObservableField) object, fieldId);
            case 4 :
                return onChangeViewModelImage((ObservableField) object, fieldId);
            case 5 :
                return onChangeViewModelRgbTier((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelUsername((ObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelType((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change these observable types report when set. Any other id
     * returns false, so no pass follows. The other seven handlers follow the same pattern, each
     * with its own bit.
     */
    private boolean onChangeViewModelHasPremium(ObservableBoolean ViewModelHasPremium, int fieldId) {
        if (fieldId == 0) {
            // The lock pairs with the snapshot in executeBindings, so a bit set during a pass
            // either lands in that snapshot or waits for the next one.
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimestamp(ObservableField ViewModelTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(ObservableField ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelComment(ObservableField ViewModelComment, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImage(ObservableField ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRgbTier(ObservableInt ViewModelRgbTier, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(ObservableField ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(ObservableInt ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 35 is handled, cast to LogItemViewModel; every other id returns false
        // to show the variable is not part of this layout.
        if (35 == variableId) {
            setViewModel((LogItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int id, View view) {
        switch(id) {
            case 1: {
                LogItemViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onActionClick();
                }
                break;
            }
            case 2: {
                LogItemViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onProfileClick();
                }
                break;
            }
    }
    }

    @Override
    public void setViewModel(LogItemViewModel ViewModel) {
        // The model is stored before the bit is set, so the pass that requestRebind schedules
        // reads the new model; notifyPropertyChanged(35) reports the change to property listeners.
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is part of every group mask in executeBindings(), so a new model re-reads every field and
            // re-registers every slot.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock takes this pass's work in one step; a change during
        // the pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LogItemViewModel viewModel = this.viewModel;
        ObservableBoolean modelHasPremium = null;
        ObservableField modelColor = null;
        ObservableField modelTimestamp = null;
        ObservableField modelComment = null;
        ObservableField modelUsername = null;
        ObservableInt modelType = null;
        ObservableField modelImage = null;
        ObservableInt modelRgbTier = null;
        boolean viewModelHasPremium = false;
        Color viewModelColor = null;
        boolean colorNotNullAndHasPremium = false;
        String viewModelTimestamp = null;
        String viewModelComment = null;
        String viewModelUsername = null;
        int viewModelType = 0;
        String viewModelImage = null;
        int viewModelRgbTier = 0;

        // 0x3ff covers every bit from 0x1 to 0x200, so nothing is read when no input changed.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x305 is hasPremium (0x1), color (0x4), new model (0x100) and initial pass (0x200);
            // both values are read together because the border color depends on both.
            if ((dirtyFlags & 0x305L) != 0) {


                    // With no model the observables stay null. Registering null for a slot drops
                    // any listener left from a previous model, and the values fall back to false
                    // and null.
                    if (viewModel != null) {
                        // read viewModel.hasPremium
                        modelHasPremium = viewModel.getHasPremium();
                        // read viewModel.color
                        modelColor = viewModel.getColor();
                    }
                    updateRegistration(0, modelHasPremium);
                    updateRegistration(2, modelColor);


                    if (modelHasPremium != null) {
                        viewModelHasPremium = modelHasPremium.get();
                    }
                    if (modelColor != null) {
                        viewModelColor = (Color) modelColor.get();
                    }


                    // read viewModel.color != null && viewModel.hasPremium
                    colorNotNullAndHasPremium = viewModelColor != null & viewModelHasPremium;
                // The branch bits go only into the local copy: 0x800 marks that the color's argb
                // is needed, 0x400 that the default border is.
                if((dirtyFlags & 0x305L) != 0) {
                    if(colorNotNullAndHasPremium) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            // 0x3ca is timestamp (0x2), comment (0x8), username (0x40) and type (0x80), plus 0x100
            // and 0x200; the title needs all four, so a change to any one re-reads them all.
            if ((dirtyFlags & 0x3caL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.timestamp
                        modelTimestamp = viewModel.getTimestamp();
                        // read viewModel.comment
                        modelComment = viewModel.getComment();
                        // read viewModel.username
                        modelUsername = viewModel.getUsername();
                        // read viewModel.type
                        modelType = viewModel.getType();
                    }
                    updateRegistration(1, modelTimestamp);
                    updateRegistration(3, modelComment);
                    updateRegistration(6, modelUsername);
                    updateRegistration(7, modelType);


                    if (modelTimestamp != null) {
                        viewModelTimestamp = (String) modelTimestamp.get();
                    }
                    if (modelComment != null) {
                        viewModelComment = (String) modelComment.get();
                    }
                    if (modelUsername != null) {
                        viewModelUsername = (String) modelUsername.get();
                    }
                    if (modelType != null) {
                        viewModelType = modelType.get();
                    }
            }
            // 0x310 is the image bit 0x10 plus new model and initial pass; the URL comes from the
            // small-image getter.
            if ((dirtyFlags & 0x310L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.image
                        modelImage = viewModel.getImageSm();
                    }
                    updateRegistration(4, modelImage);


                    if (modelImage != null) {
                        viewModelImage = (String) modelImage.get();
                    }
            }
            // 0x320 is the rgbTier bit 0x20 plus new model and initial pass; with no model the
            // tier stays 0.
            if ((dirtyFlags & 0x320L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rgbTier
                        modelRgbTier = viewModel.getRgbTier();
                    }
                    updateRegistration(5, modelRgbTier);


                    if (modelRgbTier != null) {
                        viewModelRgbTier = modelRgbTier.get();
                    }
            }
        }

        int viewModelColorArgb = 0;
        // Example: a color change (0x4) with premium on and a color set gives local flags
        // 0x4|0x800, so the color's argb is read and becomes the border.
        if (((dirtyFlags & 0x800L) != 0) && (viewModelColor != null)) {
                // read viewModel.color.argb()
                viewModelColorArgb = viewModelColor.argb();
        }

        int borderColor = 0;

        // Without premium or without a color, the border comes from the ColorRes.defaultBorder
        // resource, resolved through the image view.
        if ((dirtyFlags & 0x305L) != 0) {

                if(colorNotNullAndHasPremium) {
                    borderColor = viewModelColorArgb;
                }
                else {
                    borderColor = ViewDataBinding.getColorFromResource(this.image, ColorRes.defaultBorder);
                }
        }

        // Listeners are attached only on the 0x200 pass after invalidateAll(); later passes leave them in
        // place.
        if ((dirtyFlags & 0x200L) != 0) {
            this.image.setOnClickListener(secondClickListener);
            this.card.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x305L) != 0) {
            this.image.setBorderColor(borderColor);
        }
        // 0x301 leaves out the color bit 0x4, so a color change alone updates the border but does
        // not call setHasPremium.
        if ((dirtyFlags & 0x301L) != 0) {
            this.image.setHasPremium(viewModelHasPremium);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.image.setRgbTier(viewModelRgbTier);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.image.setUserImageUrl(viewModelImage);
        }
        // A change to any one of the four title inputs re-formats the whole label through
        // ViewBinders.bindLabelWithDetail.
        if ((dirtyFlags & 0x3caL) != 0) {
            ViewBinders.bindLabelWithDetail(this.title, viewModelUsername, viewModelComment, viewModelType, viewModelTimestamp);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping pending field bits; 0x200 is in every group mask,
            // so the next pass redoes every view anyway.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

}
