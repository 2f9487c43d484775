/*
 * Adapter with at most one row. The count is 1 only while a group is set, and each bind wraps that
 * group in a new ButtonViewModel.
 */
package button;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ButtonBarBinding3;
import app.group.ButtonViewModel;

import com.sylera.raf.data.model.Group;

/**
 * One header row for a group's screen: the group as a button, or no row until a group is set.
 */
public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonHolder> {
    private final ButtonViewModel.ClickListener listener;
    private Group group;

    public ButtonAdapter(ButtonViewModel.ClickListener listener) {
        this.listener = listener;
    }

    /**
     * clear and setGroup change only the field. The caller must notify the adapter for the row to
     * appear, change or disappear.
     */
    public void clear() {
        group = null;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    @Override
    public int getItemCount() {
        return group == null ? 0 : 1;
    }

    @Override
    public ButtonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ButtonHolder(ButtonBarBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ButtonHolder holder, int position) {
        holder.binding.setViewModel(new ButtonViewModel(group));
        // Applies the new view model at once, so the row is measured and drawn with it in this
        // pass.
        holder.binding.executePendingBindings();
    }

    static class ButtonHolder extends RecyclerView.ViewHolder {
        private final ButtonBarBinding3 binding;

        ButtonHolder(ButtonBarBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
