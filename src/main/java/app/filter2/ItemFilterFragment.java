/*
 * Item list screen for one filter type. newInstance packs the title, type and option map into the
 * arguments. onCreate builds an ItemFilterViewModel from the type and the base class's options
 * through a ViewModelProvider factory.
 */
package app.filter2;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.filter.BaseItemsFragment;

import java.util.HashMap;

public class ItemFilterFragment extends BaseItemsFragment<ItemFilterViewModel> {
   private int type;
   private ItemFilterViewModel viewModel;

   public static ItemFilterFragment newInstance(String title, int type, HashMap options) {
      Bundle arguments = new Bundle();
      arguments.putString("title", title);
      arguments.putInt("type", type);
      arguments.putSerializable("options", options);
      ItemFilterFragment fragment = new ItemFilterFragment();
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public String getTitle() {
      return "ItemFilterScreen";
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The type is read before super.onCreate because createArgument uses it, and viewModel, set
      // only there, is used on the next line.
      this.type = this.requireArguments().getInt("type");
      super.onCreate(savedInstanceState);
      this.viewModel.setOwner(this);
   }

   @Override
   public ItemFilterViewModel createArgument() {
      ItemFilterViewModel.ItemFilterViewModelFactory factory = new ItemFilterViewModel.ItemFilterViewModelFactory(this.type, this.options);
      ItemFilterViewModel createdViewModel = (ItemFilterViewModel)(new ViewModelProvider(this, factory)).get(ItemFilterViewModel.class);
      this.viewModel = createdViewModel;
      return createdViewModel;
   }
}
