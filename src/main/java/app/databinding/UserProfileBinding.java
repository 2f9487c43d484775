/*
 * Binds a profile header to a RafItemViewModel: a clickable avatar loaded from a URL, a background
 * image shown only for private items, title and editable subtitle texts, an action text with an
 * optional start icon, an item list, and two layouts whose visibility swaps on a zero count.
 * executeBindings registers ten observable fields of the view model by index. Each change sets one
 * bit in dirtyFlags, and the next pass recomputes only the values whose masks include that bit.
 * Subtitle edits flow back through nameWatcher, and three IndexedClickListener objects route taps
 * to onItemClick.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.core.content.ContextCompat;
import app.listeners.IndexedClickListener;
import app.raf.RafItemViewModel;
import app.resources2.DrawableRes;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileBinding extends ProfileHeaderBinding implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Holds one entry mapping the iconView id to slot 9, so mapBindings places that view at
     * bindings[9] for the superclass.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Inverse binding listener for the subtitle text; attached only on the pass that follows
     * invalidateAll.
     */
    private InverseBindingListener nameWatcher;

    private final CardView cardView;

    /**
     * Id 2, set on the avatar image; source 2 calls onOwnerClicked.
     */
    private final View.OnClickListener onEditClick;

    /**
     * Id 3, set on the action text; source 3 also calls onOwnerClicked.
     */
    private final View.OnClickListener onDeleteClick;

    /**
     * Id 1, set on the root layout; source 1 calls onRafClicked with the clicked view.
     */
    private final View.OnClickListener onAvatarClick;

    /**
     * Bits 1 to 512 are local fields 0 to 9 in order (1 isVerified, 2 isPrivate, 4 item count, 8
     * text, 16 owner name, 32 title, 64 owner id, 128 owner image, 256 items, 512 type). 1024 is a
     * new view model and 2048 a full invalidate. Read and written only under synchronized (this).
     */
    private long dirtyFlags;

    static {
        // Built once when the class loads; slot 9 is the last entry of the ten-entry bindings
        // array.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        sparseIntArray.put(ViewIds.iconView, 9);
    }

    public UserProfileBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 10, (ImageView) bindings[9], (CircleImageView) bindings[4], (ConstraintLayout) bindings[3], (LinearLayout) bindings[1], (ImageView) bindings[7], (RecyclerView) bindings[8], (TextView) bindings[2], (TextView) bindings[6], (AppCompatTextView) bindings[5]);
        // Writes the edited subtitle text back to the view model.
        this.nameWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current subtitle text and stores it when both the view model and its
                // text field exist. That set marks bit 8 through slot 3 and schedules a rebind of
                // the subtitle.
                String text = TextViewBindingAdapter.getTextString(UserProfileBinding.this.subtitleText);
                RafItemViewModel rafItemViewModel = UserProfileBinding.this.viewModel;
                if (rafItemViewModel != null) {
                    ObservableField subtitle = rafItemViewModel.getText();
                    if (subtitle != null) {
                        subtitle.set(text);
                    }
                }
            }
        };
        // Placeholder until invalidateAll at the end of the constructor replaces it with 2048.
        this.dirtyFlags = -1L;
        this.avatarImage.setTag(null);
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.backgroundImage.setTag(null);
        // The root card is bindings[0] and is held only in this class.
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.itemList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(view);
        this.onEditClick = new IndexedClickListener(this, 2);
        this.onDeleteClick = new IndexedClickListener(this, 3);
        this.onAvatarClick = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Local field 1, registered to the view model's isPrivate value; bit 2 drives only the
     * background visibility under mask 3074.
     */
    private boolean onChangeNameState(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 0, the isVerified value. Only fieldId 0, a whole-value change, marks bit 1;
     * other ids return false with no rebind.
     */
    private boolean onChangeVisibleState(ObservableBoolean field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 2, the item count field; bit 4 falls only under mask 3684, the details group.
     */
    private boolean onChangeEmailText(ObservableField field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 3, the subtitle text; bit 8 selects mask 3080.
     */
    private boolean onChangePhoneText(ObservableField field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 9, the type value; bit 512 joins the details group under mask 3684.
     */
    private boolean onChangeCountState(ObservableInt field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Local field 8, the items list; bit 256 reapplies the list under mask 3328.
     */
    private boolean onChangeListState(ObservableList field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Local field 5, the title; bit 32 updates the title text under 3104 and the details under
     * 3684.
     */
    private boolean onChangeBioText(ObservableField field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Local field 6, the owner id value used as the count; bit 64 also drives the visibility swap
     * under mask 3136.
     */
    private boolean onChangeGenderState(ObservableInt field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Local field 7, the owner image URL; bit 128 reloads the avatar under mask 3200.
     */
    private boolean onChangeBadgeText(ObservableField field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Local field 4, the owner name; bit 16 sets the action text under mask 3088.
     */
    private boolean onChangeAvatarUrl(ObservableField field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVisibleState((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeNameState((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeEmailText((ObservableField) object, fieldId);
            case 3:
                return onChangePhoneText((ObservableField) object, fieldId);
            case 4:
                return onChangeAvatarUrl((ObservableField) object, fieldId);
            case 5:
                return onChangeBioText((ObservableField) object, fieldId);
            case 6:
                return onChangeGenderState((ObservableInt) object, fieldId);
            case 7:
                return onChangeBadgeText((ObservableField) object, fieldId);
            case 8:
                return onChangeListState((ObservableList) object, fieldId);
            case 9:
                return onChangeCountState((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (35 == variableId) {
            setViewModel((RafItemViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Dispatches clicks by the id each listener was created with.
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Sources 2 and 3 both end in onOwnerClicked, and only source 1 passes the view. Nothing
        // happens without a view model.
        RafItemViewModel rafItemViewModel;
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3 && (rafItemViewModel = this.viewModel) != null) {
                    rafItemViewModel.onOwnerClicked();
                }
            } else {
                RafItemViewModel rafItemViewModel2 = this.viewModel;
                if (rafItemViewModel2 != null) {
                    rafItemViewModel2.onOwnerClicked();
                }
            }
        } else {
            RafItemViewModel rafItemViewModel3 = this.viewModel;
            if (rafItemViewModel3 != null) {
                rafItemViewModel3.onRafClicked(view);
            }
        }
    }

    @Override
    public void setViewModel(RafItemViewModel rafItemViewModel) {
        this.viewModel = rafItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Take and clear the pending bits under the lock, so changes made during this pass queue
        // another one.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RafItemViewModel rafItemViewModel = this.viewModel;
        int backgroundVisibility;
        int itemCount;
        int detailsCount;
        String title;
        int headerVisibility;
        String subtitle;
        String avatarUrl;
        ObservableList items;
        int detailsExtra;
        int rootVisibility;
        String actionLabel;
        Drawable drawable;
        // 4095 covers all twelve request bits; with none set, the defaults below leave every view
        // call skipped.
        if ((4095 & flags) != 0) {
            if ((flags & 3073) != 0) {
                ObservableBoolean showActionIcon = rafItemViewModel != null ? rafItemViewModel.getIsVerified() : null;
                updateRegistration(0, showActionIcon);
                boolean isVerified = showActionIcon != null ? showActionIcon.get() : false;
                if ((flags & 3073) != 0) {
                    if (isVerified) {
                        flags |= 131072L;
                    } else {
                        flags |= 65536L;
                    }
                }
                // With isVerified false the drawable is null, and the setDrawableStart below
                // clears the start icon.
                drawable = isVerified ? ContextCompat.getDrawable(this.actionText.getContext(), DrawableRes.startIcon) : null;
            } else {
                drawable = null;
            }

            if ((flags & 3074) != 0) {
                ObservableBoolean showBackground = rafItemViewModel != null ? rafItemViewModel.getIsPrivate() : null;
                updateRegistration(1, showBackground);
                boolean isPrivate = showBackground != null ? showBackground.get() : false;
                if ((flags & 3074) != 0) {
                    if (isPrivate) {
                        flags |= 8192;
                    } else {
                        flags |= 4096;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so the background shows only for a private
                // item.
                backgroundVisibility = !isPrivate ? 8 : 0;
            } else {
                backgroundVisibility = 0;
            }
            // 3684 joins bits 4, 32, 64 and 512 with 1024 and 2048, so a change to any one of item
            // count, title, owner id or type rereads all four.
            if ((flags & 3684) != 0) {
                ObservableField detailsExtraField = rafItemViewModel != null ? rafItemViewModel.getItemCount() : null;
                ObservableField titleField = rafItemViewModel != null ? rafItemViewModel.getTitle() : null;
                ObservableInt itemCountField = rafItemViewModel != null ? rafItemViewModel.getOwnerId() : null;
                ObservableInt detailsCountField = rafItemViewModel != null ? rafItemViewModel.getType() : null;
                updateRegistration(2, detailsExtraField);
                updateRegistration(5, titleField);
                updateRegistration(6, itemCountField);
                updateRegistration(9, detailsCountField);
                Integer detailsExtraValue = detailsExtraField != null ? (Integer) detailsExtraField.get() : null;
                title = titleField != null ? (String) titleField.get() : null;
                itemCount = itemCountField != null ? itemCountField.get() : 0;
                detailsCount = detailsCountField != null ? detailsCountField.get() : 0;
                // safeUnbox turns a null Integer into 0.
                detailsExtra = safeUnbox(detailsExtraValue);
                if ((flags & 3136) != 0) {
                    // An empty count hides the root layout and shows the header layout.
                    boolean noItems = itemCount == 0;
                    if ((flags & 3136) != 0) {
                        if (noItems) {
                            flags |= 557056;
                        } else {
                            flags |= 278528;
                        }
                    }
                    // Example: owner id 0 gives root GONE (8) and header VISIBLE (0); owner id 5
                    // gives the reverse.
                    rootVisibility = noItems ? 8 : 0;
                    headerVisibility = noItems ? 0 : 8;
                } else {
                    headerVisibility = 0;
                    rootVisibility = 0;
                }
            } else {
                title = null;
                detailsExtra = 0;
                itemCount = 0;
                detailsCount = 0;
                headerVisibility = 0;
                rootVisibility = 0;
            }
            if ((flags & 3080) != 0) {
                ObservableField subtitleField = rafItemViewModel != null ? rafItemViewModel.getText() : null;
                updateRegistration(3, subtitleField);
                subtitle = subtitleField != null ? (String) subtitleField.get() : null;
            } else {
                subtitle = null;
            }
            if ((flags & 3088) != 0) {
                ObservableField actionTextField = rafItemViewModel != null ? rafItemViewModel.getOwnerName() : null;
                updateRegistration(4, actionTextField);
                actionLabel = actionTextField != null ? (String) actionTextField.get() : null;
            } else {
                actionLabel = null;
            }
            if ((flags & 3200) != 0) {
                ObservableField avatarUrlField = rafItemViewModel != null ? rafItemViewModel.getOwnerImage() : null;
                updateRegistration(7, avatarUrlField);
                avatarUrl = avatarUrlField != null ? (String) avatarUrlField.get() : null;
            } else {
                avatarUrl = null;
            }
            if ((flags & 3328) != 0) {
                // The list itself is registered, so changes inside it arrive as local field 8.
                items = rafItemViewModel != null ? rafItemViewModel.getItems() : null;
                updateRegistration(8, items);
            } else {
                items = null;
            }
        } else {
            items = null;
            avatarUrl = null;
            detailsExtra = 0;
            drawable = null;
            title = null;
            rootVisibility = 0;
            backgroundVisibility = 0;
            itemCount = 0;
            detailsCount = 0;
            headerVisibility = 0;
            subtitle = null;
            actionLabel = null;
        }
        // Only the invalidate pass attaches the click listeners and the subtitle watcher. The
        // three null adapter arguments leave the before, on and after text hooks unset.
        if ((flags & 2048) != 0) {
            this.avatarImage.setOnClickListener(this.onEditClick);
            this.rootLayout.setOnClickListener(this.onAvatarClick);
            TextViewBindingAdapter.setTextWatcher(this.subtitleText, null, null, null, this.nameWatcher);
            this.actionText.setOnClickListener(this.onDeleteClick);
        }
        if ((flags & 3200) != 0) {
            // The URL is null here when there is no view model or owner image field.
            ViewBinders.loadImagePlain(this.avatarImage, avatarUrl);
        }
        if ((flags & 3136) != 0) {
            // Both visibilities are written together, so after a count rebind the two layouts show
            // opposite states.
            this.rootLayout.setVisibility(rootVisibility);
            this.headerLayout.setVisibility(headerVisibility);
        }
        if ((flags & 3074) != 0) {
            this.backgroundImage.setVisibility(backgroundVisibility);
        }
        if ((flags & 3328) != 0) {
            ViewBinders.setItems(this.itemList, items);
        }
        if ((flags & 3104) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((flags & 3080) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
        // Runs after the subtitle text is set and receives the title, type, owner id and item
        // count. An owner id change also reaches here, since bit 64 is in 3684.
        if ((flags & 3684) != 0) {
            ViewBinders.bindDetails(this.subtitleText, title, detailsCount, itemCount, detailsExtra);
        }
        // Example: isVerified turning true sets bit 1. 1 & 3073 is nonzero, so the icon from
        // DrawableRes.startIcon is applied.
        if ((flags & 3073) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.actionText, drawable);
        }
        if ((flags & 3088) != 0) {
            TextViewBindingAdapter.setText(this.actionText, actionLabel);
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
            this.dirtyFlags = 2048;
        }
        requestRebind();
    }
}
