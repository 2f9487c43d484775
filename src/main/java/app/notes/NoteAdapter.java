/*
 * Recycler adapter for the note list. It builds one of two holders depending on the view type and
 * binds notes from the base adapter's item list. Note rows receive both their Note and the
 * NoteListViewModel, so the row layout's data binding has the view model available.
 */
package app.notes;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Note;

import app.databinding.InflatedBinding;
import app.databinding.NoteItemBinding;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

public class NoteAdapter extends BaseRecyclerAdapter {

    /**
     * Shared by every note row; it is the same view model whose LiveData supplies this adapter's
     * items in NoteListFragment.
     */
    private final NoteListViewModel presenter;

    public NoteAdapter(NoteListViewModel viewModel) {
        this.presenter = viewModel;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 10 uses the special layout, every other type is a note row
        if (viewType == 10) {
            InflatedBinding binding = InflatedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SpecialViewHolder(binding);
        } else {
            NoteItemBinding binding = NoteItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new NoteViewHolder(binding);
        }
    }

    /**
     * Holder for the view-type-10 layout, which has no per-position data to bind.
     */
    public static class SpecialViewHolder extends BindingViewHolder {

        public SpecialViewHolder(InflatedBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindPosition(int position) {
            // do nothing
        }

    }

    public class NoteViewHolder extends BindingViewHolder {

        private final NoteItemBinding binding;

        public NoteViewHolder(NoteItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
            inflateBinding();
        }

        @Override
        public void bindPosition(int position) {
            Note note = (Note) NoteAdapter.this.getItems().get(position);
            // A null item leaves the row untouched, so a recycled holder keeps showing its
            // previous note.
            if (note != null) {
                binding.setNote(note);
                binding.setNoteModel(presenter);
                // Flushes the bindings now rather than on the next frame, so the row is fully
                // bound before setLock runs.
                binding.executePendingBindings();
                setLock(note);
            }
        }

    }

}
