package app.tutorial.dialog;

import android.os.Bundle;
import android.view.View;

import app.databinding.ButtonBarBinding2;
import app.resources2.LayoutIds;
import app.ui.base.BaseDialogFragment;

/**
 * Told once the tutorial starts: the app shows titles and posts meant for adults. Its button is
 * the only way on.
 */
public class AdultWarningFragment extends BaseDialogFragment<ButtonBarBinding2> {

    public static AdultWarningFragment newInstance() {
        AdultWarningFragment fragment = new AdultWarningFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.dialog_tutorial_third;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().button.setOnClickListener(button -> dismiss());
    }
}
