/*
 * Shows the paged items of one category as a screen hosted by MainActivity. newInstance stores
 * type, categoryName and options in the arguments, which later steps read back. The "title"
 * argument starts as the category name and follows each later category selection. The screen's
 * CategoryDetailViewModel is built from type and options through its Factory.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.filter.BaseItemsFragment;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.ui.main.MainActivity;

import java.util.HashMap;

public class CategoryDetailFragment extends BaseItemsFragment<CategoryDetailViewModel> {

    private int type;
    private CategoryDetailViewModel viewModel;

    public static CategoryDetailFragment newInstance(int type, String categoryName, HashMap options) {
        Bundle args = new Bundle();
        CategoryDetailFragment fragment = new CategoryDetailFragment();

        args.putInt("type", type);
        args.putString("categoryName", categoryName);
        args.putSerializable("options", options);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCategorySelected(Category category) {
        super.onCategorySelected(category);

        ((MainActivity)getHost()).setToolbarTitle(category.getName());
        // Keeps the "title" argument in step with the toolbar, so the argument always holds the
        // name of the last category shown.
        getArguments().putString("title", category.getName());
    }

    @Override
    public String getTitle() {
        // A fixed screen name, separate from the category name shown in the toolbar.
        return "CategoryDetailScreen";
    }

    @Override
    public void onAttach(Context context) {
        // Seeds "title" before super.onAttach runs, so it already holds the category name when the
        // base class attaches.
        getArguments().putString("title", getArguments().getString("categoryName"));
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // type is read before super.onCreate so that it is already set whenever createArgument
        // builds the factory.
        type = getArguments().getInt("type");

        super.onCreate(savedInstanceState);
        // viewModel is assigned only in createArgument, so this line relies on that having run
        // during super.onCreate.
        viewModel.setOwner(this);
    }

    @Override
    public CategoryDetailViewModel createArgument() {
        ViewModelProvider.Factory factory = new CategoryDetailViewModel.Factory(type, options);
        viewModel = new ViewModelProvider(this, factory).get(CategoryDetailViewModel.class);

        return viewModel;
    }
}
