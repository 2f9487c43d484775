package addraf;

import android.os.Bundle;
import android.view.View;

import app.databinding.ButtonIconBinding;
import app.resources2.LayoutIds;
import app.ui.base.BindingBottomSheetFragment;

/**
 * Sheet that tells how a goal fills up (items finished on the user's rafs) and whose button leads
 * on to the rafs; the listener comes from getItem().
 */
public class AddRafDialog extends BindingBottomSheetFragment<ButtonIconBinding, AddRafDialog.Listener> {

    public interface Listener {
        void onAddRaf();
    }

    public static AddRafDialog newInstance() {
        Bundle args = new Bundle();
        AddRafDialog fragment = new AddRafDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        setItem(listener);
    }

    private void onButtonClicked(View view) {
        ((Listener) getItem()).onAddRaf();
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.bottom_sheet_goal_tutorial;
    }

    @Override
    protected void onViewBound() {
        getBinding().iconButton.setOnClickListener(this::onButtonClicked);
    }
}
