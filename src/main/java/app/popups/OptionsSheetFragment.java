/*
 * Bottom sheet with three tappable text rows; each calls the matching OptionsSheetListener method
 * and then dismisses the sheet. The listener is the item stored in the base sheet, so it must be
 * present before any row is tapped.
 */
package app.popups;

import android.os.Bundle;
import android.view.View;

import app.databinding.TextLabelsBinding;
import app.resources2.LayoutIds;
import app.ui.base.BindingBottomSheetFragment;

public class OptionsSheetFragment extends BindingBottomSheetFragment<TextLabelsBinding, OptionsSheetFragment.OptionsSheetListener> {

    public interface OptionsSheetListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }

    /**
     * Narrows the base item to OptionsSheetListener; a stored item of another type throws
     * ClassCastException here.
     */
    @Override
    public OptionsSheetListener getItem() {
        return (OptionsSheetListener) super.getItem();
    }

    private void onFirstClicked(View view) {
        getItem().onFirstAction();
        dismiss();
    }

    private void onSecondClicked(View view) {
        getItem().onSecondAction();
        dismiss();
    }

    private void onThirdClicked(View view) {
        getItem().onThirdAction();
        dismiss();
    }

    public static OptionsSheetFragment newInstance() {
        Bundle args = new Bundle();
        OptionsSheetFragment fragment = new OptionsSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.m;
    }

    @Override
    protected void onViewBound() {
        // titleText, subtitleText and countText map to the first, second and third action, in that
        // order.
        getBinding().titleText.setOnClickListener(this::onFirstClicked);
        getBinding().subtitleText.setOnClickListener(this::onSecondClicked);
        getBinding().countText.setOnClickListener(this::onThirdClicked);

    }
}
