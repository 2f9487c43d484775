/*
 * Bottom sheet with a single action button that calls ConfirmListener.onConfirm and then closes.
 * setConfirmListener stores the listener as the base sheet's item, and it must be called before
 * the button is tapped.
 */
package app.popups;

import android.os.Bundle;
import android.view.View;

import app.databinding.AbstractRowBinding;
import app.resources2.LayoutIds;
import app.ui.base.BindingBottomSheetFragment;

public class SingleActionDialog extends BindingBottomSheetFragment<AbstractRowBinding, SingleActionDialog.ConfirmListener> {

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public ConfirmListener getItem() {
        return (ConfirmListener) super.getItem();
    }

    public void setConfirmListener(ConfirmListener listener) {
        setItem(listener);
    }


    private void onConfirmClicked(View view) {
        getItem().onConfirm();
        // dismissAllowingStateLoss closes the sheet even after the host's state has been saved,
        // where dismiss would throw.
        dismissAllowingStateLoss();
    }

    public static SingleActionDialog newInstance() {
        Bundle args = new Bundle();
        SingleActionDialog fragment = new SingleActionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.r;
    }

    @Override
    protected void onViewBound() {
        getBinding().contentView.actionButton.setOnClickListener(this::onConfirmClicked);
    }


}
