package app.mute;

import app.follow.UserItemPresenter;

import A6.C_2;
import A6.I_2;
import A6.K_2;

import app.network.ApiClient;
import app.network.ApiErrorHandler;

import androidx.databinding.ObservableBoolean;

import android.view.View;

import com.sylera.raf.data.model.base.BaseUser;

import N5.a_2;

import u5.c_2;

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
		// Every user in this list starts muted, so the observable and the model both start at
		// true.
		silence = new ObservableBoolean(true);
		user.setSilence(true);
	}

	public ObservableBoolean getSilence() {
		return silence;
	}

	public void toggleSilence(View v) {
		JSONObject params = new JSONObject();
		try {

			// The action comes from the state before the toggle: muted sends "open", unmuted sends
			// "close".
			if (silence.get())
				params.put("action_type", "open");
			else
				params.put("action_type", "close");

			// The UI state and the model flip right away, before the server answers.
			boolean flag = silence.get();
			silence.set(!flag);
			user.setSilence(!flag);

			params.put("block_type", "silence");
			params.put("target_id", user.getId());

			I_2 requestBody = I_2
					.d(C_2.d("application/json"), params.toString());
			ApiClient.getAuthService().o(requestBody)
					.r(a_2.b())
					.m(c_2.e())
					.d(new ApiErrorHandler<K_2>() {

						// Nothing here touches silence, so the state set before the request stays
						// as it is.
						@Override
						protected void handleSuccess(K_2 body) {
							// The response content is not used
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
