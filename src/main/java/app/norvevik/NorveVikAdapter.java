/*
 * Binds a list of Raf items into RecyclerView rows and turns actions in each row into Listener
 * calls. onCreateViewHolder picks a HeaderHolder or an ItemHolder by view type. Each ItemHolder
 * bind wraps its Raf in a fresh RafItemPresenter and hands it to the card binding. The presenter
 * calls back into the ItemHolder, which adds the holder's position and forwards the call to the
 * Listener, so setListener must be called before any row can act.
 */
package app.norvevik;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;
import app.databinding.ContainerBinding;
import app.databinding.SelectableCardBinding;

import com.sylera.raf.data.model.Raf;

public class NorveVikAdapter extends BaseRecyclerAdapter {

  private final int itemId;
  private       Listener  listener;
  interface Listener {
    void onAddRequested(Raf raf, int adapterPosition);
    void onError(int code);
    void onRemoveItem(int itemId, int adapterPosition);
    void onEditRaf(Raf raf);
  }
  public static class HeaderHolder extends BindingViewHolder {
    public HeaderHolder(ContainerBinding binding) {
      super(binding.getRoot());
    }

    @Override public void bindPosition(int position) {
      // Headers don't bind like normal items.
    }
  }
  public class ItemHolder extends BindingViewHolder implements RafItemPresenter.ItemActions {

    private final SelectableCardBinding binding;

    public ItemHolder(SelectableCardBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override public void onRemoveItem(int itemId) {
      // getPosition is the row's position in the whole RecyclerView, so under a ConcatAdapter it
      // includes the rows ahead of this adapter; the fragment subtracts that offset.
      listener.onRemoveItem(itemId, getPosition());
    }

    @Override public void onAddRequested(Raf raf) {
      listener.onAddRequested(raf, getPosition());
    }

    @Override public void onError2(int code) {
      listener.onError(code);
    }

    @Override public void bindPosition(int position) {
      Raf raf = (Raf) NorveVikAdapter.this.getItems().get(position);
      if (raf != null) {
        // A new presenter on every bind means busy state from an earlier bind of this holder is
        // not carried over, while count and membership are re-read from the Raf, which toggleInRaf
        // keeps updated.
        final RafItemPresenter presenter = new RafItemPresenter(raf, NorveVikAdapter.this.itemId, this);
        binding.setItem(presenter);

        binding.executePendingBindings();
      }
    }

    @Override public void onEditRaf(Raf raf) { listener.onEditRaf(raf); }
  }

  public NorveVikAdapter(int itemId) {
    this.itemId = itemId;
  }

  @Override public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BindingViewHolder holder;
    // View type 10 gets a header row; every other type gets a selectable card.
    if (viewType == 10) {
      holder = new HeaderHolder(ContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    } else {
      holder = new ItemHolder(SelectableCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
    return holder;

  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }
}
