/*
 * Adapter for a list that always has one row, which holds a horizontal RecyclerView of category
 * chips. The chip adapter is a single inner instance that the row shares and that reads the outer
 * items list, so setItems updates the chips by notifying that adapter alone. Each bound chip gets
 * a new SectionViewModel, which passes its taps to the listener.
 */
package app.section;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.Category;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RecyclerBinding2;
import app.databinding.ToolbarItemBinding;
import app.ui.util.LayoutManagers;

/**
 * The explore list's first row: the categories of the tab's type as one horizontal row of chips.
 */
public class ItemMenuAdapter extends RecyclerView.Adapter<ItemMenuAdapter.RowHolder> {
    private final SectionViewModel.CategoryListener listener;
    /**
     * One instance for the adapter's whole life; a recreated row attaches this same adapter to its
     * new list.
     */
    private final ChipAdapter chips = new ChipAdapter();
    private List<Category> items = new ArrayList<>();

    public ItemMenuAdapter(SectionViewModel.CategoryListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Category> items) {
        // The list is kept by reference, so later changes made by the caller show only after
        // another notify.
        this.items = items;
        chips.notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerBinding2 binding = RecyclerBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.list.setLayoutManager(LayoutManagers.linear(parent.getContext(), RecyclerView.HORIZONTAL));
        binding.list.setAdapter(chips);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always one row, even with no categories; in that case the row holds an empty chip list.
        return 1;
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(RecyclerBinding2 binding) {
            super(binding.getRoot());
        }
    }

    class ChipAdapter extends RecyclerView.Adapter<ChipHolder> {
        @Override
        public ChipHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChipHolder(ToolbarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(ChipHolder holder, int position) {
            // A fresh SectionViewModel on each bind, so a recycled holder never keeps its previous
            // category.
            holder.binding.setViewModel(new SectionViewModel(items.get(position), listener));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        private final ToolbarItemBinding binding;

        ChipHolder(ToolbarItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
