/*
 * Serves as the data-binding model for a draft card and as its action menu. Editing goes to the
 * host through PostOptionsListener when one is set; otherwise it opens AddPostActivity with the
 * post. The long-press menu offers edit and delete, and delete is always handed to the listener.
 */
package app.drafts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import app.feed.post.PostActionListener;
import app.feed.post.PostViewModel;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;

import com.sylera.raf.data.model.post.ResponsePost;
import com.sylera.raf.ui.bottomAdd.container.AddPostActivity;

public class PostOptionsDialog extends PostViewModel {
    private final PostOptionsListener optionsListener;

    /**
     * DraftFragment implements this; hasListener decides whether editPost delegates or starts
     * AddPostActivity.
     */
    public interface PostOptionsListener extends PostActionListener {
        void onEditRequested(ResponsePost.Post item);

        boolean hasListener();

        void onDeleteRequested(ResponsePost.Post item);
    }


    public PostOptionsDialog(ResponsePost.Post item, PostOptionsListener listener) {
        super(item, listener);
        this.optionsListener = listener;
    }

    /**
     * The clicked label is matched by text against the same two strings getMenuOptions builds, so
     * menu order does not matter here; a label matching neither does nothing.
     */
    private void onDialogItemClick(final ArrayAdapter arrayAdapter, final View view, DialogInterface dialog, int which) {
        String name = (String) arrayAdapter.getItem(which);
        if (view.getContext().getString(ThemeIds.resIdSmallI0).equals(name)) {
            editPost(view);
        } else if (view.getContext().getString(ThemeIds.resIdO).equals(name)) {
            optionsListener.onDeleteRequested(getPost());
        }
    }

    public void editPost(View view) {
        if (optionsListener.hasListener()) {
            optionsListener.onEditRequested(getPost());
        } else {
            Intent intent = new Intent(view.getContext(), AddPostActivity.class);
            intent.putExtra("post", getPost());
            intent.putExtra("type", 2);
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public void showOptions(final View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        // Rows use LayoutIds.u2 and appear in getMenuOptions order: the edit option first, then
        // the delete option.
        final ArrayAdapter arrayAdapter = new ArrayAdapter<>(view.getContext(), LayoutIds.u2);
        arrayAdapter.addAll(getMenuOptions(view.getContext()));
        builder.setAdapter(arrayAdapter, (dialog, which) -> onDialogItemClick(arrayAdapter, view, dialog, which));
        builder.show();
    }

    @Override
    public String[] getMenuOptions(Context context) {
        return new String[]{context.getString(ThemeIds.resIdSmallI0), context.getString(ThemeIds.resIdO)};
    }

}
