package app.category2;

import android.view.View;

import androidx.databinding.l_2;
import androidx.databinding.m_2;

import com.sylera.raf.data.model.Category;

/**
 * Per-row binding state: the category and whether it is the selected one. Both are fixed when the
 * object is built.
 */
public class CategoryItemViewModel {
   private final m_2 category = new m_2();
   private final CategoryItemViewModel.CategoryClickListener listener;
   private final l_2 selected = new l_2();

   public CategoryItemViewModel(Category category, int selectedId, CategoryItemViewModel.CategoryClickListener listener) {
      this.category.e(category);
      // Computed once, so a different selected id needs new item view models.
      this.selected.e(category.getId() == selectedId);
      this.listener = listener;
   }

   public m_2 getCategory() {
      return this.category;
   }

   public l_2 getSelected() {
      return this.selected;
   }

   public void onClick(View view) {
      // listener must be non-null here.
      this.listener.onCategoryClick((Category)this.category.d());
   }

   public interface CategoryClickListener {
      void onCategoryClick(Category category);
   }
}
