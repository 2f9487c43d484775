/*
 * Binds a Note to a card: the note's createdAt string goes to title and its content to
 * description, and two buttons route clicks to the NoteListViewModel. setNote registers the note
 * so its property changes reach onFieldChange, where they become dirty bits. executeBindings then
 * rewrites only the texts those bits cover. Clicks go through IndexedClickListener to onItemClick,
 * which chooses the model call by the listener's flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylera.raf.data.model.Note;
import com.sylera.raf.views.ExpandableTextView;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.notes.NoteListViewModel;

public class NoteItemBinding2 extends NoteItemBinding implements IndexedClickListener.ClickTarget{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means no view is located by its id, so mapBindings must find all five views by
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final MaterialCardView cardView;
    // listeners
    @Nullable
    private final View.OnClickListener deleteListener;
    @Nullable
    private final View.OnClickListener editListener;

    /**
     * Bits: 0x1 is the whole note, 0x2 noteModel, 0x4 field 7, 0x8 field 4, and 0x10 everything.
     * The value stays -1 until invalidateAll in the constructor narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public NoteItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private NoteItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Local field count 1 reserves slot 0 for the Note that setNote registers. The two buttons
        // and the two text views are handed to the superclass constructor.
        super(bindingComponent, view, 1
            , (ImageButton) bindings[2]
            , (ImageButton) bindings[1]
            , (TextView) bindings[3]
            , (ExpandableTextView) bindings[4]
            );
        this.deleteButton.setTag(null);
        this.editButton.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        this.description.setTag(null);

        // listeners
        deleteListener = new IndexedClickListener(this, 1);
        // These numbers are the flags onItemClick switches on: 1 opens the note, 2 shows the
        // delete dialog.
        editListener = new IndexedClickListener(this, 2);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNote((Note) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeNote(Note note, int fieldId) {
        // fieldId 0, for all properties, sets 0x1 and refreshes both texts. Id 7 sets 0x4, which
        // only the title check uses, and id 4 sets 0x8, which only the description check uses.
        // Other ids return false and leave the views unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 17 and 35, so the caller can tell the variable does
        // not belong to this layout.
        if (17 == variableId) {
            setNote((Note) variable);
        }
        else if (35 == variableId) {
            setNoteModel((NoteListViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setNote(@Nullable Note note) {
        // Registering under slot 0 moves the observer from the old note to the new one. A null
        // note clears it, and the next pass writes null into both texts.
        updateRegistration(0, note);
        this.note = note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setNoteModel(@Nullable NoteListViewModel noteModel) {
        // 0x2 is in no mask in executeBindings, so changing the model rewrites no view. The model
        // is read only when a button is clicked.
        this.noteModel = noteModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Note note = this.note;
        java.lang.String noteContent = null;
        java.lang.String titleAndroidTextAndroidCreatedAt = null;

        // 0x1d covers every bit except 0x2.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x19L) != 0) {

                        if (note != null) {
                            // read note.getContent()
                            noteContent = note.getContent();
                        }
                }
                // Example: a change with fieldId 7 sets 0x4. Since 0x4 & 0x15 is nonzero while 0x4
                // & 0x19 is zero, only createdAt is read and only title is rewritten.
                if ((dirtyFlags & 0x15L) != 0) {

                        if (note != null) {
                            // read note.getCreatedAt()
                            titleAndroidTextAndroidCreatedAt = note.getCreatedAt();
                        }
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached once, on full invalidation. deleteButton gets the flag-2
            // listener, so a tap there calls showDeleteDialog. editButton gets the flag-1
            // listener, so a tap there calls openNote.
            this.deleteButton.setOnClickListener(editListener);
            this.editButton.setOnClickListener(deleteListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.title, titleAndroidTextAndroidCreatedAt);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.description, noteContent);
        }
    }

    // callbacks
    @Override
    public final void onItemClick(int flag, View view) {
        // Both branches read the fields at click time. With no noteModel set the click is ignored,
        // and a null note is passed on unchanged.
        switch(flag) {
            case 2: {
                // localize variables for thread safety
                Note note = this.note;
                NoteListViewModel noteModel = this.noteModel;

                if (noteModel != null) {

                    noteModel.showDeleteDialog(view, note);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                Note note = this.note;
                NoteListViewModel noteModel = this.noteModel;

                if (noteModel != null) {

                    noteModel.openNote(view, note);
                }
                break;
            }
        }
    }
}
