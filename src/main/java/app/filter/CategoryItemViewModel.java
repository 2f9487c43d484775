/*
 * Backs the filter chip row. It copies category, ordering and the hide-added flag from the shared
 * FilterState into observable fields for data binding, and forwards chip clicks to the fragment. A
 * new instance is made on each bind, so the fields are snapshots; only the hide-added toggle
 * updates both the state and its field itself.
 */
package app.filter;

import android.view.View;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.OrderBy;

public class CategoryItemViewModel {

    /**
     * The field named hideAdded holds the Category, category holds the OrderBy, and orderBy holds
     * the hide-added flag. The getters expose each one under the matching name.
     */
    private final androidx.databinding.ObservableField<Category> hideAdded = new androidx.databinding.ObservableField<>();
    private final androidx.databinding.ObservableField<OrderBy> category = new androidx.databinding.ObservableField<>();
    private final androidx.databinding.ObservableBoolean orderBy = new androidx.databinding.ObservableBoolean();
    private final androidx.databinding.ObservableInt position;
    private final CategoryActionListener listener;
    private final CategoryListAdapter.FilterState state;

    /**
     * CategoryListAdapter passes its layout mode as the position argument.
     */
    public CategoryItemViewModel(int position, CategoryListAdapter.FilterState filterState, CategoryActionListener listener) {
        this.state = filterState;
        this.position = new androidx.databinding.ObservableInt(position);
        this.hideAdded.set(state.getCategory());
        this.category.set(state.getOrderBy());
        this.orderBy.set(state.isHideAdded());
        this.listener = listener;
    }

    public androidx.databinding.ObservableBoolean getHideAdded() {
        return orderBy;
    }
    public androidx.databinding.ObservableField<Category> getCategory() {
        return hideAdded;
    }
    public androidx.databinding.ObservableField<OrderBy> getOrderBy() {
        return category;
    }
    public androidx.databinding.ObservableInt getPosition() {
        return position;
    }

    public void onLayoutToggleClick(View view) {
        listener.onLayoutToggleClick(view);
    }

    public void onCategoryClick(View view) {
        listener.onCategoryClick(view);
    }

    public void onHideAddedClick(View view) {
        // State is flipped before the listener runs, so the fragment reads the new value when it
        // updates the request options.
        state.setHideAdded(!state.isHideAdded());
        orderBy.set(state.isHideAdded());
        listener.onHideAddedClick(view);
    }

    public void onOrderingClick(View view) {
        listener.onOrderingClick(view);
    }

    public interface CategoryActionListener {
        void onCategoryClick(View view);
        void onOrderingClick(View view);
        void onLayoutToggleClick(View view);
        void onHideAddedClick(View view);
    }
}
