/*
 * Presenter for one muted-user row that lifts or restores the mute from a toggle. It flips the
 * observable state and the user model together, then sends the request. If the request fails, it
 * rolls both back.
 */
package app.mute;

import app.follow.UserItemPresenter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.network.ApiClient;
import app.network.ApiErrorHandler;

import androidx.databinding.ObservableBoolean;

import android.view.View;

import com.sylera.raf.data.model.base.BaseUser;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSilenceAction extends UserItemPresenter {
	private final ObservableBoolean silence;
	private final BaseUser user;

	interface Listener extends UserItemPresenter.UserActionListener {

	}

	UserSilenceAction(BaseUser user, Listener listener) {
		super(user, false, listener);
		this.user = user;
		// Rows built by the muted users adapter are muted users, so the state starts as silenced
		// and the model is set to match.
		silence = new ObservableBoolean(true);
		user.setSilence(true);
	}

	public ObservableBoolean getSilence() {
		return silence;
	}

	public void toggleSilence(View v) {
		JSONObject params = new JSONObject();
		try {

			// The action names the change being made: while silenced it sends "open", otherwise
			// "close".
			if (silence.get())
				params.put("action_type", "open");
			else
				params.put("action_type", "close");

			// The old value is kept for the rollback in onError. For example, from true the
			// request says open and the UI shows false at once; a failure sets true again.
			boolean flag = silence.get();
			silence.set(!flag);
			user.setSilence(!flag);

			params.put("block_type", "silence");
			params.put("target_id", user.getId());

			RequestBody requestBody = RequestBody
					.create(MediaType.parse("application/json"), params.toString());
			ApiClient.getAuthService().silenceUser(requestBody)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new ApiErrorHandler<ResponseBody>() {

						@Override
						protected void handleSuccess(ResponseBody body) {
							// The response content is not used
						}

						// A failed request puts the UI state and the model back as they were.
						@Override
						public void onError(Throwable e) {
							silence.set(flag);
							user.setSilence(flag);
							super.onError(e);
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
