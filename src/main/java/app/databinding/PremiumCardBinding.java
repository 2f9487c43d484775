/*
 * Binds a card showing a PremiumImage and a text label to an ActionItemModel. Nine observables of
 * the model occupy local fields 0 to 8 and map, in the same order, to dirty bits 0x1 through
 * 0x100; a new model sets 0x200 and invalidateAll sets 0x400. executeBindings takes and clears
 * these bits and re-reads only the groups they touch: premium state and color, the five label
 * values, the actor image and the rank tier. It then pushes each group to the image or the label.
 * Clicks on the card and on the image come back through onItemClick with ids 1 and 2, and go to
 * onActionClick and onActorClick.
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

import app.feed3.ActionItemModel;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.views.PremiumImage;

public class PremiumCardBinding extends PremiumImageBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Since no view is looked up by id, the three slots from mapBindings are just the card
        // root at 0, the image at 1 and the label at 2.
        sViewsWithIds = null;
    }
    // views
    private final CardView mCardView;
    // listeners
    private final View.OnClickListener mSecondClickListener;
    private final View.OnClickListener mFirstClickListener;
    // dirty flag
    private long mDirtyFlags = -1;

    public PremiumCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 3, sIncludes, sViewsWithIds));
    }
    private PremiumCardBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange.
        super(bindingComponent, root, 9
                , (PremiumImage) bindings[1]
                , (TextView) bindings[2]
        );
        this.image.setTag(null);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // These ids choose the branch in onItemClick: 1 for the card, 2 for the image.
        this.mSecondClickListener = new IndexedClickListener(this, 2);
        this.mFirstClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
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
            // Every mask in executeBindings includes 0x400, and 0x400 is the only bit that
            // re-attaches the two click listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 35 is the only id accepted; setViewModel announces the same id.
        if (35 == variableId) {
            setViewModel((ActionItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ActionItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every data mask also includes 0x200, so a new model makes the binding fetch and
            // register all nine observables again.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the slots passed to updateRegistration in executeBindings; that slot
        // order (comment 2, timestamp 3, target name 4, actor name 7, type 8) must stay in line
        // with these casts.
        switch (localFieldId) {
            case 0 :
                return onPremiumChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onColorChanged((ObservableField<Color>) object, fieldId);
            case 2 :
                return onCommentChanged((ObservableField<String>) object, fieldId);
            case 3 :
                return onTimestampChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onTargetNameChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
            case 6 :
                return onRankChanged((ObservableInt) object, fieldId);
            case 7 :
                return onActorNameChanged((ObservableField<String>) object, fieldId);
            case 8 :
                return onTypeChanged((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onPremiumChanged(ObservableBoolean ActionItemModelHasPremium3, int fieldId) {
        // fieldId 0 is what the observable sends when its value changes; any other id leaves the
        // flags alone and returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onColorChanged(ObservableField<Color> ActionItemModelColor3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommentChanged(ObservableField<String> ActionItemModelComment5, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimestampChanged(ObservableField<String> ActionItemModelTimestamp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTargetNameChanged(ObservableField<String> ActionItemModelTargetName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageUrlChanged(ObservableField<String> ActionItemModelActorImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onRankChanged(ObservableInt ActionItemModelRgbTier3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onActorNameChanged(ObservableField<String> ActionItemModelActorName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onTypeChanged(ObservableInt ActionItemModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change made during this run sets
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionItemModel ViewModel = mViewModel;
        // field declarations
        boolean viewModelHasPremiumGet;
        boolean hasPremiumAndColor;
        String viewModelActorImageGet;
        int viewModelRgbTierGet;
        String viewModelCommentGet;
        String viewModelTimestampGet;
        String viewModelTargetNameGet;
        String viewModelActorNameGet;
        int viewModelTypeGet;
        Color viewModelColorGet;
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x603 covers hasPremium, color, a new model and invalidateAll; both values are read
            // together because the border depends on both.
            long premiumDirtyFlags = dirtyFlags & 0x603L;
            if (premiumDirtyFlags != 0) {
                ObservableBoolean viewModelHasPremium;
                ObservableField<Color> viewModelColor;
                if (ViewModel != null) {
                    viewModelHasPremium = ViewModel.getHasPremium3();
                    viewModelColor = ViewModel.getColor3();
                }
                else {
                    viewModelHasPremium = null;
                    viewModelColor = null;
                }
                updateRegistration(0, viewModelHasPremium);
                updateRegistration(1, viewModelColor);
                viewModelHasPremiumGet = (viewModelHasPremium != null) ? viewModelHasPremium.get() : false;
                viewModelColorGet = (viewModelColor != null) ? viewModelColor.get() : null;
                // The non-short-circuit & of two plain booleans is true only for a premium item
                // whose color is set.
                hasPremiumAndColor = (viewModelColorGet != null) & viewModelHasPremiumGet;
                if (premiumDirtyFlags != 0) {
                    if (hasPremiumAndColor) {
                        // 0x1000 records the colored case, so the argb read below runs only then.
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
            }
            else {
                viewModelHasPremiumGet = false;
                viewModelColorGet = null;
                hasPremiumAndColor = false;
            }
            // 0x79c covers comment, timestamp, target name, actor name and type plus the two
            // global bits, so a change to any one of them re-reads all five label inputs.
            if ((dirtyFlags & 0x79cL) != 0) {
                ObservableField<String> viewModelComment;
                ObservableField<String> viewModelTimestamp;
                ObservableField<String> viewModelTargetName;
                ObservableField<String> viewModelActorName;
                ObservableInt viewModelType;
                if (ViewModel != null) {
                    viewModelComment = ViewModel.getComment5();
                    viewModelTimestamp = ViewModel.getTimestamp();
                    viewModelTargetName = ViewModel.getTargetName();
                    viewModelActorName = ViewModel.getActorName();
                    viewModelType = ViewModel.getType();
                }
                else {
                    viewModelComment = null;
                    viewModelTimestamp = null;
                    viewModelTargetName = null;
                    viewModelActorName = null;
                    viewModelType = null;
                }
                updateRegistration(2, viewModelComment);
                updateRegistration(3, viewModelTimestamp);
                updateRegistration(4, viewModelTargetName);
                updateRegistration(7, viewModelActorName);
                updateRegistration(8, viewModelType);
                viewModelCommentGet = (viewModelComment != null) ? viewModelComment.get() : null;
                viewModelTimestampGet = (viewModelTimestamp != null) ? viewModelTimestamp.get() : null;
                viewModelTargetNameGet = (viewModelTargetName != null) ? viewModelTargetName.get() : null;
                viewModelActorNameGet = (viewModelActorName != null) ? viewModelActorName.get() : null;
                // A missing model or field yields null strings and type 0 for the label.
                viewModelTypeGet = (viewModelType != null) ? viewModelType.get() : 0;
            }
            else {
                viewModelCommentGet = null;
                viewModelTimestampGet = null;
                viewModelTargetNameGet = null;
                viewModelActorNameGet = null;
                viewModelTypeGet = 0;
            }
            // 0x620 pairs the actor image bit with the two global bits; 0x640 below does the same
            // for the rank tier.
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableField<String> viewModelActorImage = (ViewModel != null) ? ViewModel.getActorImage() : null;
                updateRegistration(5, viewModelActorImage);
                viewModelActorImageGet = (viewModelActorImage != null) ? viewModelActorImage.get() : null;
            }
            else {
                viewModelActorImageGet = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableInt viewModelRgbTier = (ViewModel != null) ? ViewModel.getRgbTier() : null;
                updateRegistration(6, viewModelRgbTier);
                viewModelRgbTierGet = (viewModelRgbTier != null) ? viewModelRgbTier.get() : 0;
            }
            else {
                viewModelRgbTierGet = 0;
            }
        }
        else {
            viewModelRgbTierGet = 0;
            viewModelHasPremiumGet = false;
            hasPremiumAndColor = false;
            viewModelColorGet = null;
            viewModelActorImageGet = null;
            viewModelActorNameGet = null;
            viewModelTargetNameGet = null;
            viewModelCommentGet = null;
            viewModelTypeGet = 0;
            viewModelTimestampGet = null;
        }
        // Example: hasPremium true with a color set gives 0x1000, so the color's argb becomes the
        // border; with hasPremium false the argb stays 0 and the default color is used.
        int viewModelColorArgb = ((dirtyFlags & 0x1000L) != 0 && viewModelColorGet != null) ? viewModelColorGet.argb() : 0;
        // When the premium bits are clear, borderColor is 0 but is never applied, because
        // setBorderColor runs under the same mask.
        long premiumDirtyFlags = dirtyFlags & 0x603L;
        // premium items with a color use it for the border, all others the default color
        int borderColor = (premiumDirtyFlags != 0) ? (!hasPremiumAndColor ? ViewDataBinding.getColorFromResource(this.image, ColorRes.defaultBorder) : viewModelColorArgb) : 0;
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // The listeners are attached only on 0x400; they read mViewModel when clicked, so a
            // model change needs no reattachment.
            this.image.setOnClickListener(mSecondClickListener);
            this.mCardView.setOnClickListener(mFirstClickListener);
        }
        if (premiumDirtyFlags != 0) {
            image.setBorderColor(borderColor);
        }
        // 0x601 leaves out the color bit, so a change to the color alone resets the border but
        // does not call setHasPremium again.
        if ((dirtyFlags & 0x601L) != 0) {
            image.setHasPremium(viewModelHasPremiumGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            image.setRgbTier(viewModelRgbTierGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            image.setUserImageUrl(viewModelActorImageGet);
        }
        if ((dirtyFlags & 0x79cL) != 0) {
            // Receives all five label values at once; a missing model passes nulls and type 0.
            ViewBinders.bindLocalizedTitle(label, viewModelActorNameGet, viewModelTargetNameGet, viewModelCommentGet, viewModelTypeGet, viewModelTimestampGet);
        }
    }
    @Override
    public final void onItemClick(int id, View view) {
        // Any id other than 1 or 2 does nothing, and both branches ignore the click while no model
        // is set.
        switch (id) {
            case 1:
                // localize variables for thread safety
                ActionItemModel ViewModel = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull = false;
                ViewModelJavaLangObjectNull = (ViewModel) != (null);
                if (ViewModelJavaLangObjectNull) {
                    ViewModel.onActionClick();
                }
                break;
            case 2:
                // localize variables for thread safety
                ActionItemModel ViewModel1 = mViewModel;
                // ViewModel != null
                boolean ViewModelJavaLangObjectNull1 = false;
                ViewModelJavaLangObjectNull1 = (ViewModel1) != (null);
                if (ViewModelJavaLangObjectNull1) {
                    ViewModel1.onActorClick();
                }
                break;
        }
    }
}
