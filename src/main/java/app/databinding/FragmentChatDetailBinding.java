/*
 * Connects a SearchViewModel to the chat detail screen. The model's text field and loading
 * LiveData are registered in two slots, and any change, new model or invalidateAll requests a pass
 * that rewrites the message field and the indicator from the current model. Edits flow back
 * through textWatcher into viewModel.text, and the send listener calls sendMessage on whichever
 * model is bound when it is tapped; both listeners are attached on the invalidateAll pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import chat.SearchViewModel;

/**
 * Binding of fragment_chat_detail: the message field is two-way with viewModel.text and the send
 * button (backButton) sends it; the loading indicator shows while viewModel.loading is true. Slot 0
 * is the text, slot 1 the loading flag; 0x2 is a new view model, 0x4 invalidateAll.
 */
public class FragmentChatDetailBinding extends SearchScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 keeps hasPendingBindings true until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;

    /**
     * Reads the field at click time, so swapping models needs no new listener; a tap with no model
     * does nothing.
     */
    private final View.OnClickListener sendListener = v -> {
        SearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.sendMessage();
        }
    };

    /**
     * Copies each edit into viewModel.text; that fires slot 0 and requests a pass that writes the
     * same text back into queryInput.
     */
    private final TextViewBindingAdapter.AfterTextChanged textWatcher = s -> {
        SearchViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getText().set(s.toString());
        }
    };

    public FragmentChatDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 sizes the bindings array; indices 1 to 8 are passed up, and index 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentChatDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 for the text field and slot 1 for the loading LiveData.
        super(bindingComponent, root, 2
            , (ImageButton) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (ContentLoadingProgressBar) bindings[4]
            , (AppCompatEditText) bindings[5]
            , (LinearLayout) bindings[6]
            , (RelativeLayout) bindings[7]
            , (RecyclerView) bindings[8]
            );
        this.backButton.setTag(null);
        this.toolbarLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.loadingIndicator.setTag(null);
        this.queryInput.setTag(null);
        this.emptyContainer.setTag(null);
        this.searchBar.setTag(null);
        this.resultsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 because that bit alone attaches the listeners; the other views are
            // rewritten on every pass.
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
        // 35 is the id setViewModel announces; a value of another type fails the cast.
        if (35 == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Slot 0 gives 0x1 and slot 1 gives 0x8. executeBindings tests neither bit and
            // rewrites both views on every pass, so the bits matter only to hasPendingBindings.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no model the slot is registered with null, which drops the old field's listener.
        ObservableField text = viewModel != null ? viewModel.getText() : null;
        updateRegistration(0, text);
        // Attached only when 0x4 is set, which the constructor's invalidateAll guarantees for the
        // first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.queryInput, null, null, textWatcher, null);
            this.backButton.setOnClickListener(sendListener);
        }
        TextViewBindingAdapter.setText(this.queryInput, text != null ? (String) text.get() : null);
        LiveData loading = viewModel != null ? viewModel.getLoading() : null;
        // LiveData is observed through the binding's lifecycle owner, which setLifecycleOwner
        // supplies.
        updateLiveDataRegistration(1, loading);
        // safeUnbox turns a null value into false, so an unset or missing LiveData hides the
        // indicator.
        boolean isLoading = loading != null && ViewDataBinding.safeUnbox((Boolean) loading.getValue());
        this.loadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }
}
