/*
 * Holds one picker option: a fixed label, a fixed order value and a mutable selected flag, and can
 * be serialized.
 */
package app.picker;

public class Item implements java.io.Serializable {
  private final String label;
  private final int order;
  /**
   * Starts false; ItemPresenter overwrites it each time the row is bound.
   */
  private boolean selected = false;

  public Item(String label, int order) {
    this.label = label;
    this.order = order;
  }

  public int getOrder() {
    return order;
  }

  public String getLabel() {
    return label;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
