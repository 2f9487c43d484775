/*
 * Holds one category row's state for data binding: the category, whether it is the current
 * selection, and the click target that reports the category to the listener.
 */
package app.category2;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.Category;

public class CategoryItemViewModel {
   private final ObservableField category = new ObservableField();
   private final CategoryItemViewModel.CategoryClickListener listener;
   private final ObservableBoolean selected = new ObservableBoolean();

   public CategoryItemViewModel(Category category, int selectedId, CategoryItemViewModel.CategoryClickListener listener) {
      this.category.set(category);
      // Selection is fixed here; e.g. with selectedId 0 only the default entry (id 0) shows as
      // selected.
      this.selected.set(category.getId() == selectedId);
      this.listener = listener;
   }

   public ObservableField getCategory() {
      return this.category;
   }

   public ObservableBoolean getSelected() {
      return this.selected;
   }

   public void onClick(View view) {
      this.listener.onCategoryClick((Category)this.category.get());
   }

   public interface CategoryClickListener {
      void onCategoryClick(Category category);
   }
}
