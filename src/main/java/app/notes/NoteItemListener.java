/*
 * Callbacks through which NoteListViewModel reports note deletions and clicks to its owner.
 */
package app.notes;

import android.view.View;

import com.sylera.raf.data.model.Note;

interface NoteItemListener {
    void onNoteDeleted(Note note);

    void onNoteClicked(View view, Note note);
}
