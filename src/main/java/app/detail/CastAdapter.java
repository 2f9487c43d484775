/*
 * Builds the rows of a cast list from data-binding layouts: view type 10 gets a footer row and
 * every other type gets a cast row. A cast row finds its Cast in the base adapter's items by
 * position and binds a new CastItemViewModel that carries the listener from setListener. Set the
 * listener before rows are bound, or the view models receive null.
 */
package app.detail;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylera.raf.data.model.Cast;

import app.databinding.CastItemBinding;
import app.databinding.TextItemBinding;

public class CastAdapter extends BaseRecyclerAdapter {

    /**
     * Handed to each CastItemViewModel when a row is bound, so changing it affects only rows bound
     * afterwards.
     */
    private CastItemViewModel.OnPersonClickListener listener;

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view type 10 is the footer row
        if (viewType == 10) {
            return new FooterHolder(TextItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
        return new CastHolder(CastItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setListener(CastItemViewModel.OnPersonClickListener listener) {
        this.listener = listener;
    }

    static class FooterHolder extends BindingViewHolder {

        FooterHolder(TextItemBinding binding) {
            super(binding.getRoot());
        }

        /**
         * The footer has no per-position data, so binding it does nothing.
         */
        @Override
        public void bindPosition(int position) {
        }
    }

    class CastHolder extends BindingViewHolder {

        private final CastItemBinding binding;

        CastHolder(CastItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindPosition(int position) {
            // The item at this position must be a Cast, or the cast throws ClassCastException.
            Cast cast = (Cast) getItems().get(position);
            CastItemViewModel viewModel = new CastItemViewModel(cast, listener);
            binding.setViewModel(viewModel);
            binding.setCast(cast);
            // Applies the bindings now instead of on the next frame, so a recycled row shows the
            // new cast at once.
            binding.executePendingBindings();
        }
    }
}
