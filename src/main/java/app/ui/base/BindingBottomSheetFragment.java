/*
 * Base for bottom sheets whose content comes from a data-binding layout and an optional item set
 * by the caller. The layout is inflated with the view lifecycle as owner. Pending bindings are
 * flushed before the onViewBound hook, so subclasses see bound views. onStart moves the sheet into
 * state 3, and the item is cleared on detach.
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

public abstract class BindingBottomSheetFragment<VDB extends ViewDataBinding, L> extends BottomSheetDialogFragment {
    private ViewDataBinding binding;
    /**
     * Set through setItem; becomes null once the fragment detaches.
     */
    private Object item;

    public BindingBottomSheetFragment() {
    }

    protected abstract int getLayoutId();

    @Override
    public int getTheme() {
        return StringIds.bottomSheetTheme;
    }

    public VDB getBinding() {
        return (VDB) this.binding;
    }

    public Object getItem() {
        return this.item;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        return this.binding.getRoot();
    }

    protected abstract void onViewBound();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bindings are flushed first so onViewBound works on views already filled.
        this.binding.executePendingBindings();
        this.onViewBound();
    }

    @Override
    public void onDetach() {
        this.item = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast relies on the dialog being the BottomSheetDialog that BottomSheetDialogFragment
        // creates.
        BottomSheetDialog dialog = (BottomSheetDialog) this.requireDialog();
        FrameLayout shet = (FrameLayout) dialog.findViewById(ViewIds.bottomSheet);
        // A layout without the bottomSheet view leaves the sheet's state untouched.
        if (shet != null) {
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(shet);
            behavior.setState(3);
        }

    }
}
