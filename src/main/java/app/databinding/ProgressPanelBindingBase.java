package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import season.SeasonViewModel;

/**
 * Base of the season screen (fragment_season): its list and the SeasonViewModel variable.
 * ProgressPanelBinding2 binds it.
 */
public abstract class ProgressPanelBindingBase extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected SeasonViewModel mViewModel;

    protected ProgressPanelBindingBase(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
