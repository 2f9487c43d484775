/*
 * Binds a list layout with an action button and a loading indicator to a NoteListViewModel set as
 * its handler. One LiveData<Boolean> from the view model decides whether the progress bar or the
 * RecyclerView is shown. The button's clicks reach onAddClicked through an IndexedClickListener
 * and onItemClick. Changes set bits in dirtyFlags and request a rebind, and executeBindings
 * consumes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseViewModel;
import com.google.android.material.button.MaterialButton;
import app.listeners.IndexedClickListener;
import app.notes.NoteListViewModel;

public class ProgressButtonBinding extends RecyclerItemBinding implements IndexedClickListener.ClickTarget {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final LinearLayout labelLayout;

  @NonNull
  private final MaterialButton actionButton;

  @NonNull
  private final ContentLoadingProgressBar progressBar;

  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * Bits: 0x1 loading LiveData changed, 0x2 handler replaced, 0x4 full rebind; the constructor's
   * invalidateAll replaces the -1 start value with 0x4.
   */
  private long dirtyFlags = -1;

  public ProgressButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  /**
   * Five slots, none looked up by ID. Slot 4 is the RecyclerView handed to the superclass, along
   * with one observed-field slot for the loading LiveData.
   */
  private ProgressButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (RecyclerView) bindings[4]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelLayout = (LinearLayout) bindings[1];
    this.labelLayout.setTag(null);
    this.actionButton = (MaterialButton) bindings[2];
    this.actionButton.setTag(null);
    this.progressBar = (ContentLoadingProgressBar) bindings[3];
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    this.clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot 0 is the loading LiveData registered in executeBindings; only fieldId 0 marks bit
        // 0x1.
        return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 35 must hold a NoteListViewModel, or the cast throws; other ids return false.
    if (35 == variableId) {
      setHandler((NoteListViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onItemClick(int index, View v) {
    NoteListViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      viewModel.onAddClicked(v);
    }
  }

  public void setHandler(@Nullable NoteListViewModel viewModel) {
    // viewModel is inherited from the superclass, and bit 0x2 makes the next pass re-read the
    // loading LiveData from the new handler.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BaseViewModel viewModel = this.viewModel;

    LiveData<Boolean> Loading = null;
    boolean viewModelLoading = false;
    int viewModelLoadingViewGONEViewVISIBLE = 0;
    int viewModelLoadingViewVISIBLEViewGONE = 0;

    // Any of the three bits re-reads the loading value, and safeUnbox turns a null LiveData or
    // null value into false.
    if ((dirtyFlags & 0x7L) != 0) {

      // read viewModel != null ? viewModel.Loading : null
      Loading = (viewModel != null) ? viewModel.getLoading() : null;
      updateLiveDataRegistration(0, Loading);

      // read safeUnbox(viewModel.Loading.getValue())
      viewModelLoading = ViewDataBinding.safeUnbox((Loading != null) ? Loading.getValue() : null);

      if ((dirtyFlags & 0x7L) != 0) {
        if (viewModelLoading) {
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x20L;
          dirtyFlags |= 0x8L;
        }
      }


      // read viewModel.Loading ? View.VISIBLE : View.GONE
      viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoading) ? (View.VISIBLE) : (View.GONE));
      // read viewModel.Loading ? View.GONE : View.VISIBLE
      viewModelLoadingViewGONEViewVISIBLE = ((viewModelLoading) ? (View.GONE) : (View.VISIBLE));
    }
    // The click listener is attached only on a full rebind, not when the handler or loading value
    // changes.
    if ((dirtyFlags & 0x4L) != 0) {

      this.actionButton.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Example: loading true gives the progress bar VISIBLE and the list GONE; false or null
      // gives the progress bar GONE and the list VISIBLE.
      this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
      this.recyclerView.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
