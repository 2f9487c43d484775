/*
 * Concrete ToolbarBinding for a card row. The constructor maps five views, clears their tags,
 * builds two IndexedClickListener instances with ids 1 and 2, and requests a full bind.
 * setViewModel and field changes OR bits into mDirtyFlags. executeBindings snapshots and clears
 * those bits under the lock, re-reads only the model fields whose bits are set, re-registers
 * observers on what it read, then updates the close button icon and the icon image; on a full bind
 * it also attaches the click listeners. Clicks return through onItemClick, which reads mViewModel
 * once and drops the click if it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.filter.ItemViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

/**
 * Card row bound to an ItemViewModel. It watches the imageUrl and isInRaf fields, and routes two
 * clicks through onItemClick.
 */
public class CardItemBinding extends ToolbarBinding implements IndexedClickListener.ClickTarget  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // cardContent takes index 4 and is passed to the superclass as its ConstraintLayout.
        sViewsWithIds.put(ViewIds.cardContent, 4);
    }
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final LinearLayout container;
    // listeners
    @Nullable
    private final View.OnClickListener cardClickListener;
    @Nullable
    private final View.OnClickListener containerClickListener;

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering indices 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is viewModel.imageUrl and 1 is viewModel.isInRaf. These must
        // match the updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[3]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[4]
            );
        // Clears the binding tags on the views that were mapped by tag.
        this.closeButton.setTag(null);
        this.iconImage.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new IndexedClickListener(this, 1);
        // The second argument is the callbackId handed back to onItemClick: 1 for the card and 2
        // for the container.
        this.containerClickListener = new IndexedClickListener(this, 2);
        // Sets only 0x8. Both masks, 0xd and 0xe, include 0x8, so the first bind reads both fields
        // and also installs the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Each handler reacts only to
        // fieldId 0, the whole-value change, and returns true so the base class schedules a
        // rebind; any other slot or field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
            case 1 :
                // Slot 1 holds the field from viewModel.getIsInRaf(). A change to it sets bit
                // 0x2.
                return onChangeIsInRaf((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 appears in 0xd but not in 0xe, so an image URL change reloads only the image.
     */
    private boolean onChangeImageUrl(ObservableField<String> ImageUrl, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsInRaf(ObservableField<String> IsInRaf, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 35 is the only variable id this binding accepts. Any other id leaves the model untouched
        // and returns false.
        if (35 == variableId) {
            setViewModel((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Called by IndexedClickListener with the id fixed in the constructor. Ids other than 1 and 2
     * have no effect.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        switch (callbackId) {
    
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ItemViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A card click (id 1) opens the item. With no model the click is ignored.
                    viewModel.openItem();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                ItemViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // A container click (id 2) passes the clicked view on to the model.
                    viewModel.onAddClick(view);
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(@Nullable ItemViewModel ViewModel) {
        // Bit 0x4 is in both 0xd and 0xe, so a new model makes executeBindings re-read imageUrl
        // and isInRaf and move both registrations to the new model's fields. notifyPropertyChanged
        // informs observers of this binding, and requestRebind schedules the pass.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.imageUrl
        ObservableField<String> viewModelImageUrl = null;
        // viewModel.isInRaf
        ObservableField<String> viewModelIsInRaf = null;
        // viewModel.imageUrl.get()
        String viewModelImageUrlD = null;
        // viewModel
        ItemViewModel viewModel = mViewModel;
        // viewModel.isInRaf.get()
        String viewModelIsInRafD = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is imageUrl|viewModel|all and 0xe is isInRaf|viewModel|all. Example: an imageUrl
            // change alone (0x1) matches 0xd but not 0xe, so isInRaf is not re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                }
                // This runs even when the field is null, so the observer on a previous model's
                // field is dropped and slot 0 always follows the current model.
                updateRegistration(0, viewModelImageUrl);

                if (viewModelImageUrl != null) {
                    // read viewModel.imageUrl.get()
                    viewModelImageUrlD = viewModelImageUrl.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isInRaf
                    viewModelIsInRaf = viewModel.getIsInRaf();
                }
                // Slot 1 follows the same rule, which keeps onFieldChange case 1 tied to isInRaf.
                updateRegistration(1, viewModelIsInRaf);

                if (viewModelIsInRaf != null) {
                    // read viewModel.isInRaf.get()
                    viewModelIsInRafD = viewModelIsInRaf.get();
                }
            }
        }
        // These view updates sit outside the read block, so a null model still pushes null into
        // the views. Example: setViewModel(null) sets 0x4, both reads are skipped, and null
        // reaches setStatusIcon and loadImagePlain.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewBinders.setStatusIcon(this.closeButton, viewModelIsInRafD);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBinders.loadImagePlain(this.iconImage, viewModelImageUrlD);
        }
        // The listeners are final fields, so they are attached only on a full bind (0x8).
        if ((dirtyFlags & 0x8L) != 0) {

            this.cardView.setOnClickListener(cardClickListener);
            this.container.setOnClickListener(containerClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.imageUrl
        flag 1 (0x2L): viewModel.isInRaf
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
