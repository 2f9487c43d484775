/*
 * Row holder for empty rows of ItemListAdapter; binding does nothing, so the layout shows as
 * inflated.
 */
package app.filter;

import app.databinding.BasicLayoutBinding;
import app.ui.base.BindingViewHolder;

public class PlaceholderViewHolder extends BindingViewHolder {

    public PlaceholderViewHolder(BasicLayoutBinding binding) {
        super(binding.getRoot());
    }

    @Override
    public void bindPosition(int position) {}
}
