/*
 * Holds the observable state of the Raf edit dialog and sends the save request. bindRaf switches
 * the model from create mode to edit mode by loading an existing Raf. save trims the title and
 * calls saveRaf, which disables saving, shows loading, and runs the request from buildRequest on
 * an IO thread. On success, back on the main thread, the owner (cast to RafEditView) receives the
 * new Raf and is closed; on failure it is shown the error. Both paths re-enable saving and clear
 * loading.
 */
package app.edit;

import android.text.Editable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.api.RafApi;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import com.sylera.raf.data.model.Raf;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class RafEditViewModel extends BaseViewModel {
	/**
	 * Set only by bindRaf. It chooses editRaf with raf_id over createRaf with item_id and
	 * raf_type, and it is passed to the owner as the edit-mode flag.
	 */
	private boolean isExisting = false;
	private final int contentId;
	private final int contentType;

	private final ObservableField title = new ObservableField();
	private final ObservableBoolean privacyEnabled;
	private final ObservableBoolean saveEnabled;
	private final ObservableBoolean isPrivate;
	private final ObservableBoolean loading;
	private Raf raf;

	private RafEditViewModel (int contentId, int contentType, boolean privacyEnabled) {
		super();
		this.contentId = contentId;
		this.contentType = contentType;
		// Seeded from the factory's third argument, which the fragment fills with its premium
		// flag; bindRaf can still turn it on.
		this.privacyEnabled = new ObservableBoolean(privacyEnabled);
		this.saveEnabled = new ObservableBoolean(false);
		this.loading = new ObservableBoolean(false);
		this.isPrivate = new ObservableBoolean(false);
	}

	public static class RafEditViewModelFactory extends ViewModelProvider.NewInstanceFactory {

		private final int contentId;
		private final int contentType;
		private final boolean isPrivate;

		RafEditViewModelFactory(int contentId, int contentType, boolean isPrivate) {
			super();
			this.contentId = contentId;
			this.contentType = contentType;
			this.isPrivate = isPrivate;
		}

		@Override
		public <T extends ViewModel> T create(Class<T> modelClass) {
			return (T) new RafEditViewModel(contentId, contentType, isPrivate);
		}
	}

	private synchronized void saveRaf(String title, boolean isPrivate) {
		saveEnabled.set(false);
		loading.set(true);
		// Subscribing on Schedulers.io() and observing on the main thread means the fields and
		// owner calls in the callbacks below run on the main thread.
		getDisposables().add((Disposable) buildRequest(title, isPrivate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new ApiErrorHandler() {
					@Override
					protected void handleSuccess(Object data) {
						handleRaf((Raf) data);
					}

					protected void handleRaf(Raf raf) {
						((RafEditView) getOwner()).onRafChanged(raf, isExisting);
						saveEnabled.set(true);
						loading.set(false);
						((RafEditView) getOwner()).onDone();
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						// The failure path restores the same state as the success path, so the
						// user can retry after an error.
						saveEnabled.set(true);
						loading.set(false);
						((RafEditView) getOwner()).showError(getErrorDescription(e), getHttpStatusCode(e));
					}
				}));
	}

	private Observable buildRequest(String title, boolean isPrivate) {
		JSONObject jsonBody = new JSONObject();
		try {
			if (isExisting)
				jsonBody.put("raf_id", raf.getId());
			else {
				jsonBody.put("item_id", contentId);
				jsonBody.put("raf_type", contentType);
			}
			jsonBody.put("title", title);
			jsonBody.put("is_private", isPrivate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		RequestBody requestBody = RequestBody.create (MediaType.parse ("application/json"), jsonBody.toString());
		RafApi authService = ApiClient.getAuthService();
		if (isExisting) return authService.editRaf(requestBody);
		return authService.createRaf (requestBody);
	}

	public void save() {
		final String title1 = (String) title.get();
		// Nothing is sent while the title field is null; otherwise the trimmed title and the
		// current private switch value go to saveRaf.
		if (title1 == null) return;
		saveRaf (title1.trim(), isPrivate.get());
	}

	public void bindRaf (Raf raf) {
		// Only the first Raf is taken. Later calls, for example when onViewCreated runs again for
		// the same model, are ignored so the model's title and privacy state stay as they are.
		if (this.raf != null) return;

		this.raf = raf;
		title.set (raf.getTitle());
		isPrivate.set(raf.getPrivate());
		isExisting = true;
		// An existing Raf already has a title, so saving starts enabled; in create mode it waits
		// for onTitleChanged.
		saveEnabled.set (true);
		// A Raf that is already private turns the privacy control on even when it was created
		// disabled.
		if (!privacyEnabled.get() && isPrivate.get()) privacyEnabled.set(true);
	}

	public void onTitleChanged(Editable editable) {
		final String title1 = (String) title.get();
		if (title1 == null) return;
		// Saving is allowed only when the title has non-blank content and is at most 30
		// characters, counted before trimming. For example, "  ab  " (length 6) enables it, while
		// 31 characters or only spaces disable it.
		if (!title1.trim().isEmpty()) saveEnabled.set(title1.length() <= 30);
		else saveEnabled.set(false);
		((RafEditView) getOwner()).showError(null, -1);
	}

	public ObservableBoolean getSaveEnabled() { return saveEnabled; }
	public ObservableBoolean getPrivacyEnabled() { return privacyEnabled; }
	public ObservableBoolean getPrivate() { return isPrivate; }
	public ObservableBoolean getLoading3() { return loading; }
	public ObservableField getTitle() { return title; }
	/**
	 * Closes without saving: onDone makes the fragment dismiss.
	 */
	public void close() { ((RafEditView) getOwner()).onDone(); }
}
