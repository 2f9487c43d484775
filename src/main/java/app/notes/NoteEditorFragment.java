/*
 * Dialog that creates or edits one note on the server. A present Note, from setNote or the "note"
 * argument, means edit mode. Otherwise saving adds a note for the content_id and content_type
 * arguments. Saving posts the trimmed text as JSON on an io thread. On success it tells the
 * NoteSaveListener which mode applied and closes; on failure it restores the send button and shows
 * the error. Arguments must exist before setNote, because setNote writes into them.
 */
package app.notes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sylera.raf.data.model.Note;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.RafApi;
import app.databinding.EditorBaseBinding;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.ui.base.BaseDialogFragment;
import app.ui.util.MessageUtils;

public class NoteEditorFragment extends BaseDialogFragment<EditorBaseBinding> {

    /**
     * Read from the arguments in onCreate and used only when adding a note.
     */
    private int contentId;
    private int contentType;

    private EditorBaseBinding binding;

    /**
     * Kept current by the text watcher; true once the field holds any non-whitespace character.
     */
    private boolean hasText = false;
    /**
     * Selects editNote over addNote and onSaved over onCreated.
     */
    private boolean editing = false;

    private Note note;
    /**
     * Held only in this field, not in the arguments, so each new instance needs setListener again.
     */
    private NoteSaveListener listener;

    public void setNote(Note note) {
        this.note = note;
        this.editing = true;
        // Kept in the arguments too, so a re-created editor still updates this note.
        requireArguments().putSerializable("note", note);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private synchronized void onSaveClicked(View view) {
        // Whitespace-only input counts as empty. For "   ", hasText is false and only a message is
        // shown.
        if (!hasText) {
            MessageUtils.show(getContext(), getString(StringIds.emptyNote));
        } else {
            if (binding.inputField.getText() != null) {
                // Swaps the send button for the spinner, and an invisible button cannot take a
                // second tap while the request runs.
                showProgress();
                String content = binding.inputField.getText().toString().trim();
                getDisposables().add(buildRequest(content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object object) {
                        onNoteSaved((Note) object);
                    }

                    protected void onNoteSaved(Note note) {
                        // With no listener set, nothing is reported and the dialog is not
                        // dismissed.
                        if (listener != null) {
                            if (editing) {
                                listener.onSaved(note);
                            } else {
                                listener.onCreated(note);
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        hideProgress();
                        // Progress is hidden first so the user can try again; super.onError then
                        // runs the shared handler's own error handling.
                        showErrorMessage(throwable, view);
                        super.onError(throwable);
                    }
                }));
            }
        }
    }

    private Observable<Note> buildRequest(String noteContent) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("content", noteContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Example: the text "buy milk" becomes the body {"content":"buy milk"}, sent as
        // application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), payload.toString());

        RafApi service = ApiClient.getAuthService();
        // editNote dereferences note, so edit mode relies on a non-null note, which
        // NoteListFragment checks before calling setNote.
        return editing ? service.editNote(note.getId(), requestBody) : service.addNote(contentType, contentId, requestBody);
    }

    private void showProgress() {
        binding.sendButton.setVisibility(View.INVISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        binding.sendButton.setVisibility(View.VISIBLE);
        // GONE here, against INVISIBLE in showProgress: the spinner gives up its space while the
        // button keeps its own.
        binding.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();
        binding.backButton.setOnClickListener(this::onCancelClicked);
        binding.inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String str = charSequence.toString();
                // Recomputed on every change, so reducing the text back to spaces turns saving off
                // again.
                hasText = !str.trim().isEmpty();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        if (note != null) {
            binding.inputField.setText(note.getContent());
            // Places the cursor after the existing text when editing.
            binding.inputField.setSelection(binding.inputField.length());
        }

        binding.sendButton.setOnClickListener(this::onSaveClicked);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.noteEditor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        contentId = requireArguments().getInt("content_id");
        contentType = requireArguments().getInt("content_type");
        // Reading the note back from the arguments restores edit mode when the fragment is
        // re-created. Because editing is derived from it, a stored note always means edit mode.
        note = (Note) requireArguments().getSerializable("note");
        editing = note != null;

        super.onCreate(savedInstanceState);
    }

    /**
     * Sets only the two ids; edit mode comes from a later setNote call.
     */
    public static NoteEditorFragment newInstance(int contentId, int type) {
        Bundle args = new Bundle();
        args.putInt("content_id", contentId);
        args.putInt("content_type", type);
        NoteEditorFragment fragment = new NoteEditorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(NoteSaveListener listener) {
        this.listener = listener;
    }

    /**
     * onSaved follows an edit and onCreated follows an add. Each receives the Note returned by the
     * server.
     */
    public interface NoteSaveListener {

        void onSaved(Note note);

        void onCreated(Note note);

    }

}
