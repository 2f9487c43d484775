package app.ui.base;

import io.reactivex.disposables.CompositeDisposable;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;

import app.resources2.StringIds;

/**
 * Full-screen dialog base with a data-binding layout and a registrar for subscriptions that end
 * with the fragment.
 */
public abstract class BaseDialogFragment<VDB extends ViewDataBinding> extends DialogFragment {
    private final MutableLiveData visibleState = new MutableLiveData(true);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ViewDataBinding binding;

    public BaseDialogFragment() {
    }

    public abstract int getLayoutId();

    public ViewDataBinding getBinding() {
        return this.binding;
    }

    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public void c4(Bundle savedInstanceState) {
        // Set before the superclass call so the full-screen theme is in place when the dialog is
        // built.
        this.setStyle(DialogFragment.STYLE_NORMAL, StringIds.fullScreenDialogTheme);
        super.c4(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setSoftInputMode(4);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, this.getLayoutId(), container, false);
        this.binding.T(this.G3());
        return this.binding.t();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.m();
    }

    @Override
    public void j4() {
        // Releases every subscription added through getDisposables before the superclass runs.
        this.disposables.dispose();
        super.j4();
    }

    @Override
    public void z4() {
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        this.Q5().getWindow().setLayout(-1, -1);
        super.z4();
    }
}
