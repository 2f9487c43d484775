/*
 * View model of a post's thread, made only through its Factory, which passes the post id and toTop
 * on to every page request. loadPage fills the inherited data and state holders, and the comment
 * box is bound through searchQuery, buttonEnabled and submitting. The comment, delete and pin
 * requests report back to the owner, which is cast to PostView or PinStateListener. Every request
 * is added to the inherited disposables and delivers its result on the main thread.
 */
package app.list;

import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.core.AppGraph;
import app.feed.post.PinStateListener;
import app.feed.post.PostActionController;
import app.network.ApiErrorHandler;
import app.resources2.LoadState;

import com.sylera.raf.data.model.post.ResponsePost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One post with its comments (PostFragment): pages of the post's thread, the comment box under it,
 * and the comment actions of its rows. Page 1 starts with the post itself.
 */
public class ListViewModel extends PostActionController {

    private final int postId;
    private final int toTop;
    private final ObservableField searchQuery = new ObservableField("");
    /**
     * The signed-in user's small picture, read once when the model is created.
     */
    private final ObservableField avatarUrl = new ObservableField(AppGraph.getInstance().getImageSm());
    private final ObservableBoolean buttonEnabled = new ObservableBoolean(false);
    private final ObservableBoolean submitting = new ObservableBoolean(false);
    /**
     * True until the first page has arrived: the list waits behind the loading bar until then.
     */
    private final ObservableBoolean empty = new ObservableBoolean(true);
    /**
     * The comment a new comment answers, and the row that comment is in; both null answer the
     * post.
     */
    private Integer mentionId;
    private Integer mentionPosition;

    /**
     * Private, so instances come only from Factory; the first page is requested at once, before
     * any view observes the model.
     */
    private ListViewModel(int postId, int toTop) {
        this.postId = postId;
        this.toTop = toTop;
        loadPage(1, false);
    }

    synchronized void loadPage(final int page, final boolean refresh) {
        // While a request is in flight the message holder reads LOADING, so a second call, for any
        // page, is dropped rather than queued.
        if (getMessage().getValue() == LoadState.LOADING) {
            return;
        }
        getDisposables().add(getDispatcher().getPost(postId, toTop, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponsePost>() {
                    @Override
                    protected void handleSuccess(ResponsePost data) {
                        // Only a refresh of page 1 sets the error holder, and it does so before
                        // the new results are posted.
                        if (page == 1 && refresh) {
                            getError().setValue(true);
                        }
                        setHasNext(data.getNext() != null);
                        empty.set(false);
                        getData().setValue(data.getResults());
                        // An empty result list reports NO_DATA rather than SUCCESS.
                        getMessage().setValue(data.getResults().isEmpty() ? LoadState.NO_DATA : LoadState.SUCCESS);
                        getProgress().setValue(LoadState.SUCCESS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getMessage().setValue(LoadState.ERROR);
                        // A post that is gone answers 404: the screen shows it as deleted.
                        getProgress().setValue(getHttpStatusCode(e) == 404 ? LoadState.DELETED : LoadState.ERROR);
                        // The failed page, with the same refresh flag, is kept as a retry through
                        // trackRequest.
                        trackRequest(() -> loadPage(page, refresh));
                        super.onError(e);
                    }
                }));
        // Set after subscribing. Results are delivered on the main thread, so when loadPage runs
        // there, neither handler can run before this line.
        getMessage().setValue(LoadState.LOADING);
    }

    /**
     * The next page of the replies to one comment.
     */
    Observable createRequest(int commentId, int page) {
        // Returned unsubscribed, and not added to the disposables here, so the caller subscribes
        // to it and disposes of it.
        return getDispatcher().getSubComments(commentId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    void setMention(Integer commentId, Integer position) {
        mentionId = commentId;
        mentionPosition = position;
    }

    public void onSearchTextChanged(Editable editable) {
        String text = (String) searchQuery.get();
        // Whitespace alone keeps the button off: "  " disables it, while " hi" enables it.
        buttonEnabled.set(text != null && !text.trim().isEmpty());
    }

    /**
     * Sends the comment in the box, as an answer to the mentioned comment or else to the post.
     */
    public synchronized void onButtonClicked(View view) {
        String text = (String) searchQuery.get();
        // Ignores a blank box, and a tap while an earlier comment is still being sent.
        if (text == null || text.trim().isEmpty() || submitting.get()) {
            return;
        }
        // Captured now so the answer uses the row as it was at send time; with no mentioned
        // comment the row is null.
        final Integer position = mentionId == null ? null : mentionPosition;
        JSONObject json = new JSONObject();
        try {
            json.put("comment", text.trim());
            // post_id carries the mentioned comment's id when there is one, for example 42 for a
            // reply to comment 42, and the post's id otherwise.
            json.put("post_id", mentionId == null ? postId : mentionId);
        } catch (JSONException ignore) {
        }
        submitting.set(true);
        getDisposables().add(getDispatcher().addComment(RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponsePost.Post>() {
                    @Override
                    protected void handleSuccess(ResponsePost.Post comment) {
                        submitting.set(false);
                        // After a comment is sent, the box, the button and the mention all reset,
                        // so the next comment answers the post unless a new mention is set.
                        searchQuery.set("");
                        buttonEnabled.set(false);
                        setMention(null, null);
                        ((PostView) getOwner()).addPostLocally(comment, position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        submitting.set(false);
                        // Only a failure that has an error description shows a message; any other
                        // failure gets only ApiErrorHandler's handling.
                        String message = getErrorDescription(e);
                        if (message != null) {
                            ((PostView) getOwner()).showMessage(message);
                        }
                    }
                }));
    }

    /**
     * Deletes a comment that the screen has already taken out of its list.
     */
    void refreshComment(int commentId) {
        getDisposables().add(getDispatcher().deleteComment(commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    // Success needs no work; failures get only ApiErrorHandler's default handling.
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                    }
                }));
    }

    /**
     * Pins or unpins a comment on the post; the screen reloads on either answer.
     */
    void likePost(ResponsePost.Post comment) {
        // The pin request takes its id from the comment's action, not from the comment's own id.
        getDisposables().add(getDispatcher().pinComment(comment.getAction().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                        ((PinStateListener) getOwner()).onPinSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((PinStateListener) getOwner()).onPinError();
                    }
                }));
    }

    public ObservableField getSearchQuery() {
        return searchQuery;
    }

    public ObservableField getAvatarUrl() {
        return avatarUrl;
    }

    public ObservableBoolean getButtonEnabled() {
        return buttonEnabled;
    }

    public ObservableBoolean getSubmitting() {
        return submitting;
    }

    public ObservableBoolean getEmpty() {
        return empty;
    }

    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final int postId;
        private final int toTop;

        /**
         * ViewModelProvider calls create only when no ListViewModel is stored for the owner, so a
         * kept model keeps its loaded pages.
         */
        Factory(int postId, int toTop) {
            this.postId = postId;
            this.toTop = toTop;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new ListViewModel(postId, toTop);
        }
    }
}
