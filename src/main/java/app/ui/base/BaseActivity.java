package app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

/**
 * Activity base that sets its data-binding layout as the content view and binds the view model
 * from getViewModel into it.
 */
public abstract class BaseActivity<VDB extends ViewDataBinding, VM extends ViewModel> extends AppCompatActivity {
    private ViewDataBinding binding;

    public abstract int getLayoutRes();

    /**
     * Called once from onCreate; subclasses keep the instance they return.
     */
    public abstract VM getViewModel();

    public VDB getBinding() {
        return (VDB) this.binding;
    }

    // Binding variable that receives the view model
    public int getVariableId() {
        return 35;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, this.getLayoutRes());
        this.binding.setLifecycleOwner(this);
        this.binding.setVariable(this.getVariableId(), this.getViewModel());
        this.binding.executePendingBindings();
    }

    public void onFragmentAttached() {
    }

    public void onFragmentDestroyed() {
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    public void refresh() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the focused view, which the caller has just focused.
     */
    public void release() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
