/*
 * Screen for filing a wish: it fills a spinner of wish types and, when opened with a type and
 * text, preselects them. Each spinner position maps to a type code, with position 0 meaning none
 * chosen. WishViewModel reads that code back through WishHost when the user submits. Arguments set
 * in newInstance are read in onCreate, and onAttach adds the title to them.
 */
package app.wish;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import app.databinding.FilterFormBinding;
import resources.ArrayRes;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;

public class WishFragment extends BaseFragment<FilterFormBinding,WishViewModel> implements WishHost {

    private int wishType;
    private String initialText;
    private FilterFormBinding binding;
    private WishViewModel viewModel;
    public static WishFragment newInstance(int wishType,String text){
        Bundle bundle=new Bundle();
        bundle.putBoolean("hide_bottom",true);
        bundle.putString("text",text);
        bundle.putInt("type",wishType);
        WishFragment fragment=new WishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding=getBinding();
        ArrayAdapter<CharSequence> adapter =
                ArrayAdapter.createFromResource(view.getContext(),
                        ArrayRes.wishTypes,
                        android.R.layout.simple_spinner_dropdown_item);
        binding.spinner.setAdapter(adapter);
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                 // Position 3 (type index 2, code B) shows layout4; positions 0 to 2 hide it.
                 if(position-1==2){
                     binding.layout4.setVisibility(View.VISIBLE);
                 }else{
                     binding.layout4.setVisibility(View.GONE);}
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Prefills only when a type and text were passed; for example, wishType 0 selects spinner
        // position 1, which getWishType maps to M.
        if (wishType!=-1&&initialText!=null){
            if (binding.layout1.getEditText()!=null){
                binding.layout1.getEditText().setText(initialText);
                binding.spinner.setSelection(wishType+1);}
        }
    }

    @Override
    public String getWishType() {
       // the first spinner entry is not a wish type, so positions are shifted by one
       switch (binding.spinner.getSelectedItemPosition()-1){
           case 0:
               return "M";
           case 1:
               return "S";
           case 2:
               return "B";
           default:
               // No valid type is chosen, as at position 0, so this marks the shown spinner row
               // with an error and red hint text, then falls through to return null.
               TextView textView=(TextView) binding.spinner.getSelectedView();
               textView.setError("");
               textView.setText(ThemeIds.typeRequired);
               textView.setTextColor(Color.RED);

        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentWish;
    }

    @Override
    public String getTitle() {
        return "WishScreen";
    }

    @Override
    public WishViewModel createArgument() {
        viewModel=new ViewModelProvider(this).get(WishViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        // Adds the title to the arguments before super.onAttach; getArguments must not be null,
        // which holds when the fragment came from newInstance.
        getArguments().putString("title",getString(ThemeIds.wishTitle));
        super.onAttach(context);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
            wishType=getArguments().getInt("type");
            initialText=getArguments().getString("text");
        super.onCreate(savedInstanceState);
        // Relies on createArgument having already assigned viewModel; if it has not run, this
        // throws NullPointerException.
        viewModel.setOwner(this);
    }

    @Override
    public void onBackPressed() {
        refreshHost();
    }
}
