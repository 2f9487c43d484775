package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notes.NoteListViewModel;

/**
 * Base of the note sheet (bottom_sheet_note): its list and the NoteListViewModel variable.
 * ProgressButtonBinding binds it.
 */
public abstract class RecyclerItemBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected NoteListViewModel viewModel;

    protected RecyclerItemBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
