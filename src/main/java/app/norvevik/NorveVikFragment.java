/*
 * Shows a Raf list behind a ButtonAdapter and routes row actions to editors, detail screens and
 * the view model. onCreate reads the arguments, gets the view model, and stacks the ButtonAdapter
 * ahead of the NorveVikAdapter in a ConcatAdapter; onViewCreated attaches it and feeds loaded
 * results into the list. Because the button rows come first, RecyclerView positions and list
 * indexes differ by concatAdapter.getItemCount() minus adapter.getItemCount(). setCallback must be
 * called before any path that reaches callback.onDone.
 */
package app.norvevik;

import app.databinding.ListContentBinding;
import app.edit.EditRafFragment;
import app.follow.ButtonAdapter;
import app.popups.SingleActionDialog;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.base.BaseFragment;
import app.ui.raf.RafMoreFragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;

import billing.SupportUsFragment;

import com.sylera.raf.data.model.Raf;

import java.util.HashMap;
import java.util.List;

public class NorveVikFragment extends BaseFragment<ListContentBinding, NorveVikViewModel>implements NorveVikAdapter.Listener {
  private              int              itemId;
  private              String           itemName;
  private              int              itemType;
  private              NorveVikViewModel  viewModel;
  private     ConcatAdapter concatAdapter;
  private              ListContentBinding binding;
  private     NorveVikAdapter    adapter;
  private              DoneCallback     callback;
  private              Object           shownResults;

  public interface DoneCallback  {
    void onDone();
  }
  /**
   * Runs when the editor opened from the button closes: an unsaved result is put at the front of
   * the list and the view scrolls to position 0 of the whole RecyclerView.
   */
  private void removeIfConfirmed(Raf raf, boolean saved) {
    if (!saved) {
      adapter.addFirst(raf);
      binding.recyclerView.scrollToPosition(0);
    }
  }

  private void showPicker(View view) {
    // The premium flag is whatever the last load set; before the first response arrives it is
    // still false.
    final EditRafFragment fragment = EditRafFragment.newInstance(itemId, itemType, viewModel.getPremium().get());
    fragment.setListener((Raf r, boolean saved) -> removeIfConfirmed(r, saved));
    fragment.show(getChildFragmentManager(), fragment.getTag());
  }

  private void onSaved() {
    showFragment(SupportUsFragment.newInstance());
    callback.onDone();
  }

  /**
   * Copies the edited title and private flag onto the object already in the list, looking up its
   * index before the fields change, then rebinds that index.
   */
  private void applyEdit(Raf original, Raf raf, boolean saved) {
    if (saved) {
      int position = adapter.indexOfItem(original);
      original.setTitle(raf.getTitle());
      original.setPrivate(raf.getPrivate());
      adapter.setItem(position, original);
      // Converts the list index to a RecyclerView position. Example: with one button row and index
      // 2, the scroll target is 2 + 1 = 3.
      binding.recyclerView.smoothScrollToPosition(position + concatAdapter.getItemCount() - adapter.getItemCount());
    }
  }

  public static NorveVikFragment newInstance(int itemId, String itemName, int itemType) {
    Bundle args = new Bundle();
    args.putInt("itemId", itemId);
    args.putString("itemName", itemName);
    args.putInt("type", itemType);
    NorveVikFragment fragment = new NorveVikFragment();
    fragment.setArguments(args);
    return fragment;
  }
  @Override public int getLayoutId() { return LayoutIds.listContent; }

  @Override public String getTitle() { return "NorveVikDynamic"; }

  @Override public void onAddRequested(Raf raf, int adapterPosition) {
    // The editor gets zero for id and type and receives the Raf itself through setRaf; its result
    // is applied to the original through applyEdit.
    final EditRafFragment fragment = EditRafFragment.newInstance(0, 0, viewModel.getPremium().get());
    fragment.setRaf(raf);
    fragment.setListener((Raf r, boolean saved) -> applyEdit(raf, r, saved));
    fragment.show(getChildFragmentManager(), fragment.getTag());
  }

  /**
   * Each new list of results is appended to the adapter with addAll; the list already shown is not
   * appended again when a recreated view observes it.
   */
  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    binding = getBinding();

    // View
    binding.recyclerView.setAdapter(concatAdapter);

    // ViewModel
    viewModel.getResults().observe(getViewLifecycleOwner(), results -> {
      // Compared by reference, so a new list with equal contents is still appended.
      if (results != shownResults) {
        shownResults = results;
        adapter.addAll((List) results);
      }
    });
  }

  @Override public NorveVikViewModel createArgument() {
    final NorveVikViewModel.Factory factory = new NorveVikViewModel.Factory(itemId, itemType);
    viewModel = new ViewModelProvider(this, factory).get(NorveVikViewModel.class);
    return viewModel;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Arguments are read before super.onCreate so that the fields are set when createArgument
    // builds the factory; viewModel is assigned only in createArgument, so it must exist by the
    // setOwner call below.
    itemId = requireArguments().getInt("itemId");
    itemName = requireArguments().getString("itemName");
    itemType = requireArguments().getInt("type");

    super.onCreate(savedInstanceState);

    viewModel.setOwner(this);

    adapter = new NorveVikAdapter(itemId);
    concatAdapter = new ConcatAdapter(
        new ButtonAdapter(DrawableRes.buttonIcon, ColorRes.buttonTint, ThemeIds.buttonLabel, view -> showPicker(view)),
        adapter
    );

    adapter.setListener(this);
  }

    public void setCallback(DoneCallback callback) {
        this.callback = callback;
    }

  @Override public void onError(int code) {
    // Only HTTP 403 is handled, with a dialog whose confirm leads to onSaved; any other code is
    // ignored.
    switch (code) {
      case 403:
        final SingleActionDialog dialog = SingleActionDialog.newInstance();
        dialog.setConfirmListener(this::onSaved);
        dialog.show(getChildFragmentManager(), dialog.getTag());
        break;
    }
  }

  /**
   * The itemId parameter shadows the field; it carries raf.getId() from RafItemPresenter and is
   * the value removeRaf sends.
   */
  @Override public void onRemoveItem(int itemId, int adapterPosition) {
    // Example: with one button row and five items, concat holds 6, so a tap at position 3 removes
    // list index 3 - (6 - 5) = 2. The row leaves the list before the delete request is sent, and
    // the full notify rebinds every row.
    adapter.getItems().remove(adapterPosition - (concatAdapter.getItemCount() - adapter.getItemCount()));
    adapter.notifyDataSetChanged();
    viewModel.removeRaf(itemId);
  }

  @Override public void onEditRaf(Raf raf) {
    showFragment(RafMoreFragment.newInstance(raf.getTitle(), raf.getId(), raf.getType(), new HashMap<>()));
    callback.onDone();
  }
}
