/*
 * Fragment listing items for one id: newInstance stores id, type, title and options as arguments,
 * onCreate reads back only id, and createArgument builds a RafMoreViewModel from id and options
 * through a factory.
 */
package app.ui.raf;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.filter.BaseItemsFragment;

import java.util.HashMap;

public class RafMoreFragment extends BaseItemsFragment<RafMoreViewModel> {

    private int id;

    public static RafMoreFragment newInstance(String title, int id, int type, HashMap options) {
        final Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        args.putString("title", title);
        args.putSerializable("options", options);
        final RafMoreFragment fragment = new RafMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "RafMoreScreen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so id is set if createArgument runs from there; viewModel3 is
        // assigned only in createArgument, so it must exist before setOwner.
        this.id = getArguments().getInt("id");
        super.onCreate(savedInstanceState);
        viewModel3.setOwner(this);
        setHideAdded(true);
    }

    private RafMoreViewModel viewModel3;

    @Override
    public RafMoreViewModel createArgument() {
        final RafMoreViewModel.RafMoreViewModelFactory factory =
                new RafMoreViewModel.RafMoreViewModelFactory(id, options);
        viewModel3 = new ViewModelProvider(this, factory).get(RafMoreViewModel.class);
        return viewModel3;
    }

}
