/*
 * Recycler adapter that shows picker options as data-bound rows from the base adapter's item list.
 * Each bind builds a new ItemPresenter for the item at that position. Every presenter shares one
 * click handler and one fixed selected index, so only the row at that index is marked selected.
 */
package app.picker;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.ListItemBinding2;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

public class OptionsAdapter extends BaseRecyclerAdapter {
  private final ItemPresenter.ClickHandler clickHandler;
  private final int selectedIndex;

  public OptionsAdapter(
      int selectedIndex,
      ItemPresenter.ClickHandler clickHandler) {
    this.clickHandler = clickHandler;
    this.selectedIndex = selectedIndex;
  }

  @Override
  public ItemViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    return new ItemViewHolder(ListItemBinding2.inflate(
        LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public int getItemCount() {
    return super.getItems().size();
  }

  class ItemViewHolder extends BindingViewHolder {
    private final ListItemBinding2 binding;

    public ItemViewHolder(final ListItemBinding2 binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public void bindPosition(int adapterPosition) {
      // The cast is unchecked, so every item in the list must be an Item.
      Item item = (Item) getItems().get(adapterPosition);
      ItemPresenter itemPresenter =
          new ItemPresenter(item, clickHandler, selectedIndex, adapterPosition);
      binding.setPresenter(itemPresenter);
      // Applies the new presenter at once instead of on the next frame, so the recycled row shows
      // the new item right away.
      binding.executePendingBindings();
    }
  }
}
