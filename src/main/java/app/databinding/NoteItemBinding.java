/*
 * Base binding for a note item. It exposes delete and edit buttons, a title and an expandable
 * description, and keeps the note and the list model that concrete subclasses receive through
 * setNote and setNoteModel. Items are created by inflate, which passes the default component, or
 * by inflateWithComponent with a component the caller chooses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.Note;
import com.sylera.raf.views.ExpandableTextView;

import app.notes.NoteListViewModel;
import app.resources2.LayoutIds;

public abstract class NoteItemBinding extends ViewDataBinding {

    public final ImageButton deleteButton;

    public final ImageButton editButton;

    public final TextView title;

    public final ExpandableTextView description;

    protected Note note;

    protected NoteListViewModel noteModel;

    protected NoteItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton deleteButton, ImageButton editButton, TextView title, ExpandableTextView description) {
        super(bindingComponent, root, localFieldCount);
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.title = title;
        this.description = description;
    }

    /**
     * inflateWithComponent receives the default component here.
     */
    public static NoteItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static NoteItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // Inflates LayoutIds.noteItem and casts the result. Passing attachToParent true adds the
        // view to parent immediately, which a RecyclerView adapter must avoid by passing false.
        return (NoteItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.noteItem, parent, attachToParent, bindingComponent);
    }

    public abstract void setNote(Note note);

    public abstract void setNoteModel(NoteListViewModel noteModel);

}
