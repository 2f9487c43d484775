/*
 * Loads one content item's notes from the dispatcher as soon as it is built. It publishes the
 * results through a LiveData that NoteListFragment observes. It also handles add, open and delete
 * requests from the UI and forwards them to its owner, which it casts to NoteItemListener, so
 * setOwner must be given such an object first. Deletion asks for confirmation, locks the note
 * while the request runs and unlocks it on failure.
 */
package app.notes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Note;
import com.sylera.raf.data.model.ResponsePaginate;

import app.network.ApiErrorHandler;
import app.resources2.StringIds;
import app.ui.base.BaseViewModel;
import app.ui.util.MessageUtils;

public class NoteListViewModel extends BaseViewModel {

    private final MutableLiveData notes = new MutableLiveData();

    /**
     * Private so that instances come only from ViewModelFactory; the load starts here, once per
     * view model.
     */
    private NoteListViewModel(int contentId, int contentType) {
        loadNotes(contentId, contentType);
    }

    private void loadNotes(int contentId, int contentType) {
        getDisposables().add(getDispatcher().getNotes(contentType, contentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            @Override
            protected void handleSuccess(Object paginate) {
                onNotesLoaded((ResponsePaginate) paginate);
            }

            protected void onNotesLoaded(ResponsePaginate paginate) {
                // Only the success path clears loading here; errors go to ApiErrorHandler's
                // default handling.
                setLoading(false);
                // Each load replaces the whole list, and observers receive paginate.getResults()
                // as a single value.
                notes.setValue(paginate.getResults());
            }
        }));
    }

    public MutableLiveData getNotes() {
        return notes;
    }

    public void onAddClicked(View view) {
        // A null note tells the fragment to open the editor in create mode.
        openNote(view, null);
    }

    public void openNote(View view, Note note) {
        // Throws ClassCastException if the owner does not implement NoteItemListener.
        NoteItemListener listener = (NoteItemListener) getOwner();
        listener.onNoteClicked(view, note);
    }

    public void showDeleteDialog(View view, Note note) {
        new AlertDialog.Builder(view.getContext()).setMessage(view.getContext().getString(StringIds.deleteConfirmation)).setPositiveButton(view.getContext().getString(StringIds.confirm), (dialog, which) -> onDeleteConfirmed(view, note, dialog, which)).setNegativeButton(view.getContext().getString(StringIds.cancel), (dialog, which) -> onDeleteCancelled(dialog, which)).show();
    }

    private void onDeleteConfirmed(View view, Note note, DialogInterface dialog, int which) {
        deleteNote(view, note);
    }

    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private synchronized void deleteNote(View view, Note note) {
        // The note stays locked for the duration of the request; onError below unlocks it.
        note.setLocked(true);

        getDisposables().add(getDispatcher().deleteNote(note.getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(Object responseBody) {
                        onDeleteSuccess((ResponseBody) responseBody);
                    }

                    protected void onDeleteSuccess(ResponseBody responseBody) {
                        NoteItemListener listener = (NoteItemListener) getOwner();
                        // The owner removes the note from its adapter, while the LiveData list
                        // itself is left unchanged.
                        listener.onNoteDeleted(note);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Unlocks the note and reports the failure before the shared handler's own
                        // error handling runs.
                        note.setLocked(false);
                        MessageUtils.show(view.getContext(), view.getContext().getString(StringIds.deleteFailed));
                        super.onError(error);
                    }
                }));
    }

    /**
     * Carries the two ids into the private constructor.
     */
    public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

        private final int contentId;
        private final int contentType;

        public ViewModelFactory(int contentId, int type) {
            this.contentId = contentId;
            this.contentType = type;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // modelClass is ignored, so this factory always yields a NoteListViewModel.
            return new NoteListViewModel(contentId, contentType);
        }

    }


}
