/*
 * Bottom sheet that lists the options of a SortFilter and reports the user's choice. newInstance
 * stores the filter in the arguments. onCreate reads it back and builds the adapter from its
 * selected index and options, and onViewCreated attaches that adapter to the list. A click on an
 * unselected row reaches onItemClick, which notifies the optional listener and closes the sheet.
 */
package app.picker;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.RecyclerBinding6;
import app.resources2.LayoutIds;
import app.ui.base.ViewModelBottomSheetFragment;
import filter.SortFilter;

public class PickerFragment
    extends ViewModelBottomSheetFragment<RecyclerBinding6, PickerViewModel>
    implements ItemPresenter.ClickHandler {
  private PickerViewModel viewModel;
  private OptionsAdapter adapter;
  private ItemClickListener listener;

  /**
   * The filter goes in as a Serializable argument, so it is kept when the fragment is recreated.
   */
  public static PickerFragment newInstance(SortFilter options) {
    Bundle args = new Bundle();
    args.putSerializable("options", options);
    PickerFragment fragment = new PickerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RecyclerBinding6 binding = getBinding();
    binding.list.setHasFixedSize(true);
    binding.list.setAdapter(adapter);
  }

  @Override
  public void onItemClick(View v, Item item, int position) {
    if (listener != null) listener.onOptionSelected(v, item, position);
    // Dismisses even when no listener is set.
    dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    SortFilter options =
        (SortFilter) requireArguments().getSerializable("options");
    super.onCreate(savedInstanceState);
    // viewModel is assigned only in createViewModel, so this line relies on that method having run
    // first.
    viewModel.setOwner(this);
    adapter = new OptionsAdapter(options.getSelectedIndex(), this);
    adapter.addAll(options.getOptions());
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.recycler;
  }

  @Override
  public PickerViewModel createViewModel() {
    return (viewModel =
        new ViewModelProvider(this).get(PickerViewModel.class));
  }

  /**
   * Kept only in a plain field, so a recreated fragment has no listener until this is called
   * again.
   */
  public void setItemClickListener(ItemClickListener listener) {
    this.listener = listener;
  }

  public interface ItemClickListener {
    void onOptionSelected(View v, Item item, int position);
  }
}
