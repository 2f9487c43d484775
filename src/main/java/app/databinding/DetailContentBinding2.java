/*
 * Connects the detail layout to a DetailViewModel. Setting the model, or a change in its loading
 * flag or subtitle field, sets a bit in dirtyFlags and requests a rebind. executeBindings then
 * re-registers those two observables and updates only the views whose bits are set. Bit 1 is the
 * loading field, 2 the subtitle, 4 the model and 8 a full invalidation, which is the only case
 * that attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import detail.DetailViewModel;
import app.listeners.IndexedClickListener;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;

import com.google.android.material.button.MaterialButton;

public class DetailContentBinding2 extends DetailBinding2 implements IndexedClickListener.ClickTarget  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 7 are found by id. Slots 0 to 3 (the root, button, progress bar and subtitle)
        // have no entry here and are filled by mapBindings without one.
        viewsWithIds.put(ViewIds.container, 4);
        viewsWithIds.put(ViewIds.title, 5);
        viewsWithIds.put(ViewIds.divider, 6);
        viewsWithIds.put(ViewIds.footer, 7);
    }

    private final ConstraintLayout layout;
    private final View.OnClickListener callback;
    private long dirtyFlags = -1L;

    public DetailContentBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private DetailContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: slot 0 for the loading observable and slot 1 for the
        // subtitle observable, matching onFieldChange.
        super(bindingComponent, root, 2,
                (TextView) bindings[5],
                (MaterialButton) bindings[1],
                (LinearLayout) bindings[4],
                (ProgressBar) bindings[2],
                (View) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[7]);

        this.actionButton.setTag(null);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);

        setRootTag(root);
        // Created with this binding as its ClickTarget and index 1. It is attached to the button
        // only on a pass where bit 8 is set.
        this.callback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModelVisibleFlag(ObservableBoolean observable, int fieldId) {
        // Only fieldId 0, the whole-value change an observable reports from set, marks the view
        // dirty. Other ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTextFlag(ObservableField observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observed, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisibleFlag((ObservableBoolean) observed, fieldId);
            case 1:
                return onChangeViewModelTextFlag((ObservableField) observed, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int key, Object value) {
        boolean handled = false;
        // Only key 35 is accepted, the same key setViewModel announces. Any other key is reported
        // as not handled.
        if (35 == key) {
            setViewModel((DetailViewModel) value);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void onItemClick(int buttonPosition, View view) {
        DetailViewModel model = viewModel;
        if (model != null) {
            model.onActionClicked();
        }
    }

    public void setViewModel(DetailViewModel item) {
        this.viewModel = item;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Announces the variable change to property listeners before scheduling the rebind that
        // will pick up bit 4.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits and causes another pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        String subtitle = null;
        DetailViewModel model = viewModel;
        int buttonVisibility = 0;
        int progressVisibility = 0;

        if ((dirty & 15L) != 0) {
            // Mask 13 is bits 1, 4 and 8: the loading field changed, the model changed, or
            // everything was invalidated.
            if ((dirty & 13L) != 0) {
                ObservableBoolean model_visible = null;
                boolean visible = false;
                if (model != null) {
                    model_visible = model.getLoadingField();
                }
                // Re-registering slot 0 follows a new model's loading field. With a null model the
                // slot is cleared and loading counts as false.
                updateRegistration(0, model_visible);
                visible = model_visible != null ? model_visible.get() : false;
                if ((dirty & 13L) != 0) {
                    dirty |= visible ? 160L : 80L;
                }
                // while loading the button keeps its space but the progress bar replaces it
                if (visible) {
                    buttonVisibility = View.INVISIBLE;
                }
                if (visible) {
                    progressVisibility = View.VISIBLE;
                } else {
                    progressVisibility = View.GONE;
                }
            }
            if ((dirty & 14L) != 0) {
                ObservableField model_subtitle = null;
                if (model != null) {
                    model_subtitle = model.getSubtitleField();
                }
                updateRegistration(1, model_subtitle);
                String subtitle_viewmodel = model_subtitle != null ? (String) model_subtitle.get() : null;
                // The raw subtitle is inserted into the subtitle_format string resource. A missing
                // model or value passes null as the format argument.
                subtitle = this.subtitleText.getResources().getString(ThemeIds.subtitle_format,  subtitle_viewmodel);
            }
        }
        if ((dirty & 8L) != 0) {
            this.actionButton.setOnClickListener(callback);
        }
        // Example: loading true gives an invisible button and a visible progress bar. Loading
        // false leaves the button at 0, which is View.VISIBLE, and hides the bar with GONE.
        if ((dirty & 13L) != 0) {
            this.actionButton.setVisibility(buttonVisibility);
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirty & 14L) != 0) {
            TextViewBindingAdapter.setText(subtitleText, subtitle);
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
            dirtyFlags = 8L;
        }
        requestRebind();
    }
}
