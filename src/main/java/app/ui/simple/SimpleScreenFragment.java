/*
 * A dialog fragment that shows the simple_dialog layout with one button, which closes it. onStart
 * gives the dialog window its own background colour.
 */
package app.ui.simple;

import android.os.Bundle;
import android.view.View;

import app.ui.base.BaseDialogFragment;
import app.databinding.ButtonBarBinding;
import app.resources2.ColorRes;
import app.resources2.LayoutIds;

public class SimpleScreenFragment extends BaseDialogFragment<ButtonBarBinding> {

    private void onButtonClick(View view) {
        dismiss();
    }

    public static SimpleScreenFragment newInstance() {

        // The arguments bundle stays empty, since this screen reads no arguments.
        Bundle args = new Bundle();

        SimpleScreenFragment fragment = new SimpleScreenFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any click on the button goes to onButtonClick, which only dismisses the dialog.
        getBinding().button.setOnClickListener(view1 -> onButtonClick(view1));
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.simple_dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Placed after super.onStart so the dialog and its window exist, and it replaces the
        // default window background with the dialog colour.
        getDialog().getWindow().setBackgroundDrawableResource(ColorRes.dialog_background);
    }
}
