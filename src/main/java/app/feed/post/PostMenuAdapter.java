/*
 * Recycler adapter for the options sheet. Each row shows one option string from the adapter's
 * items and sends clicks to a single MenuItemClickListener. The string is also stored as the
 * view's tag, which is how listeners tell the options apart.
 */
package app.feed.post;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.TextItemBinding2;
import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

class PostMenuAdapter extends BaseRecyclerAdapter {
    private final MenuItemClickListener itemListener;

    interface MenuItemClickListener {
        void onMenuItemClick(View v);
    }

    public class MenuViewHolder extends BindingViewHolder {
        private final TextItemBinding2 binding;

        public MenuViewHolder(TextItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            // Items must be Strings; the sheet fills the adapter from its option list, and any
            // other element would throw ClassCastException here.
            String str = (String) PostMenuAdapter.this.getItems().get(position);
            this.binding.titleText.setText(str);
            // The option text doubles as the tag the menu listener dispatches on
            this.binding.titleText.setTag(str);
            this.binding.titleText.setOnClickListener(PostMenuAdapter.this.itemListener::onMenuItemClick);
        }
    }

    public PostMenuAdapter(MenuItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MenuViewHolder(TextItemBinding2.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }
}
