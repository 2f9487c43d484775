/*
 * Bottom sheet that lists post options. newInstance stores the option strings in the arguments,
 * onCreate copies them into a PostMenuAdapter, and onViewBound attaches that adapter to the
 * recycler. A tap goes to the listener set through setMenuListener, and then the sheet dismisses
 * itself.
 */
package app.feed.post;

import app.databinding.RecyclerBinding;
import app.resources2.LayoutIds;
import app.ui.base.BindingBottomSheetFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public class PostMenuSheet extends BindingBottomSheetFragment<RecyclerBinding, Object> implements PostMenuAdapter.MenuItemClickListener {
    private PostMenuListener menuListener;
    private PostMenuAdapter adapter;

    public static PostMenuSheet newInstance(boolean isOwner, ArrayList<String> data) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOwner", isOwner);
        bundle.putSerializable("items", data);
        PostMenuSheet postMenuSheet = new PostMenuSheet();
        postMenuSheet.setArguments(bundle);
        return postMenuSheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException for a sheet created without newInstance,
        // since only newInstance sets the arguments.
        ArrayList items = (ArrayList) requireArguments().getSerializable("items");
        super.onCreate(savedInstanceState);
        PostMenuAdapter postMenuAdapter = new PostMenuAdapter(this);
        this.adapter = postMenuAdapter;
        postMenuAdapter.addAll(items);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.postMenu;
    }

    @Override
    protected void onViewBound() {
        ((RecyclerBinding) getBinding()).recyclerView.setAdapter(this.adapter);
    }

    /**
     * Not kept when the sheet is recreated; a tap on a recreated sheet only dismisses it.
     */
    public void setMenuListener(PostMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onMenuItemClick(View view) {
        if (this.menuListener != null) {
            this.menuListener.onMenuItemClick(view);
        }
        // The sheet dismisses after the listener has run, whether or not a listener is set.
        dismiss();
    }
}
