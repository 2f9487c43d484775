package options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylera.raf.R;
import com.sylera.raf.data.model.base.Item;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom sheet of an item's states (want to, -ing, done, or off the shelf), opened for an item of
 * a list and by the detail screen. The chosen state goes to the listener with the request body that
 * sets it (item_id, state; an empty state takes the item off), then as the new status.
 */
public class ItemOptionsFragment extends BottomSheetDialogFragment {

    private static final String[] STATES = {"will", "ing", "ed"};
    private static final int[][] LABELS = {{R.string.want_to_watch, R.string.watching, R.string.watched},
            {R.string.want_to_read, R.string.reading, R.string.read}};

    private OptionsListener listener;
    private boolean hideAdded;

    public interface OptionsListener {
        void onStatusChanged(String status);

        void onDataReady(String status, RequestBody body, boolean add);
    }

    public static ItemOptionsFragment newInstance(Item item, int contentType) {
        Bundle args = new Bundle();
        args.putSerializable("item", item);
        args.putInt("type", contentType);
        ItemOptionsFragment fragment = new ItemOptionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOptionsListener(OptionsListener listener) {
        this.listener = listener;
    }

    /** With true, the state the item is in already is not offered. */
    public void setHideAdded(boolean hideAdded) {
        this.hideAdded = hideAdded;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Item item = (Item) requireArguments().getSerializable("item");
        int[] labels = LABELS[requireArguments().getInt("type") == 2 ? 1 : 0];
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < STATES.length; i++) {
            if (!hideAdded || !STATES[i].equals(item.getIsInRaf())) {
                addOption(layout, getString(labels[i]), item, STATES[i]);
            }
        }
        if (item.getIsInRaf() != null) {
            addOption(layout, getString(R.string.remove), item, null);
        }
        return layout;
    }

    private void addOption(LinearLayout layout, String label, Item item, String state) {
        TextView option = new TextView(requireContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setText(label);
        option.setOnClickListener(v -> choose(item, state));
        layout.addView(option);
    }

    private void choose(Item item, String state) {
        JSONObject json = new JSONObject();
        try {
            json.put("item_id", item.getId());
            json.put("state", state == null ? "" : state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Dismissed first: a listener that opens another screen saves the host's state.
        dismiss();
        if (listener != null) {
            listener.onDataReady(state, RequestBody.create(MediaType.parse("application/json"), json.toString()), true);
            listener.onStatusChanged(state);
        }
    }
}
