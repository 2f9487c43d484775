package itemrating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.ui.util.BindingComponent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The item's rating, opened from the detail screen's options: a ten-star bar that sends the
 * viewer's score and shows the item's score and the number of ratings that come back.
 */
public class ItemRatingFragment extends Fragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private TextView scoreText;

    public static ItemRatingFragment newInstance(Integer itemId, Integer contentType) {
        Bundle args = new Bundle();
        args.putInt("id", itemId);
        args.putInt("type", contentType);
        ItemRatingFragment fragment = new ItemRatingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        RatingBar ratingBar = new RatingBar(requireContext());
        ratingBar.setNumStars(10);
        ratingBar.setStepSize(1);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (fromUser) {
                rate((int) rating);
            }
        });
        scoreText = new TextView(requireContext());
        layout.addView(ratingBar);
        layout.addView(scoreText);
        return layout;
    }

    void rate(int score) {
        String body = "{\"item_id\":" + requireArguments().getInt("id") + ",\"score\":" + score + "}";
        disposables.add(ApiClient.getAuthService()
                .toggleRating(BindingComponent.getApiPath(requireArguments().getInt("type")),
                        RequestBody.create(MediaType.parse("application/json"), body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody result) {
                        try {
                            JSONObject json = new JSONObject(result.string());
                            scoreText.setText(json.optString("score") + " (" + json.optInt("score_count") + ")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
