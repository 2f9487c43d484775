package rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.sylera.raf.data.model.base.BaseUser;

import java.util.List;

import app.network.ApiClient;
import app.network.ApiErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The detail screen's share sheet: the viewer's chat contacts, and a tap sends the item to one of
 * them as a chat message (content_type is the item's message type, content_id the item id).
 */
public class RatingSheet extends BottomSheetDialogFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static RatingSheet newInstance(int itemId, int messageType) {
        Bundle args = new Bundle();
        args.putInt("itemId", itemId);
        args.putInt("type", messageType);
        RatingSheet sheet = new RatingSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        disposables.add(ApiClient.getAuthService().getChatContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<List<BaseUser>>() {
                    @Override
                    protected void handleSuccess(List<BaseUser> users) {
                        for (BaseUser user : users) {
                            TextView row = new TextView(requireContext());
                            int padding = (int) (16 * getResources().getDisplayMetrics().density);
                            row.setPadding(padding, padding, padding, padding);
                            row.setText(user.getUsername());
                            row.setOnClickListener(v -> send(user.getId()));
                            layout.addView(row);
                        }
                    }
                }));
        return layout;
    }

    void send(int userId) {
        String body = "{\"message\":\"\",\"content_type\":" + requireArguments().getInt("type")
                + ",\"content_id\":" + requireArguments().getInt("itemId") + "}";
        disposables.add(ApiClient.getAuthService()
                .sendChatMessage(userId, RequestBody.create(MediaType.parse("application/json"), body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object message) {
                        dismiss();
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
