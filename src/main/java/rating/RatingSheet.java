package rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.norvevik.NorveVikFragment;

/**
 * Bottom sheet of the detail screen for adding the item to one of the viewer's rafs: it holds the
 * raf list of NorveVikFragment for the item id and its content type.
 */
public class RatingSheet extends BottomSheetDialogFragment {

    public static RatingSheet newInstance(int itemId, int contentType) {
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putInt("type", contentType);
        RatingSheet sheet = new RatingSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(requireContext());
        content.setId(View.generateViewId());
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(content.getId(), NorveVikFragment.newInstance(
                    requireArguments().getInt("itemId"), null, requireArguments().getInt("type"))).commit();
        }
        return content;
    }
}
