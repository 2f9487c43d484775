/*
 * Hosts a group-creation screen: colors arrive as a serialized list in the arguments, fill a
 * horizontal ColorAdapter list, and the first color seeds a ClanAddViewModel built by its factory.
 * The fragment is that view model's ClanAddView, so errors, the chosen color id and the return to
 * the previous screen pass back through it, while swatch taps reach the view model through
 * onColorSelected.
 */
package app.clan.colors;

import app.ui.base.BaseFragment;

import app.databinding.LoginFormBinding;

import app.resources2.LayoutIds;

import app.ui.util.LayoutManagers;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Color;

import java.util.ArrayList;

public class ClanAddFragment extends BaseFragment<LoginFormBinding, ClanAddViewModel>
        implements ClanAddView, ColorAdapter.OnColorSelectedListener {

    private ClanAddViewModel viewModel;

    private ColorAdapter adapter;

    private ArrayList colors;

    private LoginFormBinding binding;

    /**
     * The list goes in under "colors" and must hold at least one Color, since createArgument reads
     * entry 0; "hide_bottom" is set true for every instance.
     */
    public static ClanAddFragment newInstance(final ArrayList colors){

        final Bundle args = new Bundle();

        args.putSerializable("colors", colors);

        args.putBoolean("hide_bottom", true);

        final ClanAddFragment f = new ClanAddFragment();

        f.setArguments(args);

        return f;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        binding = getBinding();


        // The adapter and colors both come from onCreate, which runs before this in the fragment
        // lifecycle.
        adapter.addAll(colors);

        setupRecyclerView();

    }

    @Override
    public void showError(String message) {

        binding.inputLayout.setError(message);

    }

    @Override
    public int getSelectedColorId(){

        return adapter.getSelectedColorId();

    }

    @Override
    public int getLayoutId(){
        return LayoutIds.clanAdd;
    }

    @Override
    public String getTitle(){
        return "ClanAddScreen";
    }

    @Override
    public ClanAddViewModel createArgument(){

        // An empty colors list throws IndexOutOfBoundsException at get(0); ViewModelProvider
        // reuses an existing instance for this fragment, so the factory's color only matters on
        // first creation.
        final ClanAddViewModel.ClanAddViewModelFactory workerFactory =
                new ClanAddViewModel.ClanAddViewModelFactory((Color) colors.get(0));

        viewModel = new ViewModelProvider(
				this, workerFactory).get(
						ClanAddViewModel.class);
		
        return viewModel;

    }
    
    public void setupRecyclerView(){
		
        binding.recyclerView.setLayoutManager(LayoutManagers.linear(requireContext(), 0));
		
		binding.recyclerView.setAdapter(adapter);
		
		binding.recyclerView.setHasFixedSize(true);
		
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
		
		// Read before super.onCreate so colors is already filled if anything calls createArgument,
		// which needs entry 0.
		colors = (ArrayList)requireArguments().getSerializable("colors");
		
        super.onCreate(savedInstanceState);
		
		adapter = new ColorAdapter();

        adapter.setOnColorSelectedListener(this);

        // viewModel is assigned only in createArgument, so that must have run by this point or
        // this line throws NullPointerException.
        viewModel.setOwner(this);
	
    }
 

    @Override
    public void navigateBack() {

        requireActivity().onBackPressed();

    }

    @Override
    public void onColorSelected(Color color) {

        viewModel.setColor(color);

    }
}
