/*
 * Shows colors as round swatches and tracks one selected row. selectedIndex and selectedColorId
 * are shared by all view holders: binding the selected row records its color id, and tapping
 * another swatch moves the selection, tells the listener and redraws the old and new rows.
 */
package app.clan.colors;

import app.resources2.DrawableRes;

import app.ui.base.BaseRecyclerAdapter;
import app.ui.base.BindingViewHolder;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.databinding.AvatarItemBinding;

import com.sylera.raf.data.model.Color;

public class ColorAdapter extends BaseRecyclerAdapter {
	
	private OnColorSelectedListener listener;
	
	/**
	 * Row 0 starts selected; selectedColorId stays 0 until row 0 is bound or a swatch is tapped.
	 */
	private int selectedIndex = 0, selectedColorId = 0;
	
	public int getSelectedColorId(){
		return selectedColorId;
	}

    @Override
    public ColorViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    	
        return new ColorViewHolder(AvatarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        
    }

    public class ColorViewHolder extends BindingViewHolder {

        private final AvatarItemBinding binding;
    	
        public ColorViewHolder(final AvatarItemBinding itemBinding) {
        	
            super(itemBinding.getRoot());

            binding = itemBinding;
            
        }
        
		/**
		 * Builds an oval filled with the color's argb value, used as the swatch background.
		 */
		private GradientDrawable createSwatchDrawable(Color color){

            final GradientDrawable d = new GradientDrawable();

            d.setShape(GradientDrawable.OVAL);

            d.setColor(color.argb());

            return d;

        }


        private void onSwatchClicked(final Color color, View swatch){

            // Tapping the row that is already selected does nothing, so the listener only hears
            // about changes.
            if (selectedIndex != getAdapterPosition()){
				
				// Kept before selectedIndex is overwritten, so notifyItemChanged receives both the old and the new
				// position.
				final int previousSelected = selectedIndex;

                listener.onColorSelected(color);
				
				selectedColorId = color.getId();

                selectedIndex = getAdapterPosition();

                // Redrawing both rows runs bindPosition again, which moves the border from the old
                // row to the new one.
                ColorAdapter.this.notifyItemChanged(previousSelected);

                ColorAdapter.this.notifyItemChanged(selectedIndex);

            }

        }

        
        @Override
        public void bindPosition(final int position){
            // With no items nothing is bound, and a null color leaves the row's previous
            // background and click listener in place.
            if (getItems().size() != 0){

                final Color color = (Color) getItems().get(position);
				
				if (color != null){
					
				 	if (selectedIndex == position) {

                        binding.contentFrame.setBackground(ContextCompat.getDrawable(binding.contentFrame.getContext(), DrawableRes.selectedBorder));

						// Keeps the id in step with the item at selectedIndex, e.g. row 0's id
						// once that row is first bound.
						selectedColorId = color.getId();
						
                    } else {
					
                        binding.contentFrame.setBackground(null);

                    }
					
					
					binding.avatarImage.setBackground(createSwatchDrawable(color));
					
					binding.avatarImage.setOnClickListener(clickedView -> onSwatchClicked(color, clickedView));
					
				}

            }
        }
        
    }
    
    
    
    public void setOnColorSelectedListener(final OnColorSelectedListener listener){
    	
    	this.listener = listener;
    	
    }
    
    
    
    public static interface OnColorSelectedListener {
    	
    	public void onColorSelected(Color color);
    	
    }
	
}
