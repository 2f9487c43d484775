/*
 * Fragment listing explore items: newInstance stores id, type, title and options as arguments, and
 * createArgument turns id and type into an ExploreViewModel through a factory.
 */
package app.ui.explore;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.filter.BaseItemsFragment;

import java.util.HashMap;

public class ExploreMoreFragment extends BaseItemsFragment<ExploreViewModel> {

    private int type2;
    private int id;


    public static ExploreMoreFragment newInstance(String title, int id, int type, HashMap options) {
        final Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("type", type);
        args.putString("title", title);
        args.putSerializable("options", options);
        final ExploreMoreFragment fragment = new ExploreMoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle() {
        return "ExploreMoreScreen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so id and type2 are set if createArgument runs from there;
        // viewModel2 is assigned only in createArgument, so that method must have run before
        // setOwner.
        this.type2 = getArguments().getInt("type");
        this.id = getArguments().getInt("id");
        super.onCreate(savedInstanceState);
        viewModel2.setOwner(this);
        setHideAdded(true);
    }


    private ExploreViewModel viewModel2;

    @Override
    public ExploreViewModel createArgument() {
        final ExploreViewModel.ExploreViewModelFactory factory =
                new ExploreViewModel.ExploreViewModelFactory(id, type2, options);
        // An instance already stored for this fragment is returned as is; the factory runs only
        // when none exists.
        viewModel2 = new ViewModelProvider(this, factory).get(ExploreViewModel.class);
        return viewModel2;
    }

}
