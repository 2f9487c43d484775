/*
 * Recycler adapter for the filter chip row. It starts with one SortFilter built from the
 * constructor arguments. Each bind wraps the item at that position in a fresh FilterItemState with
 * the shared listener, so the row's observables start from the filter's current flags.
 */
package filter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;
import app.databinding.ChipFilterBinding;

public class FilterAdapter extends BaseRecyclerAdapter {
    private final FilterItemState.Listener listener;

    public class FilterViewHolder extends BindingViewHolder {
        private final ChipFilterBinding binding;

        public FilterViewHolder(ChipFilterBinding chipFilterBinding) {
            super(chipFilterBinding.getRoot());
            this.binding = chipFilterBinding;
        }

        @Override
        public void bindPosition(int position) {
            // A new state object is made per bind. Toggles change the SortFilter itself, so they
            // survive rebinding while the observables are rebuilt from it.
            FilterItemState filterItemState = new FilterItemState((SortFilter) FilterAdapter.this.getItems().get(position), FilterAdapter.this.listener);
            // This applies the binding immediately instead of on the next frame, so a recycled row
            // does not briefly show the previous state.
            this.binding.setFilterState(filterItemState);
            this.binding.executePendingBindings();
        }
    }

    public FilterAdapter(int selectedIndex, boolean showMovie, boolean showSerie, boolean showBook, boolean showIndependent, FilterItemState.Listener listener) {
        this.listener = listener;
        // selectedIndex must be 0 to 2, because SortFilter looks it up in its three options. The
        // four flags are passed in the same movie, serie, book, independent order.
        addItem(new SortFilter(selectedIndex, showMovie, showSerie, showBook, showIndependent));
    }

    public SortFilter getFilter() {
        // Returns the first item, which is the SortFilter added in the constructor and the same
        // object that FilterItemState toggles.
        return (SortFilter) getItems().get(0);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FilterViewHolder(ChipFilterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
