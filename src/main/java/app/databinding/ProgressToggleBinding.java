/*
 * Binds a season item: four ObservableInt values from SeasonItem drive a status text, a name text,
 * a progress bar and a watched toggle. Those values are season number, addable total, current
 * episode and total episodes, and clicks on the item are sent back to the model. Each observable
 * is registered under a local field id, and a change reaches onFieldChange, which sets that
 * observable's dirty bit. requestRebind later runs executeBindings, which snapshots and clears the
 * bits under the lock and updates only views whose mask overlaps them. invalidateAll sets the one
 * bit every mask includes, so it refreshes every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;
import season.SeasonItem;

public class ProgressToggleBinding extends ProfileFormBinding implements IndexedClickListener.ClickTarget {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the image is found by id, into slot 6. Slots 0 to 5 come from the layout's binding
     * tags, giving seven in all.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Index 1 goes on layout and toggles watched; clickListener2, index 2, goes on container and
     * opens the episode dialog. Both route through onItemClick.
     */
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces it. The low bits are 0x1 season number, 0x2 addable total, 0x4
     * current episode, 0x8 total episodes, 0x10 new model and 0x20 full refresh.
     */
    private long dirtyFlags = -1;

    static {
        viewIdMap.put(ViewIds.image, 6);
    }

    public ProgressToggleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private ProgressToggleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local field ids, one for each ObservableInt registered in
        // executeBindings.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[1]
                , (ProgressBar) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (ImageView) bindings[6]
                , (ToggleButton) bindings[2]
        );
        // Clears the binding tags that mapBindings used to locate these views.
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.layout.setTag(null);
        this.nameText.setTag(null);
        this.statusText.setTag(null);
        this.toggleButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new IndexedClickListener(this, 1);
        this.clickListener2 = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
        // The local field id names the observable that changed and matches the updateRegistration
        // calls in executeBindings: 0 season number, 1 addable total, 2 current episode, 3 total
        // episodes.
        switch (LocalFieldId) {
            case 0:
                return onChangeViewModelTotal((ObservableInt) object, fieldId);
            case 1:
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelPercent((ObservableInt) object, fieldId);
            case 3:
                return onChangeViewModelLimit((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Reached for local field 0, the season number. fieldId 0 is what an ObservableInt reports on
     * set, and returning true makes the framework request a rebind.
     */
    private boolean onChangeViewModelTotal(ObservableInt TotalAddable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 1, the addable total; bit 0x2 refreshes the toggle and its checked
     * state.
     */
    private boolean onChangeViewModelCount(ObservableInt CurrentEpisode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 2, the current episode; bit 0x4 refreshes the name text, progress,
     * container visibility and checked state.
     */
    private boolean onChangeViewModelPercent(ObservableInt TotalEpisodes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reached for local field 3, the total episodes; bit 0x8 refreshes the name text, container
     * visibility and progress maximum.
     */
    private boolean onChangeViewModelLimit(ObservableInt SeasonNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SeasonItem Model) {
        this.viewModel = Model;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // 0 is View.VISIBLE, kept unless the hide rule below applies.
        int containerVisibility = 0;
        boolean hideContainer = true;
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives while views
            // update sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SeasonItem viewModel = this.viewModel;
        String statusString;
        boolean toggleEnabled;
        int toggleVisibility;
        int current;
        boolean currentIsZero;
        boolean toggleChecked;
        int total;
        int progressMax;
        String nameString;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Mask 0x31 is the season number, model or refresh bit. A null model or observable
            // shows season 0 in the countFormat string.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableInt mSeasonNumber;
                if (viewModel != null) {
                    mSeasonNumber = viewModel.getSeasonNumber();
                } else {
                    mSeasonNumber = null;
                }
                // Passing null here removes the listener left on the previous model's observable,
                // so stale changes no longer mark this binding dirty.
                updateRegistration(0, mSeasonNumber);
                int seasonNumber = mSeasonNumber != null ? mSeasonNumber.get() : 0;
                statusString = this.statusText.getResources().getString(ThemeIds.countFormat, Integer.valueOf(seasonNumber));
            } else {
                statusString = null;
            }
            int totalAddable;
            // The addable total is read for the toggle's state (mask 0x32) and for the checked
            // comparison (mask 0x36, which adds the current-episode bit).
            if ((dirtyFlags & 0x36L) != 0) {
                ObservableInt mTotal;
                if (viewModel != null) {
                    mTotal = viewModel.getTotalAddable();
                } else {
                    mTotal = null;
                }
                updateRegistration(1, mTotal);
                if (mTotal != null) {
                    totalAddable = mTotal.get();
                } else {
                    totalAddable = 0;
                }
                long toggleFlags = dirtyFlags & 0x32L;
                if (toggleFlags != 0) {
                    // For example, an addable total of 0 hides and disables the toggle and makes
                    // container unfocusable and unclickable; a total of 3 shows and enables them.
                    boolean noneAddable = totalAddable == 0;
                    if (toggleFlags != 0) {
                        dirtyFlags |= noneAddable ? 8320L : 4160L;
                    }
                    toggleEnabled = !noneAddable;
                    toggleVisibility = noneAddable ? View.INVISIBLE : View.VISIBLE;
                } else {
                    toggleVisibility = 0;
                    toggleEnabled = false;
                }
            } else {
                totalAddable = 0;
                toggleVisibility = 0;
                toggleEnabled = false;
            }
            // The current episode feeds the name text, progress, visibility and checked state, so
            // every bit except the season number's triggers this read.
            if ((dirtyFlags & 0x3eL) != 0) {
                ObservableInt mCount;
                if (viewModel != null) {
                    mCount = viewModel.getCurrentEpisode();
                } else {
                    mCount = null;
                }
                updateRegistration(2, mCount);
                if (mCount != null) {
                    current = mCount.get();
                } else {
                    current = 0;
                }
                long zeroFlags = dirtyFlags & 0x3cL;
                if (zeroFlags != 0) {
                    currentIsZero = current == 0;
                    if (zeroFlags != 0) {
                        if (currentIsZero) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                } else {
                    currentIsZero = false;
                }
                long checkedFlags = dirtyFlags & 0x36L;
                if (checkedFlags != 0) {
                    // The toggle shows checked once current reaches the addable total. Current 5
                    // against total 5 gives checked, 4 against 5 gives unchecked, and 0 against 0
                    // also gives checked.
                    toggleChecked = current >= totalAddable;
                    if (checkedFlags != 0) {
                        dirtyFlags |= toggleChecked ? 512L : 256L;
                    }
                } else {
                    toggleChecked = false;
                }
            } else {
                toggleChecked = false;
                current = 0;
                currentIsZero = false;
            }
            // Total episodes is needed for the name text and the progress maximum.
            if ((dirtyFlags & 0x3cL) != 0) {
                ObservableInt mLimit = viewModel != null ? viewModel.getTotalEpisodes() : null;
                updateRegistration(3, mLimit);
                if (mLimit != null) {
                    total = mLimit.get();
                } else {
                    total = 0;
                }
                // The maximum is scaled by 1000, so 12 episodes gives 12000. A total above 2147483
                // overflows int.
                progressMax = (dirtyFlags & 0x38L) != 0 ? total * 1000 : 0;
                nameString = this.nameText.getResources().getString(ThemeIds.progressFormat, Integer.valueOf(current), Integer.valueOf(total));
            } else {
                nameString = null;
                total = 0;
                progressMax = 0;
            }
        } else {
            nameString = null;
            statusString = null;
            total = 0;
            toggleChecked = false;
            toggleVisibility = 0;
            toggleEnabled = false;
            progressMax = 0;
            current = 0;
            currentIsZero = false;
        }
        // the container is hidden only while both the current and the total count are zero
        if ((0x800L & dirtyFlags) == 0 || total != 0) {
            hideContainer = false;
        }
        long visibilityFlags = dirtyFlags & 0x3cL;
        // The container's visibility is only reapplied when this mask is dirty; otherwise the
        // container keeps its last visibility.
        if (visibilityFlags != 0) {
            if (!currentIsZero) {
                hideContainer = false;
            }
            if (visibilityFlags != 0) {
                dirtyFlags |= hideContainer ? 32768L : 16384L;
            }
            if (hideContainer) {
                containerVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.container.setFocusable(toggleEnabled);
            // setOnClick attaches the listener but makes container clickable only when
            // toggleEnabled is true, so the episode dialog opens only when something is addable.
            ViewBindingAdapter.setOnClick(this.container, clickListener2, toggleEnabled);
            this.toggleButton.setVisibility(toggleVisibility);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.nameText, nameString);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.progressBar.setMax(progressMax);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Receives the unscaled current episode, while the maximum was set in units of 1000
            // per episode.
            ViewBinders.animateProgress(this.progressBar, current);
        }
        // Only the full-refresh bit attaches this listener, because it never changes after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {
            this.layout.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusString);
        }
        if ((dirtyFlags & 0x36L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleButton, toggleChecked);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((SeasonItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int position, View view1) {
        // Position 1 comes from layout and toggles watched; position 2 comes from container and
        // opens the episode dialog. Other positions and a null model do nothing.
        switch (position) {
            case 1:
                SeasonItem viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.toggleWatched();
                }
                break;
            case 2:
                SeasonItem listener = this.viewModel;
                if (listener != null) {
                    listener.openEpisodeDialog();
                }
                break;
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
            // 0x20 is in every mask, so the next pass re-registers all observables and rebinds
            // every view, including the layout listener.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
