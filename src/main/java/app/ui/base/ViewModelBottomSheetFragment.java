/*
 * Base for bottom sheets driven by a view model and a data-binding layout. onCreate takes the view
 * model from createViewModel, and onCreateView inflates the layout with the view lifecycle as
 * owner. onViewCreated puts the view model into the binding variable from getVariableId before
 * flushing pending bindings. setPeekState moves the sheet to a given behaviour state on request.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources2.StringIds;

import app.resources2.ViewIds;

public abstract class ViewModelBottomSheetFragment<VDB extends ViewDataBinding, VM extends BaseViewModel> extends BottomSheetDialogFragment {
    private ViewDataBinding binding;
    private BaseViewModel viewModel;

    public ViewModelBottomSheetFragment() {
    }

    protected abstract int getLayoutId();

    @Override
    public int getTheme() {
        return StringIds.bottomSheetTheme;
    }

    public void setPeekState(int state) {
        // requireDialog throws when no dialog has been created, so calls must come after
        // onCreateDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) this.requireDialog();
        FrameLayout shet = (FrameLayout) dialog.findViewById(ViewIds.bottomSheet);
        // A layout without the bottomSheet view is left as it is; the state is set only when it
        // differs from the current one.
        if (shet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(shet);
            if (behavior.getState() != state) {
                behavior.setState(state);
            }
        }

    }

    public VDB getBinding() {
        return (VDB) this.binding;
    }

    public abstract BaseViewModel createViewModel();

    // Binding variable that receives the view model
    public int getVariableId() {
        return 35;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createViewModel runs on every onCreate, so a recreated sheet gets whatever object it
        // returns at that point.
        this.viewModel = this.createViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.setVariable(this.getVariableId(), this.viewModel);
        this.binding.executePendingBindings();
    }
}
