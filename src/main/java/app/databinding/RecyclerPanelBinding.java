/*
 * Abstract base that holds a LinearLayout container, a RecyclerView, a message TextView and a
 * bindable EpisodeViewModel. ProgressPanelBinding extends it and fills these views from its mapped
 * array.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.episodes.EpisodeViewModel;

public abstract class RecyclerPanelBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView messageText;
    // variables
    @Bindable
    protected EpisodeViewModel mViewModel;

    /**
     * Stores the views as they are passed. mViewModel starts as null and is written only by a
     * subclass's setViewModel.
     */
    protected RecyclerPanelBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container, RecyclerView recyclerView, TextView messageText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
    }

}
