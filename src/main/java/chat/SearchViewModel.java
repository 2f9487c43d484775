package chat;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.ResponseMessage;
import com.sylera.raf.data.model.message.Message;
import com.sylera.raf.generic.paginate.PaginatedViewModel;

import app.network.ApiErrorHandler;
import app.resources2.LoadState;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The conversation with one user (threadId is that user's id), newest message first. Pages go to
 * getData, the list footer's state to getMessage, the first page's state to getProgress; getError
 * fires before a refreshed first page arrives, so the screen can clear its list first. The owner
 * is the ChatView the new messages go to.
 */
public class SearchViewModel extends PaginatedViewModel {
    private final int threadId;
    private final MutableLiveData progressVisible = new MutableLiveData(false);
    private final MutableLiveData inputState = new MutableLiveData();
    private final ObservableField text = new ObservableField("");
    private boolean hasMore;

    private SearchViewModel(int threadId) {
        this.threadId = threadId;
        loadPage(1, false);
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final int threadId;

        Factory(int threadId) {
            this.threadId = threadId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new SearchViewModel(threadId);
        }
    }

    public boolean hasMorePages() {
        return hasMore;
    }

    /** True while the conversation has no message. */
    public MutableLiveData getProgressVisible() {
        return progressVisible;
    }

    /** The id of the last message's sender, as the server gives it with the first page. */
    public MutableLiveData getInputState() {
        return inputState;
    }

    /** The message being written. */
    public ObservableField getText() {
        return text;
    }

    /** A new page is not asked for while one loads. */
    synchronized void loadPage(final int page, final boolean refresh) {
        if (getMessage().getValue() == LoadState.LOADING) {
            return;
        }
        setMessageLoading();
        getDisposables().add(getDispatcher().getChatMessages(threadId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseMessage>() {
                    @Override
                    protected void handleSuccess(ResponseMessage response) {
                        if (page == 1) {
                            if (refresh) {
                                getError().postValue(true);
                            }
                            getProgress().postValue(LoadState.SUCCESS);
                            progressVisible.postValue(response.getResults().isEmpty());
                            if (Boolean.TRUE.equals(response.getBanned())) {
                                ((ChatView) getOwner()).disableInput();
                            } else if (response.getLastMessageSenderId() != null) {
                                inputState.postValue(response.getLastMessageSenderId());
                            }
                        }
                        hasMore = response.getNext() != null;
                        getData().postValue(response.getResults());
                        getMessage().postValue(response.getResults().isEmpty() ? LoadState.NO_DATA : LoadState.SUCCESS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMessage().postValue(LoadState.ERROR);
                        getProgress().postValue(LoadState.ERROR);
                        trackRequest(() -> loadPage(page, refresh));
                        super.onError(e);
                    }
                }));
    }

    /** Clears the message being written. */
    public void updateInput() {
        text.set("");
    }

    /** Sends the written text; a blank one is not sent. The sent message goes to the owner. */
    public void sendMessage() {
        String message = text.get() == null ? "" : ((String) text.get()).trim();
        if (message.isEmpty()) {
            return;
        }
        getDisposables().add(getDispatcher().sendChatMessage(threadId, json("message", message, "content_type", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<Message>() {
                    @Override
                    protected void handleSuccess(Message sent) {
                        text.set("");
                        progressVisible.setValue(false);
                        ((ChatView) getOwner()).addMessage(sent);
                    }
                }));
    }

    void deleteMessage(Message message) {
        getDisposables().add(getDispatcher().deleteChatMessage(message.getId(), json("message_id", message.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                    }
                }));
    }

    private static RequestBody json(Object... keysAndValues) {
        JSONObject params = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                params.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return RequestBody.create(MediaType.parse("application/json"), params.toString());
    }
}
