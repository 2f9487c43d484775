/*
 * Binds one category card: the selection flag of a CategoryItemViewModel sets the card colour,
 * corner radius and text colour, and its observable Category supplies the label. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings() later
 * snapshots and clears those bits and updates only the views whose mask they hit. Bit 0x1 marks a
 * selection change, 0x2 a category change, 0x4 a new view model and 0x8 a full invalidation.
 * Clicks on the card go to the view model's onClick().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.Category;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.category2.CategoryItemViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ColorRes;

public class CategoryItemBinding extends ViewModelItemBinding implements IndexedClickListener.ClickTarget {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Pending-change bits, read and cleared together under the binding's lock; any non-zero value
     * makes hasPendingBindings() report true.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setViewModel(CategoryItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The view model is stored before the bit is set, so the scheduled pass reads the new
            // one. Bit 0x4 lies in both the 0xd and 0xe masks, so a new view model re-registers
            // both observables and refreshes the colours and the text.
            mDirtyFlags |= 0x4L;
        }
        // 35 is the same variable id that setVariable() routes here.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    private final CardView card;
    private final TextView name;
    public CategoryItemBinding(DataBindingComponent bindings, View root) {
        // Two binding slots: card at index 0 and name at index 1. No view is looked up by ID and
        // no layout is included.
        this(bindings, root, mapBindings(bindings, root, 2, sIncludes, sViewsWithIds));
    }
    private CategoryItemBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 2
        );
        this.card = (androidx.cardview.widget.CardView) views[0];
        this.card.setTag(null);
        this.name = (android.widget.TextView) views[1];
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 1);
        // invalidateAll() sets 0x8, which every mask in executeBindings() contains, so the first pass sets the listener,
        // colours and text.
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 35 is accepted; any other id returns false so the caller can tell the variable
        // was not taken.
        if (35 == variableId) {
            setViewModel((CategoryItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration() slots in executeBindings(): 0 is the selection
        // ObservableBoolean and 1 is the Category field.
        switch (localFieldId) {
            case 0 :
                return onChangeStateObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCategoryObservable((ObservableField<Category>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateObservable(ObservableBoolean StateObservable, int fieldId) {
        // fieldId 0 stands for a change of the whole observable; returning true marks this binding
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryObservable(ObservableField<Category> CategoryObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int _internalCallbackVariable, View callbackArg_0) {
        // Read once into a local; with no view model the click is dropped.
        CategoryItemViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets fresh bits and
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryItemViewModel viewModel = this.viewModel;
        String categoryName = null;
        int cardBackgroundColor = 0;
        int nameTextColor;
        int cardRadius;
        if ((dirtyFlags & 0xfL) != 0) {
            // Example: only the selection toggled, so the flags are 0x1. 0x1 & 0xd is non-zero and
            // the colours are recomputed, while 0x1 & 0xe is zero and the label is left alone.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableBoolean viewModelStateObservable;
                if (viewModel != null) {
                    viewModelStateObservable = viewModel.getSelected();
                } else {
                    viewModelStateObservable = null;
                }
                // Re-registering slot 0 moves the listener to the current view model's flag. With
                // a null view model the old registration is dropped and the card shows as
                // unselected.
                updateRegistration(0, viewModelStateObservable);
                boolean selected;
                if (viewModelStateObservable != null) {
                    selected = viewModelStateObservable.get();
                } else {
                    selected = false;
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= selected ? 672L : 336L;
                }
                cardBackgroundColor = getColorFromResource(card, selected ? ColorRes.category_card_selected : ColorRes.category_card);
                nameTextColor = getColorFromResource(name, selected ? ColorRes.category_text_selected : ColorRes.category_text);
                // selected cards get a radius of 8 px, others stay square
                cardRadius = selected ? 8 : 0;
            } else {
                // Placeholders required by Java's definite-assignment rule; they are applied only
                // under the 0xd mask, which is clear on this path.
                cardRadius = 0;
                nameTextColor = 0;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<Category> viewModelCategoryObservable;
                if (viewModel != null) {
                    viewModelCategoryObservable = viewModel.getCategory();
                } else {
                    viewModelCategoryObservable = null;
                }
                // Slot 1 tracks the category field, so replacing the Category sets 0x2 and reruns
                // only this branch. A null field or a null Category leaves categoryName null.
                updateRegistration(1, viewModelCategoryObservable);
                Category category;
                if (viewModelCategoryObservable != null) {
                    category = viewModelCategoryObservable.get();
                } else {
                    category = null;
                }
                if (category != null) {
                    categoryName = category.getName();
                }
            }
        } else {
            cardRadius = 0;
            nameTextColor = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full invalidation attaches the listener; the listener object never changes,
            // so later passes do not reset it.
            this.card.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.card.setCardBackgroundColor(cardBackgroundColor);
            this.card.setRadius(cardRadius);
            this.name.setTextColor(nameTextColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applied only under 0xe, so a selection change never rewrites the label.
            TextViewBindingAdapter.setText(this.name, categoryName);
        }
    }
}
