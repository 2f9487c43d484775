/*
 * Bottom sheet for picking a category. The view model fetches the list for the item type, the
 * fragment prepends a default entry and feeds the adapter, and a row click goes back to the host
 * through CategorySelectListener before the sheet closes. Item type and selected id travel in the
 * arguments from newInstance and are read in onCreate. They drive both the view model factory and
 * the adapter's highlight.
 */
package app.category2;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylera.raf.data.model.Category;

import java.util.ArrayList;
import java.util.List;

import app.resources2.LayoutIds;
import app.resources2.ThemeIds;

import app.databinding.ListBinding2;

import app.ui.base.ViewModelBottomSheetFragment;

public class CategoryListFragment extends ViewModelBottomSheetFragment<ListBinding2, CategoryListViewModel> implements CategoryItemViewModel.CategoryClickListener {
   private CategoryAdapter adapter;
   private ListBinding2 binding;
   private int itemType;
   private int selectedId;
   private CategoryListFragment.CategorySelectListener selectListener;
   private CategoryListViewModel viewModel;

   // Prepends the default entry (id 0), then scrolls to the selected category.
   private void updateCategories(List categories) {
      // The default entry goes into a copy, so the view model's list, delivered again to a
      // re-created sheet, doesn't gain a second one.
      categories = new ArrayList(categories);
      categories.add(0, new Category(0, this.getString(ThemeIds.defaultCategoryLabel)));
      this.adapter.addAll(categories);
      int selectedPosition = 0;

      // The last row whose id matches wins, and if none matches, position 0 (the default entry)
      // stays. E.g. selectedId 7 at index 3 of the fetched list ends at position 4 after the
      // prepend.
      for(int position = 0; position < this.adapter.getItems().size(); ++position) {
         if (((Category)this.adapter.getItems().get(position)).getId() == this.selectedId) {
            selectedPosition = position;
         }
      }

      LinearLayoutManager layoutManager = (LinearLayoutManager)this.binding.recyclerView.getLayoutManager();
      if (layoutManager != null) {
         // Puts the selected row 100 px from the top of the list instead of flush against it.
         layoutManager.scrollToPositionWithOffset(selectedPosition, 100);
      }

   }

   public static CategoryListFragment newInstance(int itemType, int selectedId) {
      Bundle arguments = new Bundle();
      arguments.putInt("selectedId", selectedId);
      arguments.putInt("itemType", itemType);
      CategoryListFragment fragment = new CategoryListFragment();
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.binding = (ListBinding2)this.getBinding();
      this.binding.recyclerView.setHasFixedSize(true);
      this.binding.recyclerView.setAdapter(this.adapter);
      // Observing with the view's lifecycle stops updates once the view is destroyed, and the
      // LiveData redelivers its last list to a new view.
      this.viewModel.getCategories().observe(this.getViewLifecycleOwner(), categories -> this.updateCategories((List)categories));
   }

   @Override
   public void onCategoryClick(Category category) {
      this.selectListener.onCategorySelected(category);
      this.dismiss();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Arguments are read before super.onCreate because createViewModel needs itemType. The
      // viewModel field, assigned only there, is already in use right after.
      this.itemType = this.requireArguments().getInt("itemType");
      this.selectedId = this.requireArguments().getInt("selectedId");
      super.onCreate(savedInstanceState);
      this.viewModel.setOwner(this);
      this.adapter = new CategoryAdapter(this.selectedId);
      this.adapter.setListener(this);
   }

   @Override
   protected int getLayoutId() {
      return LayoutIds.categoryList;
   }

   @Override
   public CategoryListViewModel createViewModel() {
      CategoryListViewModel.CategoryListViewModelFactory factory = new CategoryListViewModel.CategoryListViewModelFactory(this.itemType);
      // ViewModelProvider returns the instance already kept for this fragment when one exists, so
      // the factory, and with it the fetch, runs only on first creation.
      CategoryListViewModel createdViewModel = (CategoryListViewModel)(new ViewModelProvider(this, factory)).get(CategoryListViewModel.class);
      this.viewModel = createdViewModel;
      return createdViewModel;
   }

   @Override
   public void onDestroyView() {
      // Drops the host's listener with the view, so a re-created sheet needs setSelectListener
      // again before a click reaches onCategorySelected.
      this.selectListener = null;
      super.onDestroyView();
   }

   public void setSelectListener(CategoryListFragment.CategorySelectListener selectListener) {
      this.selectListener = selectListener;
   }

   public interface CategorySelectListener {
      void onCategorySelected(Category category);
   }
}
