/*
 * Base row holder that can carry a progress overlay bound to a lockable model; subclasses bind
 * their data through bindPosition.
 */
package app.ui.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.BaseObservableWithLock;

import app.databinding.ProgressBarBinding;

public abstract class BindingViewHolder extends RecyclerView.ViewHolder {
    private ProgressBarBinding binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
    }

    public void inflateBinding() {
        // The row's root view has to be a ViewGroup, since the overlay is added to it as a child.
        ViewGroup parent = (ViewGroup) this.itemView;
        this.binding = ProgressBarBinding.inflate(LayoutInflater.from(this.itemView.getContext()), parent, false);
        parent.addView(this.binding.getRoot());
    }

    public void setLock(BaseObservableWithLock model) {
        // Does nothing until inflateBinding has created the overlay.
        if (this.binding != null) {
            this.binding.setModel(model);
            this.binding.executePendingBindings();
        }

    }

    public abstract void bindPosition(int position);
}
