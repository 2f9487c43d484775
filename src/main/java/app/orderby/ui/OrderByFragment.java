package app.orderby.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.sylera.raf.data.model.OrderBy;

import app.databinding.RadioGroupBinding;
import app.resources2.LayoutIds;
import app.ui.base.BindingBottomSheetFragment;

/**
 * Sheet of the item list orderings. The binding tags each ordering's radio with its key; the
 * untagged one is the list's own order. The current ordering starts checked; a pick goes to the
 * listener and closes the sheet. With hideAdded the "most added" ordering is not offered.
 */
public class OrderByFragment extends BindingBottomSheetFragment<RadioGroupBinding, OrderByFragment.OnOrderSelectedListener> {
    private OnOrderSelectedListener listener;

    public static OrderByFragment newInstance(String ordering, boolean hideAdded) {
        Bundle args = new Bundle();
        args.putString("ordering", ordering);
        args.putBoolean("hideAdded", hideAdded);
        OrderByFragment fragment = new OrderByFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOrderSelectedListener(OnOrderSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.bottom_sheet_order_by;
    }

    @Override
    protected void onViewBound() {
        RadioGroupBinding binding = getBinding();
        String ordering = requireArguments().getString("ordering");
        String key = ordering == null ? null : new OrderBy(requireContext(), ordering).getKey();
        if (requireArguments().getBoolean("hideAdded")) {
            binding.radioGroup.findViewWithTag("total_add").setVisibility(View.GONE);
        }
        RadioButton checked = key == null ? null : binding.radioGroup.findViewWithTag(key);
        (checked != null ? checked : binding.secondRadio).setChecked(true);
        binding.radioGroup.setOnCheckedChangeListener((group, id) -> {
            RadioButton button = group.findViewById(id);
            Object tag = button.getTag();
            if (listener != null) {
                listener.onOrderSelected(button, tag == null ? null : new OrderBy(requireContext(), (String) tag));
            }
            dismiss();
        });
    }

    @Override
    public void onDestroyView() {
        listener = null;
        super.onDestroyView();
    }

    public interface OnOrderSelectedListener {
        void onOrderSelected(RadioButton button, OrderBy by);
    }
}
