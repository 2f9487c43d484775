/*
 * Holds the compose screen's state as data-binding observables and sends create, update and draft
 * requests through the dispatcher from BaseViewModel. The constructor and bindPost fill the fields
 * from an existing post, bindTarget fills the target preview, and onCommentChanged feeds canPost,
 * which the fragment observes. Every request body comes from buildRequestBody; results arrive on
 * the main thread, post EventBus notices, and close the screen through the PostAddView owner,
 * while HTTP errors go to showError. The owner must be set before a click handler runs or a
 * request completes.
 */
package app.ui.postadd;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.text.Editable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.MutableLiveData;

import app.network.ApiErrorHandler;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.eventbus.RafAction;
import com.sylera.raf.data.model.post.ResponsePost;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

import app.ui.base.BaseViewModel;
import io.reactivex.Observable;

public class PostAddViewModel extends BaseViewModel {
    /**
     * Text of the post; buildRequestBody casts it to String and trims it.
     */
    private final ObservableField comment = new ObservableField();
    private final ObservableField spoiler = new ObservableField(false);
    /**
     * The value 3 means no target type: onPostClick and onTargetClick do nothing for it, and reset
     * returns to it.
     */
    private final ObservableInt postType = new ObservableInt(3);
    /**
     * Set to false once a bound post has an action; reset clears the target only while this is
     * true.
     */
    private final ObservableBoolean editable = new ObservableBoolean(true);
    private final ObservableBoolean hasTarget = new ObservableBoolean(false);
    private final ObservableField imageUrl = new ObservableField();
    private final ObservableField imageLandUrl = new ObservableField();
    private final ObservableField title = new ObservableField();
    private final ObservableField author = new ObservableField();
    private final ObservableInt commentCount = new ObservableInt();
    /**
     * Observed by the fragment; true enables the publish action.
     */
    private final MutableLiveData<Boolean> canPost = new MutableLiveData<>();

    private Item item;
    private ResponsePost.Post post;
    /**
     * Id of the bound post's action, used by updatePost and deleteAction to address the post or
     * draft.
     */
    private int actionId;
    /**
     * The fragment's type; 2 makes a successful createPost call deleteAction afterwards.
     */
    private int mode;

    /**
     * Read by the fragment's confirmDiscard to decide whether leaving needs a prompt.
     */
    private boolean edited = false;

    /**
     * Binding with false keeps edited off, so opening an existing post and leaving it unchanged
     * needs no prompt.
     */
    private PostAddViewModel(ResponsePost.Post post, int mode) {
        this.mode = mode;
        if (post != null) {
            bindPost(post, false);
        }
    }

    /**
     * Trims the text, collapses runs of blank lines to one blank line, and collapses runs of
     * spaces. For example "  a\n\n\n\nb   c " becomes "a\n\nb c". item_id is sent only when a
     * target is bound. A JSONException is ignored, and the body then holds whatever keys were
     * added before it.
     */
    private RequestBody buildRequestBody(boolean spoiler) {
        // Collapse repeated blank lines and spaces
        String comment = ((String) this.comment.get()).trim().replaceAll("\n\n+", "\n\n").replaceAll(" +", " ");
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("comment", comment);
            jsonObj.put("type", postType.get());
            jsonObj.put("has_spoiler", spoiler);

            if (item != null) {
                jsonObj.put("item_id", item.getId());
            }
        } catch (JSONException ignore) {
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonObj.toString());
    }

    public ObservableField getImageLandUrl() {
        return imageLandUrl;
    }

    public ObservableField getTitle() {
        return title;
    }

    public boolean isEdited() {
        return edited;
    }

    /**
     * Needs both a target type other than 3 and a bound item.
     */
    public void onPostClick() {
        if (postType.get() != 3 && item != null) {
            ((PostAddView) getOwner()).showDialog(item.getId(), postType.get());
        }
    }

    public void onTargetClick() {
        if (postType.get() != 3) {
            if (item != null) {
                ((PostAddView) getOwner()).openItem(item);
            }
        }
    }

    /**
     * Posts EBPost code 6 for a bound post, then asks the server to delete the draft with
     * actionId. The success handler is empty.
     */
    public synchronized void deleteAction() {
        if (post != null) {
            EventBus.getDefault().post(new EBPost(post, 6));
        }
        getDispatcher().deleteDraftPost(actionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody value) {
                    }
                });
    }

    /**
     * Clears only the target preview: the comment text stays, and commentCount is reset to 1.
     */
    void reset() {
        if (editable.get()) {
            title.set(null);
            imageUrl.set(null);
            imageLandUrl.set(null);
            author.set(null);
            commentCount.set(1);
            postType.set(3);
            item = null;
            hasTarget.set(false);
        }
    }

    /**
     * postType always follows the post. The comment, actionId and edited state are taken only when
     * the post has an action; newPost then sets edited. canPost goes through postValue, so
     * observers see it asynchronously.
     */
    public void bindPost(ResponsePost.Post post, boolean newPost) {
        this.post = post;

        postType.set(post.getType());

        if (post.getAction() != null) {
            editable.set(false);
            edited = newPost;
            comment.set(post.getAction().getComment());
            actionId = post.getAction().getId();
            canPost.postValue(true);
        }

        if (post.getTarget() != null) {
            hasTarget.set(true);
            bindTarget(post.getTarget());
        }
    }

    /**
     * Uses the original name when the name is null or empty, and uses the regular image when there
     * is no landscape image.
     */
    void bindTarget(Item item) {
        this.item = item;

        String name = item.getName();
        if (name == null || name.isEmpty()) {
            name = item.getOriginalName();
        }

        title.set(name);

        String landUrl = item.getImageLandUrl() != null ?
                item.getImageLandUrl() : item.getImageUrl();
        imageLandUrl.set(landUrl);

        String imageUrl = item.getImageUrl();
        this.imageUrl.set(imageUrl);

        author.set(item.getAuthor());

        commentCount.set(item.getCommentCount());

        hasTarget.set(true);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * confirmed selects the draft update endpoint; otherwise the post is updated. Both use
     * actionId.
     */
    public synchronized void updatePost(boolean spoiler, boolean confirmed) {
        RequestBody body = buildRequestBody(spoiler);

        Observable<ResponsePost.Post> observable = confirmed ?
                getDispatcher().updateDraftPost(actionId, body) :
                getDispatcher().updatePost(actionId, body);

        getDisposables().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponsePost.Post>() {
                    @Override
                    protected void handleSuccess(ResponsePost.Post value) {
                        // A published update posts EBPost code 2 and a create action; a draft
                        // update posts code 5. Both then close the screen.
                        if (!confirmed) {
                            EventBus.getDefault().post(new ResponsePost());
                            EventBus.getDefault().post(new EBPost(value, 2));
                            EventBus.getDefault().post(new RafAction("action.post.create", value));
                        } else {
                            EventBus.getDefault().post(new ResponsePost());
                            EventBus.getDefault().post(new EBPost(value, 5));
                        }

                        ((PostAddView) getOwner()).finishScreen();
                    }

                    // Base error handling runs first. Only HttpExceptions that carry a response
                    // reach showError; other failures end in the base handler.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (e instanceof HttpException) {
                            Response response = ((HttpException) e).response();
                            if (response != null) {
                                String errorMessage = parseErrorDescription(response.errorBody());
                                ((PostAddView) getOwner()).showError(errorMessage);
                            }
                        }
                    }
                }));
    }

    /**
     * Ignores its argument and reads the comment field instead. canPost is true only for text that
     * is not blank, so "   " gives false.
     */
    public void onCommentChanged(Editable s) {
        if (!edited) {
            edited = true;
        }

        String newComment = (String) comment.get();
        canPost.postValue(!(newComment == null || newComment.trim().isEmpty()));
    }

    /**
     * confirmation selects the draft endpoint; otherwise a post is published.
     */
    public synchronized void createPost(boolean spoiler, boolean confirmation) {
        RequestBody body = buildRequestBody(spoiler);

        Observable<ResponsePost.Post> observable = confirmation ?
                getDispatcher().addDraftPost(body) :
                getDispatcher().addPost(body);

        getDisposables().add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponsePost.Post>() {
                    @Override
                    protected void handleSuccess(ResponsePost.Post value) {
                        // In draft mode the source draft is deleted after the new post or draft
                        // succeeds.
                        if(mode == 2)
                            deleteAction();

                        // A published post posts EBPost code 1 and a create action; a saved draft
                        // posts code 4.
                        if (!confirmation) {
                            EventBus.getDefault().post(new ResponsePost());
                            EventBus.getDefault().post(new EBPost(value, 1));
                            EventBus.getDefault().post(new RafAction("action.post.create", value));
                        } else {
                            EventBus.getDefault().post(new ResponsePost());
                            EventBus.getDefault().post(new EBPost(value, 4));
                        }

                        ((PostAddView) getOwner()).finishScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (e instanceof HttpException) {
                            Response response = ((HttpException) e).response();
                            if (response != null) {
                                String errorMessage = parseErrorDescription(response.errorBody());
                                ((PostAddView) getOwner()).showError(errorMessage);
                            }
                        }
                    }
                }));
    }

    public MutableLiveData<Boolean> getCanPost() {
        return canPost;
    }

    public ObservableField getComment4() {
        return comment;
    }

    public ObservableInt getCommentCount() {
        return commentCount;
    }

    public ObservableBoolean getHasTarget() {
        return hasTarget;
    }

    public ObservableBoolean getEditable() {
        return editable;
    }

    public ObservableInt getPostType() {
        return postType;
    }

    public ObservableField getAuthor() {
        return author;
    }

    public ObservableField getImageUrl() {
        return imageUrl;
    }

    /**
     * Passes the fragment's post and type into the private constructor.
     */
    public static class Factory implements ViewModelProvider.Factory {

        private final ResponsePost.Post post;
        private final int mode;

        Factory(ResponsePost.Post post, int mode) {
            this.post = post;
            this.mode = mode;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new PostAddViewModel(post, mode);
        }

        /**
         * Ignores the extras and builds the same model as the single-argument create.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
            return create(modelClass);
        }

    }
}
