package app.ui.postadd;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import A6.C_2;
import A6.I_2;

import M6.c_2;

import Q6.K_2;

import android.text.Editable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.W_2;
import androidx.lifecycle.z_2;

import app.network.ApiErrorHandler;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.eventbus.EBPost;
import com.sylera.raf.data.model.eventbus.RafAction;
import com.sylera.raf.data.model.post.ResponsePost;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import app.ui.base.BaseViewModel;
import v5.h_2;

/**
 * Holds the form state as observables. postType 3 means no target has been chosen.
 */
public class PostAddViewModel extends BaseViewModel {
    private final ObservableField comment = new ObservableField();
    private final ObservableField spoiler = new ObservableField(false);
    private final ObservableInt postType = new ObservableInt(3);
    private final ObservableBoolean editable = new ObservableBoolean(true);
    private final ObservableBoolean hasTarget = new ObservableBoolean(false);
    private final ObservableField imageUrl = new ObservableField();
    private final ObservableField imageLandUrl = new ObservableField();
    private final ObservableField title = new ObservableField();
    private final ObservableField author = new ObservableField();
    private final ObservableInt commentCount = new ObservableInt();
    private final z_2<Boolean> canPost = new z_2<>();

    private Item item;
    private ResponsePost.Post post;
    private int actionId;
    private int mode;

    private boolean edited = false;

    /**
     * mode 2 means the content came from a draft; createPost deletes that draft after it succeeds.
     */
    private PostAddViewModel(ResponsePost.Post post, int mode) {
        this.mode = mode;
        if (post != null) {
            // newPost false leaves edited unset, so opening an existing post alone does not
            // trigger the save prompt.
            bindPost(post, false);
        }
    }

    private I_2 buildRequestBody(boolean spoiler) {
        // Collapse repeated blank lines and spaces
        String comment = ((String) this.comment.d()).trim().replaceAll("\n\n+", "\n\n").replaceAll(" +", " ");
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("comment", comment);
            jsonObj.put("type", postType.d());
            jsonObj.put("has_spoiler", spoiler);

            if (item != null) {
                // item_id is sent only when a target is bound.
                jsonObj.put("item_id", item.getId());
            }
        } catch (JSONException ignore) {
        }
        return I_2.d(C_2.d("application/json"), jsonObj.toString());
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

    public void onPostClick() {
        // Type 3 has no target, so there is nothing to list.
        if (postType.d() != 3) {
            ((PostAddView) getOwner()).showDialog(item.getId(), postType.d());
        }
    }

    public void onTargetClick() {
        if (postType.d() != 3) {
            if (item != null) {
                ((PostAddView) getOwner()).openItem(item);
            }
        }
    }

    /**
     * The EBPost event (code 6) is posted before the delete request is sent, without waiting for
     * its result. actionId stays 0 unless a bound post carried an action.
     */
    public synchronized void deleteAction() {
        if (post != null) {
            c_2.c().k(new EBPost(post, 6));
        }
        getDispatcher().deleteDraft(actionId)
                .r(Schedulers.io())
                .m(AndroidSchedulers.mainThread())
                .d(new ApiErrorHandler<Void>() {
                    @Override
                    protected void onSuccess(Void value) {
                    }
                });
    }

    /**
     * Only works while editable; a post bound with an action locks its target. The comment text is
     * kept, and commentCount is reset to 1.
     */
    void reset() {
        if (editable.d()) {
            title.e(null);
            imageUrl.e(null);
            imageLandUrl.e(null);
            author.e(null);
            commentCount.e(1);
            postType.e(3);
            item = null;
            hasTarget.e(false);
        }
    }

    /**
     * When the post has an action, the form takes that action's comment and id, locks the target
     * and enables publishing.
     */
    public void bindPost(ResponsePost.Post post, boolean newPost) {
        this.post = post;

        postType.e(post.getType());

        if (post.getAction() != null) {
            editable.e(false);
            edited = newPost;
            comment.e(post.getAction().getComment());
            actionId = post.getAction().getId();
            canPost.k(true);
        }

        if (post.getTarget() != null) {
            hasTarget.e(true);
            bindTarget(post.getTarget());
        }
    }

    void bindTarget(Item item) {
        this.item = item;

        String name = item.getName();
        // Falls back to the original name when the name is null or empty.
        if (name == null || name.isEmpty()) {
            name = item.getOriginalName();
        }

        title.e(name);

        // Falls back to the regular image when there is no landscape one.
        String landUrl = item.getImageLandUrl() != null ?
                item.getImageLandUrl() : item.getImageUrl();
        imageLandUrl.e(landUrl);

        String imageUrl = item.getImageUrl();
        this.imageUrl.e(imageUrl);

        author.e(item.getAuthor());

        commentCount.e(item.getCommentCount());

        hasTarget.e(true);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public synchronized void updatePost(boolean spoiler, boolean confirmed) {
        I_2 body = buildRequestBody(spoiler);

        // Both calls update by actionId: confirmed updates the draft, otherwise the post.
        h_2<ResponsePost.Post> observable = confirmed ?
                getDispatcher().sendDraftUpdate(actionId, body) :
                getDispatcher().sendPostUpdate(actionId, body);

        getDisposables().a(observable
                .r(Schedulers.io())
                .m(AndroidSchedulers.mainThread())
                .s(new ApiErrorHandler<ResponsePost.Post>() {
                    @Override
                    protected void onSuccess(ResponsePost.Post value) {
                        // Event code 2 marks a post update and 5 a draft update. Post updates also
                        // send the "action.post.create" action.
                        if (!confirmed) {
                            c_2.c().k(new ResponsePost());
                            c_2.c().k(new EBPost(value, 2));
                            c_2.c().k(new RafAction("action.post.create", value));
                        } else {
                            c_2.c().k(new ResponsePost());
                            c_2.c().k(new EBPost(value, 5));
                        }

                        ((PostAddView) getOwner()).finishScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Only HTTP errors that carry a response show a message; all other errors
                        // reach only the base handler.
                        if (e instanceof HttpException) {
                            K_2 response = ((HttpException) e).c();
                            if (response != null) {
                                String errorMessage = parseErrorDescription(response.d());
                                ((PostAddView) getOwner()).showError(errorMessage);
                            }
                        }
                    }
                }));
    }

    /**
     * The argument is not used. The text is read from the observable, so the binding must already
     * have written it.
     */
    public void onCommentChanged(Editable s) {
        if (!edited) {
            edited = true;
        }

        String newComment = (String) comment.d();
        // canPost is true only when the comment contains text other than whitespace.
        canPost.k(!(newComment == null || newComment.trim().isEmpty()));
    }

    public synchronized void createPost(boolean spoiler, boolean confirmation) {
        I_2 body = buildRequestBody(spoiler);

        // confirmation true creates a draft; false publishes the post.
        h_2<ResponsePost.Post> observable = confirmation ?
                getDispatcher().sendDraft(body) :
                getDispatcher().sendPost(body);

        getDisposables().a(observable
                .r(Schedulers.io())
                .m(AndroidSchedulers.mainThread())
                .s(new ApiErrorHandler<ResponsePost.Post>() {
                    @Override
                    protected void onSuccess(ResponsePost.Post value) {
                        if(mode == 2)
                            deleteAction();

                        if (!confirmation) {
                            c_2.c().k(new ResponsePost());
                            // Event code 1 marks a created post and 4 a created draft.
                            c_2.c().k(new EBPost(value, 1));
                            c_2.c().k(new RafAction("action.post.create", value));
                        } else {
                            c_2.c().k(new ResponsePost());
                            c_2.c().k(new EBPost(value, 4));
                        }

                        ((PostAddView) getOwner()).finishScreen();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        if (e instanceof HttpException) {
                            K_2 response = ((HttpException) e).c();
                            if (response != null) {
                                String errorMessage = parseErrorDescription(response.d());
                                ((PostAddView) getOwner()).showError(errorMessage);
                            }
                        }
                    }
                }));
    }

    public z_2<Boolean> getCanPost() {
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

    public static class Factory implements ViewModelProvider.Factory {

        private final ResponsePost.Post post;
        private final int mode;

        Factory(ResponsePost.Post post, int mode) {
            this.post = post;
            this.mode = mode;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored; this factory always builds a PostAddViewModel.
            return (T) new PostAddViewModel(post, mode);
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass, d0.a_2 extras) {
            return (T) W_2.b(this, modelClass, extras);
        }

    }
}
