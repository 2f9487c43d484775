/*
 * Binds one episode row to an EpisodeItem. setViewModel sets the single dirty bit and schedules a
 * pass, which reads the item's text and toggle fields once and sets the row and toggle click
 * listeners. No field is registered for observation, so changes inside the item reach the row only
 * through another setViewModel or invalidateAll call. With a null item every text is cleared, the
 * toggle is unchecked and disabled, and both listeners are removed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_episodes, an episode row: its number, name and air date, and a watched toggle
 * (enabled while the episode can be added) that flips it through EpisodeItem.onWatchedClick; the
 * row itself goes to EpisodeItem.onItemClick.
 */
public class ItemEpisodesBinding extends ToggleRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public ItemEpisodesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and the five views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemEpisodesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ToggleButton) bindings[5]
            );
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        if (35 == variableId) {
            // A non-null value that is not an EpisodeItem throws ClassCastException.
            setViewModel((app.episodes.EpisodeItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable app.episodes.EpisodeItem mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // The only dirty bit; executeBindings does not test it and rebinds every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        app.episodes.EpisodeItem viewModel = mViewModel;
        // Texts are cast to CharSequence and set as they are; a null model clears them.
        this.titleView.setText(viewModel != null ? (CharSequence) viewModel.getNumberText().get() : null);
        this.valueView.setText(viewModel != null ? (CharSequence) viewModel.getNameText().get() : null);
        this.detailView.setText(viewModel != null ? (CharSequence) viewModel.getAirDateText().get() : null);
        this.toggle.setChecked(viewModel != null && viewModel.getWatchedField().get());
        // Enabled only when the item reports it can be added.
        this.toggle.setEnabled(viewModel != null && viewModel.getAddableField().get());
        // The lambdas capture this pass's model, so a click reaches the item that was current when
        // the last pass ran.
        this.toggle.setOnClickListener(viewModel != null ? v -> viewModel.onWatchedClick() : null);
        this.container.setOnClickListener(viewModel != null ? v -> viewModel.onItemClick() : null);
    }
}
