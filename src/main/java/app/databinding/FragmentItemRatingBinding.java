/*
 * Shows an item's score and rating count in a TextView, taken from two ObservableFields of an
 * ItemDetailBase view model. setViewModel, or setVariable with id 35, stores the model, marks 0x4
 * and asks for a rebind. executeBindings then registers the two fields in slots 0 and 1, so a
 * later change to either one comes back through onFieldChange and starts another pass. Each pass
 * rebuilds the text from scratch, whatever bits are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.detail.ItemDetailBase;

/**
 * Binding of fragment_item_rating: the rating bar, and the view model's score and number of
 * ratings as "score (count)" once the score is known. Slots 0 and 1 are the score and the count.
 */
public class FragmentItemRatingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView scoreText;
    @Nullable
    protected ItemDetailBase viewModel;

    private long mDirtyFlags = -1;

    public FragmentItemRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentItemRatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observable slots that executeBindings registers.
        super(bindingComponent, root, 2);
        this.ratingBar = (RatingBar) bindings[1];
        this.scoreText = (TextView) bindings[2];
        this.ratingBar.setTag(null);
        this.scoreText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 sits above the slot bits 0x1 and 0x2, so it stands for the view model itself.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id is refused with false, and a value of the wrong type for 35 fails the cast.
        if (35 == variableId) {
            setViewModel((ItemDetailBase) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ItemDetailBase viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells property listeners on this binding that variable 35 changed, then schedules the
        // pass.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Slot 0 (score) sets 0x1 and slot 1 (count) sets 0x2. Returning true lets the base
            // class schedule a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ObservableField score = viewModel != null ? viewModel.getScoreObservable() : null;
        ObservableField count = viewModel != null ? viewModel.getScoreCountObservable() : null;
        // Registering again on each pass moves the listener onto the current model's field, and a
        // null drops it when there is no model.
        updateRegistration(0, score);
        updateRegistration(1, count);
        Object scoreValue = score != null ? score.get() : null;
        // With score 4.5 and count 12 this writes 4.5 (12). With no model, or no score yet, the
        // text is set to null.
        TextViewBindingAdapter.setText(this.scoreText,
                scoreValue != null ? scoreValue + " (" + count.get() + ")" : null);
    }
}
