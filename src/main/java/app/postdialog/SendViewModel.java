/*
 * View model behind the send sheet. The constructor fetches the chat contacts on the io scheduler,
 * wraps each one in a SendUserViewModel and publishes the rows on the main thread. A row tap calls
 * send, which posts a JSON message with the typed text and the content reference to that contact.
 * A success marks the row and shows the done action, and onAction dismisses the owning sheet.
 * Every subscription is added to the base class's disposables.
 */
package app.postdialog;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppGraph;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import com.sylera.raf.data.model.base.BaseUser;
import com.sylera.raf.data.model.message.Message;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one piece of content (content type 1 a post, 2-4 a movie, serie or book) to the people the
 * user can write to, with the message typed above the list.
 */
public class SendViewModel extends BaseViewModel {

    private final int contentId;
    private final int contentType;
    private final ObservableField<String> searchText = new ObservableField<>("");
    /**
     * The avatar URL is read once, when the view model is built.
     */
    private final ObservableField<String> avatarUrl = new ObservableField<>(AppGraph.getInstance().getImageSm());
    /**
     * Stays hidden until the first successful send.
     */
    private final ObservableBoolean actionVisible = new ObservableBoolean(false);
    private final MutableLiveData<List<SendUserViewModel>> users = new MutableLiveData<>();

    private SendViewModel(int contentId, int contentType) {
        this.contentId = contentId;
        this.contentType = contentType;
        // The request starts in the constructor, so it runs once per view model, not once per
        // view.
        getDisposables().add(getDispatcher().getChatContacts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<List<BaseUser>>() {
                    @Override
                    protected void handleSuccess(List<BaseUser> contacts) {
                        List<SendUserViewModel> rows = new ArrayList<>();
                        for (BaseUser user : contacts) {
                            rows.add(new SendUserViewModel(user, SendViewModel.this));
                        }
                        users.setValue(rows);
                        // Loading is cleared on success and on failure alike.
                        setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        setLoading(false);
                    }
                }));
    }

    /**
     * Sends the content to the row's user; the row shows it as sent once the server has it.
     */
    void send(SendUserViewModel row) {
        JSONObject json = new JSONObject();
        try {
            // The text is read when send runs, so each tap uses whatever is typed at that moment.
            // A null field sends an empty message, and outer whitespace is dropped, so " hi " goes
            // as "hi".
            json.put("message", searchText.get() == null ? "" : searchText.get().trim());
            json.put("content_type", contentType);
            json.put("content_id", contentId);
        } catch (JSONException ignore) {
        }
        // The contact's id picks the recipient, and the JSON goes as the request body with the
        // application/json type.
        getDisposables().add(getDispatcher().sendChatMessage(row.getUser().getId(),
                        RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<Message>() {
                    @Override
                    protected void handleSuccess(Message message) {
                        // Both updates run on the main thread because of observeOn. A failed send
                        // leaves the row inactive, so it can be tapped again.
                        row.getActive().set(true);
                        actionVisible.set(true);
                    }
                }));
    }

    /**
     * Done: closes the sheet.
     */
    public void onAction() {
        ((PostDialogFragment) getOwner()).dismiss();
    }

    public MutableLiveData<List<SendUserViewModel>> getUsers() {
        return users;
    }

    public ObservableField<String> getSearchText() {
        return searchText;
    }

    public ObservableField<String> getAvatarUrl() {
        return avatarUrl;
    }

    public ObservableBoolean getActionVisible() {
        return actionVisible;
    }

    static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final int contentId;
        private final int contentType;

        Factory(int contentId, int contentType) {
            this.contentId = contentId;
            this.contentType = contentType;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The unchecked cast returns a SendViewModel whatever class is asked for, so this
            // factory only fits SendViewModel, as createViewModel uses it. The private constructor
            // is reachable because Factory is nested.
            return (T) new SendViewModel(contentId, contentType);
        }
    }
}
