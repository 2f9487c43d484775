/*
 * Base for the goal item binding. It exposes the item's progress bar and nested recycler, and
 * keeps the goal and summary model that concrete subclasses receive through the abstract setters.
 * Callers create it with inflate, which uses the default binding component, or with
 * inflateWithComponent to pass their own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.Goal;

import app.resources2.LayoutIds;
import goal.ui.GoalsViewModel;

public abstract class GoalItemBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final RecyclerView recycler;

    protected Goal goal;

    protected GoalsViewModel summary;

    protected GoalItemBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, RecyclerView recycler) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.recycler = recycler;
    }

    /**
     * inflateWithComponent receives the default component here.
     */
    public static GoalItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static GoalItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // The cast assumes that the binding built for LayoutIds.goalItem is a GoalItemBinding; if
        // the layout does not match, this throws ClassCastException.
        return (GoalItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.goalItem, parent, attachToParent, bindingComponent);
    }

    public abstract void setGoal(Goal goal);

    public abstract void setSummary(GoalsViewModel summary);

}
