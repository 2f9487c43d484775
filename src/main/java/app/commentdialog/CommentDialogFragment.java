/*
 * Edits one comment on its own screen. newInstance stores the comment, its row position and
 * whether it is a reply, and createArgument hands the comment to CommentViewModel. The toolbar's
 * save item asks the view model to save, and the view model's success comes back through onSaved,
 * which reports to the listener and then calls dispatchClear.
 */
package app.commentdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.EditTextBinding;
import app.ui.base.BaseFragment;

import com.sylera.raf.R;
import com.sylera.raf.data.model.post.ResponsePost;

/**
 * Edits the text of a comment on a post; the listener gets the saved comment with the row it came
 * from.
 */
public class CommentDialogFragment extends BaseFragment<EditTextBinding, CommentViewModel> {

    public interface Listener {
        void onCommentSaved(ResponsePost.Post comment, int position, boolean isReply);
    }

    private Listener listener;
    private CommentViewModel viewModel;

    /**
     * position and isReply are not used here except to be returned to the listener with the saved
     * comment.
     */
    public static CommentDialogFragment newInstance(ResponsePost.Post comment, int position, boolean isReply) {
        Bundle args = new Bundle();
        args.putParcelable("post", comment);
        args.putInt("position", position);
        args.putBoolean("isReply", isReply);
        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment_update;
    }

    @Override
    public String getTitle() {
        return "CommentUpdateScreen";
    }

    @Override
    public void onAttach(Context context) {
        requireArguments().putString("title", getString(R.string.comment_update_title));
        super.onAttach(context);
    }

    @Override
    public CommentViewModel createArgument() {
        viewModel = new ViewModelProvider(this).get(CommentViewModel.class);
        viewModel.setOwner(this);
        // createArgument can run again on a recreated fragment that gets the same view model;
        // setComment then keeps any text already typed.
        viewModel.setComment(requireArguments().getParcelable("post"));
        return viewModel;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.comment_update, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.saveComment) {
            viewModel.save();
            // Returning true marks the save item as handled; other items go to the base class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onSaved(ResponsePost.Post comment) {
        if (listener != null) {
            listener.onCommentSaved(comment, requireArguments().getInt("position"), requireArguments().getBoolean("isReply"));
        }
        // The listener is optional; dispatchClear runs whether or not one is set.
        dispatchClear();
    }
}
