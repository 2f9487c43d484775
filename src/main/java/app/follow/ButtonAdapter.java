/*
 * Shows one MaterialButton as a one-row RecyclerView adapter, used here in front of other
 * adapters. The icon, tint and text resource ids given to the constructor are applied once, when
 * the view holder is created. The click listener is attached each time the row is bound, through
 * onBindViewHolder and bindHolder.
 */
package app.follow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonViewHolder> {

    private final int iconRes;

    private final int iconTintRes;

    private final int textRes;

    private final View.OnClickListener clickListener;

    public ButtonAdapter(int iconRes, int iconTintRes, int textRes, View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        this.iconRes = iconRes;
        this.iconTintRes = iconTintRes;
        this.textRes = textRes;
    }

    /**
     * Position is ignored because there is only ever one row, and the holder already carries its
     * icon and text.
     */
    public void bindHolder(ButtonViewHolder holder, int position) {
        holder.bindClickListener();
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to add it.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.buttonItem, parent, false);
        return new ButtonViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * Not static, so the holder reads iconRes, iconTintRes and textRes from its adapter when it is
     * built.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder {

        private final MaterialButton button;

        public ButtonViewHolder(View view) {
            super(view);
            button = (MaterialButton) view.findViewById(ViewIds.button);
            button.setIconResource(iconRes);
            button.setIconTintResource(iconTintRes);
            button.setText(textRes);
        }

        public void bindClickListener() {
            button.setOnClickListener(clickListener);
        }
    }
}
