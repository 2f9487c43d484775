/*
 * Shows categories in a RecyclerView, inflating one data-binding row per holder. On each bind it
 * wraps the category at that position in a fresh CategoryItemViewModel that carries the selected
 * id and the click listener. The selected id is fixed at construction, but the listener is read at
 * bind time, so setListener has to run before rows are bound.
 */
package app.category2;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Category;

import app.databinding.ViewModelItemBinding;

public class CategoryAdapter extends BaseRecyclerAdapter {
   private CategoryItemViewModel.CategoryClickListener listener;
   private final int selectedId;

   public CategoryAdapter(int selectedId) {
      this.selectedId = selectedId;
   }

   @Override
   public CategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new CategoryAdapter.CategoryViewHolder(ViewModelItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
   }

   public void setListener(CategoryItemViewModel.CategoryClickListener listener) {
      this.listener = listener;
   }

   @Override
   public int getItemCount() {
      return this.getItems().size();
   }

   public class CategoryViewHolder extends BindingViewHolder {
      private final ViewModelItemBinding binding;

      public CategoryViewHolder(ViewModelItemBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }

      @Override
      public void bindPosition(int position) {
         Category category = (Category)CategoryAdapter.this.getItems().get(position);
         if (category != null) {
            CategoryItemViewModel itemViewModel = new CategoryItemViewModel(category, CategoryAdapter.this.selectedId, CategoryAdapter.this.listener);
            this.binding.setViewModel(itemViewModel);
            // Applies the binding now rather than on the next frame, so a recycled row doesn't
            // show its old category while scrolling.
            this.binding.executePendingBindings();
         }

      }
   }
}
