/*
 * Bottom sheet listing the notes of one content item. Its NoteListViewModel loads the notes, and
 * the fragment copies each new list into a NoteAdapter. Taps and deletions that the view model
 * reports through NoteItemListener come back here. Premium users open a NoteEditorFragment whose
 * result updates the adapter in place. Other users get a dialog that can send them to
 * SupportUsFragment through the host.
 */
package app.notes;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Note;

import java.util.List;

import app.databinding.RecyclerItemBinding;
import app.resources2.LayoutIds;
import app.ui.base.ViewModelBottomSheetFragment;

import billing.SupportUsFragment;
import navigation.SettingsHost;
import app.popups.SingleActionDialog;

public class NoteListFragment extends ViewModelBottomSheetFragment<RecyclerItemBinding, NoteListViewModel>
        implements View.OnFocusChangeListener, NoteItemListener {

    private int contentId;
    private int contentType;
    private boolean premium;

    private NoteAdapter adapter;
    private RecyclerItemBinding binding;
    private NoteListViewModel viewModel;

    /**
     * Set only when the attaching context implements SettingsHost; otherwise onRefresh does
     * nothing.
     */
    private SettingsHost listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsHost) {
            this.listener = (SettingsHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // createViewModel builds its factory from contentId and contentType, so these must be read
        // before it runs.
        contentId = requireArguments().getInt("content_id");
        contentType = requireArguments().getInt("content_type");
        premium = requireArguments().getBoolean("premium");

        // viewModel is assigned only inside createViewModel, so the setOwner and adapter lines
        // below rely on it having run by now. The owner set there is what the view model casts to
        // NoteItemListener.
        super.onCreate(savedInstanceState);

        // register this fragment as the view model's owner
        viewModel.setOwner(this);

        // create the adapter
        adapter = new NoteAdapter(viewModel);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.noteList;
    }

    @Override
    public NoteListViewModel createViewModel() {
        NoteListViewModel.ViewModelFactory factory = new NoteListViewModel.ViewModelFactory(contentId, contentType);
        // On re-creation the provider returns the existing view model, so the factory, and the
        // note load it triggers, run only once per owner.
        viewModel = new ViewModelProvider(this, factory).get(NoteListViewModel.class);
        return viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);

        // Each emitted list replaces the adapter's items wholesale through updateNotes.
        viewModel.getNotes().observe(this, notes -> updateNotes((List) notes));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Only gaining focus changes the sheet state; losing focus leaves it as it is.
            setPeekState(3);
        }
    }

    @Override
    public void onNoteClicked(View view, Note note) {
        // Non-premium users never reach the editor; confirming the dialog leads to the support
        // screen instead.
        if (!premium) {
            SingleActionDialog dialog = SingleActionDialog.newInstance();
            dialog.setConfirmListener(this::onRefresh);
            dialog.show(getParentFragmentManager(), dialog.getTag());
        } else {
            NoteEditorFragment editorFragment = NoteEditorFragment.newInstance(contentId, contentType);
            // A null note, as sent by the add button, leaves the editor in create mode.
            if (note != null) {
                editorFragment.setNote(note);
            }
            editorFragment.setListener(new NoteEditorFragment.NoteSaveListener() {
                @Override
                public void onSaved(Note note) {
                    int position = adapter.indexOfItem(note);
                    // -1 means the note is no longer in the list, so the saved version is not
                    // shown.
                    if (position != -1) {
                        adapter.setItem(position, note);
                        binding.recyclerView.scrollToPosition(position);
                    }
                }

                @Override
                public void onCreated(Note note) {
                    // New notes go to the top, and scrolling to position 0 keeps them in view.
                    adapter.addFirst(note);
                    binding.recyclerView.scrollToPosition(0);
                }
            });
            editorFragment.show(getParentFragmentManager(), editorFragment.getTag());
        }
    }

    @Override
    public void onNoteDeleted(Note note) {
        // A note that is already absent is ignored, so a repeated delete report changes nothing.
        int position = adapter.indexOfItem(note);
        if (position != -1) {
            adapter.removeAt(position);
        }
    }

    public static NoteListFragment newInstance(int contentId, int type, boolean premium) {
        Bundle args = new Bundle();
        args.putInt("content_id", contentId);
        args.putInt("content_type", type);
        args.putBoolean("premium", premium);
        NoteListFragment fragment = new NoteListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a SettingsHost the sheet stays open. With one, it hands off to SupportUsFragment and
     * then closes.
     */
    private void onRefresh() {
        if (listener != null) {
            listener.showFragment(SupportUsFragment.newInstance());
            dismissAllowingStateLoss();
        }
    }

    private void updateNotes(List notes) {
        // Clearing first means the adapter shows exactly the latest list, with no merging.
        adapter.clearItems();
        adapter.addAll(notes);
    }

}
