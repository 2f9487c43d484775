/*
 * Base for full-screen dialogs whose content comes from a data-binding layout named by
 * getLayoutId. onCreate applies the full-screen theme. onCreateView inflates the binding with the
 * view lifecycle as owner, onViewCreated flushes pending bindings, and onStart stretches the
 * window. Subclasses register Rx subscriptions in the shared CompositeDisposable, which is
 * disposed in onDestroy.
 */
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

public abstract class BaseDialogFragment<VDB extends ViewDataBinding> extends DialogFragment {
    private final MutableLiveData visibleState = new MutableLiveData(true);
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ViewDataBinding binding;

    public BaseDialogFragment() {
    }

    public abstract int getLayoutId();

    /**
     * Null until onCreateView has run; the cast to VDB is unchecked.
     */
    public VDB getBinding() {
        return (VDB) this.binding;
    }

    public CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style has to be in place before onCreateDialog builds the dialog, which happens
        // after onCreate.
        this.setStyle(DialogFragment.STYLE_NORMAL, StringIds.fullScreenDialogTheme);
        super.onCreate(savedInstanceState);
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
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.binding.executePendingBindings();
    }

    @Override
    public void onDestroy() {
        // After dispose, a CompositeDisposable disposes at once anything later added to it.
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        // The size is set before super.onStart, which shows the dialog, so it appears at full
        // size; -1 is the platform's match-parent value for both width and height.
        this.requireDialog().getWindow().setLayout(-1, -1);
        super.onStart();
    }
}
