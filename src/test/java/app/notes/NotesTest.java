/*
 * Exercises one item's note list and note editor (content type 0, id 101) under Robolectric,
 * signed in through the SignedInServer rule. Notes are seeded straight through the auth service,
 * and a NoteListViewModel built by its factory then loads them. SignedInServer.idle() follows
 * every asynchronous step so LiveData values hold the server's answer before they are read.
 * Deletes go through the real confirmation dialog, and the anonymous listener records each note
 * the view model reports as deleted, so tests can compare it with what the server still lists.
 */
package app.notes;

import android.app.Application;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.databinding.EditorBaseBinding;
import app.network.ApiClient;

import com.sylera.raf.data.model.Note;
import com.sylera.raf.ui.auth.forgotpassword.ForgotPasswordActivity;

import app.filter.SignedInServer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotesTest {

    /**
     * JUnit applies this rule around each test method, so every test runs signed in with these
     * credentials.
     */
    @Rule
    public final SignedInServer backend = new SignedInServer("ada", "ada-pass-1");

    /**
     * Appended in call order by the listener's onNoteDeleted. JUnit creates a new test instance
     * per method, so each test starts with an empty list.
     */
    private final List<Note> deleted = new ArrayList<>();
    /**
     * showDeleteDialog takes this view. The AppCompat theme wrapper is needed because an AppCompat
     * AlertDialog cannot be built from a context without an AppCompat theme.
     */
    private final View view = new View(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light));

    // The screen the view model reports to (held here: view models hold their owner weakly).
    private final NoteItemListener screen = new NoteItemListener() {
        @Override
        public void onNoteDeleted(Note note) {
            deleted.add(note);
        }

        @Override
        public void onNoteClicked(View view, Note note) {
        }
    };

    /**
     * Each call builds a new view model that loads from the server, so a second call shows what
     * the server holds rather than what an earlier view model still keeps locally.
     */
    private NoteListViewModel notesOfMovie101() {
        // As the detail screen opens the list: content type first, then the item's id.
        NoteListViewModel viewModel = (NoteListViewModel) new NoteListViewModel.ViewModelFactory(0, 101)
                .create(NoteListViewModel.class);
        viewModel.setOwner(screen);
        // Lets the initial load finish so getNotes().getValue() is filled when the caller reads
        // it.
        SignedInServer.idle();
        return viewModel;
    }

    private static void addNote(String content) {
        // The item id comes first here, unlike the factory call in notesOfMovie101. blockingFirst
        // waits for the response, so the note exists before any view model loads.
        ApiClient.getAuthService().addNote(101, 0, RequestBody.create(MediaType.parse("application/json"),
                "{\"content\":\"" + content + "\"}")).blockingFirst();
    }

    private void confirmDelete(NoteListViewModel viewModel, Note note) {
        // Clicks the positive button of the most recent dialog, then idles so the delete request
        // and the owner callback have both run before the caller asserts.
        viewModel.showDeleteDialog(view, note);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInServer.idle();
    }

    @Test
    public void anItemsNotesListNewestFirstAndADeletedOneLeavesTheList() {
        // Added oldest to newest, so newest-first puts the second note at index 0.
        addNote("Watch the ending again");
        addNote("Ask bora about the sequel");
        NoteListViewModel viewModel = notesOfMovie101();
        List<Note> notes = (List<Note>) viewModel.getNotes().getValue();
        assertEquals(2, notes.size());
        assertEquals("Ask bora about the sequel", notes.get(0).getContent());

        confirmDelete(viewModel, notes.get(0));
        assertEquals(notes.get(0), deleted.get(0));
        // A freshly loaded list shows the delete reached the server: 2 notes minus 1 leaves 1.
        assertEquals(1, ((List) notesOfMovie101().getNotes().getValue()).size());
    }

    @Test
    public void aNoteEditorRecreatedByARotationStillUpdatesItsNote() {
        addNote("First thoughts");
        Note note = ((List<Note>) notesOfMovie101().getNotes().getValue()).get(0);
        // A host that restores its fragments, as MainActivity's navigation starts over instead.
        ActivityController<ForgotPasswordActivity> host = Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        // After recreate, the fragment found by the "editor" tag is the restored instance, not
        // this object, so the note set below must survive the restore for the send to update it.
        NoteEditorFragment editor = NoteEditorFragment.newInstance(0, 101);
        editor.setNote(note);
        editor.show(host.get().getSupportFragmentManager(), "editor");
        SignedInServer.idle();
        host.recreate();
        SignedInServer.idle();
        EditorBaseBinding binding = ((NoteEditorFragment) host.get().getSupportFragmentManager().findFragmentByTag("editor")).getBinding();
        binding.inputField.setText("Second thoughts");
        binding.sendButton.performClick();
        SignedInServer.idle();
        List<Note> notes = (List<Note>) notesOfMovie101().getNotes().getValue();
        // Still one note, so the send edited the existing note instead of adding a second one.
        assertEquals(1, notes.size());
        assertEquals("Second thoughts", notes.get(0).getContent());
    }

    @Test
    public void aFailedDeleteUnlocksTheNoteAndSaysSo() {
        addNote("Only once");
        NoteListViewModel viewModel = notesOfMovie101();
        Note note = ((List<Note>) viewModel.getNotes().getValue()).get(0);
        confirmDelete(viewModel, note);
        // The second delete of the same note is the one expected to fail. Only the first reaches
        // onNoteDeleted, the note ends unlocked, and the deleteFailed string is shown as a toast.
        confirmDelete(viewModel, note);
        assertEquals(1, deleted.size());
        assertFalse(note.isLocked());
        assertTrue(ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(app.resources2.StringIds.deleteFailed)));
    }
}
