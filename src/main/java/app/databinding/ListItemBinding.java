/*
 * Binds a FeedViewModel's refreshing flag to a progress bar and a RecyclerView. The flag is the
 * one observable slot: a change sets bit 0x1, setViewModel sets 0x2, and invalidateAll sets 0x4.
 * executeBindings snapshots and clears those bits, re-reads the flag, and swaps which of the two
 * views is shown. Only a view model of variable id 35 is accepted.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.FeedViewModel;

public class ListItemBinding extends ListBinding {

  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // No id-mapped views; all three views are found through their binding tags.
    viewIdMap = null;
  }
  @NonNull
  private final ContentLoadingProgressBar progressBar;

  private long dirtyFlags = -1L;

  public ListItemBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 3 slots: root layout, RecyclerView and progress bar.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, includes, viewIdMap));
  }

  private ListItemBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // One observable slot, matching the single case in onFieldChange.
    super(_bindingComponent, _root, 1
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[1]
        );
    this.progressBar = (ContentLoadingProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  private boolean onVisibilityChanged(ObservableBoolean visibility, int fieldId) {
    // Only fieldId 0, the whole-object notification that ObservableBoolean sends on set, marks the
    // slot dirty.
    switch (fieldId) {
      case 0: {
        synchronized (this) {
                dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onVisibilityChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (35 == variableId) {
      setViewModel((FeedViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Bits are taken and cleared under the lock, so a change that arrives during the update is
    // kept for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int progressVisibility = 0;
    ObservableBoolean viewModelRefreshing = null;
    boolean refreshingValue = false;
    boolean isRefreshing = false;
    FeedViewModel viewModel = this.viewModel;
    int recyclerVisibility = 0;

    if ((dirtyFlags & 0x7L) != 0) {


      if ((dirtyFlags & 0x7L) != 0) {

          if (viewModel != null) {
            // read viewModel.refreshing
            viewModelRefreshing = viewModel.getRefreshing();
          }
        // Moves slot 0's listener to the current ObservableBoolean. With no model, nothing stays
        // registered.
        updateRegistration(0, viewModelRefreshing);


        if (viewModelRefreshing != null) {
          // read viewModel.refreshing.get()
          refreshingValue = viewModelRefreshing.get();
        }
        // A missing model leaves refreshingValue false. Example: true shows the progress bar and
        // hides the list with GONE; false does the reverse.
        isRefreshing = refreshingValue;
        if((dirtyFlags & 0x7L) != 0) {
          if(isRefreshing) {
              dirtyFlags |= 0x50L;
          }
          else {
              dirtyFlags |= 0x28L;
          }
        }

          // read viewModel.refreshing.get() ? View.VISIBLE : View.GONE
        progressVisibility = isRefreshing ? View.VISIBLE : View.GONE;
          // read viewModel.refreshing.get() ? View.GONE : View.VISIBLE
        recyclerVisibility = isRefreshing ? View.GONE : View.VISIBLE;
      }
    }
    // Mask 0x7 means any of the three bits re-applies both visibilities together.
    if ((dirtyFlags & 0x7L) != 0) {

      this.progressBar.setVisibility(progressVisibility);
      this.recyclerView.setVisibility(recyclerVisibility);
    }
  }

  /**
   * Bit 0x2 forces the flag to be re-read and re-registered from the new model.
   */
  public void setViewModel(@Nullable FeedViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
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
      // Assigns 0x4, which 0x7 covers, so discarding other pending bits loses nothing.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
