package app.norvevik;

import android.os.Bundle;

import app.databinding.ImageCardBinding;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.base.BindingBottomSheetFragment;

/**
 * Sheet that holds an item's raf list under the item's name and closes once the list opens
 * another screen.
 */
public class RafAddSheet extends BindingBottomSheetFragment<ImageCardBinding, Object> {

    public static RafAddSheet newInstance(int itemId, String itemName, int itemType) {
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putString("itemName", itemName);
        args.putInt("type", itemType);
        RafAddSheet sheet = new RafAddSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.bottom_sheet_raf_add;
    }

    @Override
    protected void onViewBound() {
        Bundle args = requireArguments();
        getBinding().titleView.setText(args.getString("itemName"));
        // A sheet brought back after recreation finds its restored list; it gets the callback again.
        NorveVikFragment rafs = (NorveVikFragment) getChildFragmentManager().findFragmentById(ViewIds.container);
        if (rafs == null) {
            rafs = NorveVikFragment.newInstance(args.getInt("itemId"), args.getString("itemName"), args.getInt("type"));
            getChildFragmentManager().beginTransaction().add(ViewIds.container, rafs).commit();
        }
        // The list opens its screen before calling done, and that screen has already put the
        // detail, and this sheet with it, on the back stack with their state saved.
        rafs.setCallback(this::dismissAllowingStateLoss);
    }
}
