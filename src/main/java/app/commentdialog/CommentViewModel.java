/*
 * Holds the edited text in an observable field bound to the edit box and sends it with the
 * comment's action id. On success it calls back the owning CommentDialogFragment.
 */
package app.commentdialog;

import android.text.Editable;

import androidx.databinding.ObservableField;

import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import com.sylera.raf.data.model.post.ResponsePost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The text of one comment being edited, and its saving.
 */
public class CommentViewModel extends BaseViewModel {

    private final ObservableField<String> query = new ObservableField<>();
    private ResponsePost.Post comment;

    void setComment(ResponsePost.Post comment) {
        this.comment = comment;
        // The text is seeded from the comment only while the field is empty, so text typed before
        // a recreation survives.
        if (query.get() == null) {
            query.set(comment.getAction().getComment());
        }
    }

    public ObservableField<String> queryField() {
        return query;
    }

    public void setQuery(Editable text) {
        query.set(text.toString());
    }

    /**
     * Sends the edited text; an empty comment is not sent.
     */
    void save() {
        String text = query.get();
        // Blank or whitespace-only text sends nothing. Otherwise the trimmed text goes as
        // {"comment": ...}, e.g. "  hi " is sent as "hi".
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("comment", text.trim());
        } catch (JSONException ignore) {
        }
        // The request runs on the IO scheduler and its result is handled on the main thread. The
        // owner must be a CommentDialogFragment, or the cast fails.
        getDisposables().add(getDispatcher().updateComment(comment.getAction().getId(),
                        RequestBody.create(MediaType.parse("application/json"), json.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponsePost.Post>() {
                    @Override
                    protected void handleSuccess(ResponsePost.Post saved) {
                        ((CommentDialogFragment) getOwner()).onSaved(saved);
                    }
                }));
    }
}
