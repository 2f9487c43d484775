/*
 * Wraps one Item for a data-bound row. On construction it marks the item selected only when its
 * position equals the selected index, then publishes the item through an observable field. Clicks
 * on unselected rows go to a ClickHandler.
 */
package app.picker;

import android.view.View;

import androidx.databinding.ObservableField;

public class ItemPresenter {
  private final ObservableField<Item> itemState =
      new ObservableField<>();
  private final Item item;
  private final ClickHandler listener;
  private final int position;

  public ItemPresenter(
      Item item,
      ClickHandler listener,
      int selectedIndex,
      int position) {
    this.item = item;
    this.item.setSelected(position == selectedIndex);
    this.listener = listener;
    this.position = position;
    this.itemState.set(item);
  }

  public ObservableField<Item> getItemState() {
    return itemState;
  }

  public void onClick(View v) {
    // Clicking the current choice does nothing.
    if (item.isSelected()) return;
    listener.onItemClick(v, item, position);
  }

  public interface ClickHandler {
    void onItemClick(View v, Item item, int position);
  }
}
