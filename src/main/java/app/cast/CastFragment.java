/*
 * Shows a person's page with two item lists and routes item taps to other screens. newInstance
 * stores the person in the arguments, onCreate reads it back, and createArgument passes it to the
 * view model through a factory. onCreate creates both adapters and registers this fragment as
 * their listener, and onViewCreated attaches them to the binding. The fragment also acts as the
 * items' action listener: taps open a season screen, option sheets are shown as child fragments,
 * and status changes go to ItemStatusHelper.
 */
package app.cast;

import app.databinding.PersonCardBinding;
import app.filter.ItemViewModel;
import options.ItemOptionsFragment;
import app.ui.base.BaseFragment;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.ui.util.ItemStatusHelper;
import raf.explore.ItemListAdapter;
import season.SeasonFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Person;
import com.sylera.raf.data.model.base.Item;

public class CastFragment extends BaseFragment<PersonCardBinding, CastViewModel> implements ItemViewModel.ItemActionListener {
    private ItemListAdapter castAdapter;
    private ItemListAdapter knownForAdapter;
    private Person person;
    private CastViewModel viewModel;

    public static CastFragment newInstance(Person person) {
        Bundle bundle = new Bundle();
        // Person is stored as a Serializable under "person", the key onCreate reads it back from.
        bundle.putSerializable("person", person);
        CastFragment castFragment = new CastFragment();
        castFragment.setArguments(bundle);
        return castFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        PersonCardBinding binding = getBinding();
        binding.setPerson(this.person);
        binding.tagsList.setHasFixedSize(true);
        binding.tagsList.setAdapter(this.castAdapter);
        binding.knownForList.setHasFixedSize(true);
        binding.knownForList.setAdapter(this.knownForAdapter);
    }

    @Override
    public void onItemTapped(Item item) {
        // Only content type 1 opens a season screen, and only when its isInRaf value is present
        // and is not "will". For example, type 1 with "will" does nothing, and type 1 with null
        // does nothing.
        if (item.getContentType().intValue() == 1 && item.getIsInRaf() != null && !item.getIsInRaf().equals("will")) {
            showFragment(SeasonFragment.newInstance(item.getId()));
        }
    }

    @Override
    public void onItemStatusChanged(Item item, String str) {
        ItemStatusHelper.update(item, str);
    }

    @Override
    public void bindItemState(Item item, ItemOptionsFragment itemViewHolder) {
        // The options sheet is shown with the child fragment manager, so it is tied to this
        // fragment's lifecycle.
        itemViewHolder.show(getChildFragmentManager(), itemViewHolder.getTag());
    }

    @Override
    public void onItemSelected(Item item) {
        showItem(item);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.castScreen;
    }

    @Override
    public String getTitle() {
        return "CastScreen";
    }

    @Override
    public CastViewModel createArgument() {
        CastViewModel.CastViewModelFactory castViewModelFactory = new CastViewModel.CastViewModelFactory(this.person);
        // The factory is needed because CastViewModel has no no-argument constructor. The result
        // is kept in this.viewModel for the setOwner call in onCreate.
        CastViewModel castViewModel = (CastViewModel) new ViewModelProvider(this, castViewModelFactory).get(CastViewModel.class);
        this.viewModel = castViewModel;
        return castViewModel;
    }

    @Override
    public void onAttach(Context context) {
        // The title is written into the arguments before super.onAttach runs.
        requireArguments().putString("title", getString(ThemeIds.castTitle));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The person is read before super.onCreate, so it is already set when createArgument
        // builds the factory from it.
        this.person = (Person) requireArguments().getSerializable("person");
        super.onCreate(bundle);
        // viewModel is assigned only in createArgument, so this line relies on super.onCreate
        // having produced it.
        this.viewModel.setOwner(this);
        ItemListAdapter itemListAdapter = new ItemListAdapter();
        this.castAdapter = itemListAdapter;
        itemListAdapter.setListener(this);
        ItemListAdapter itemListAdapter2 = new ItemListAdapter();
        this.knownForAdapter = itemListAdapter2;
        itemListAdapter2.setListener(this);
    }
}
