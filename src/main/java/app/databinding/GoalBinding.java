/*
 * Base binding for the goal header item. It exposes three LinearLayouts and two variables, a
 * GoalsViewModel and a Goal, which subclasses set through the abstract setters. The static inflate
 * methods inflate LayoutIds.item_goal_header and return the result typed as GoalBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources2.LayoutIds;
import goal.ui.GoalsViewModel;

import com.sylera.raf.data.model.Goal;

public abstract class GoalBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout footerLayout;

    /**
     * Both variables stay null until the setters below run.
     */
    protected GoalsViewModel goalViewModel;

    protected Goal goal;

    protected GoalBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , LinearLayout contentLayout
        , LinearLayout footerLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
    }

    public abstract void setGoalViewModel(GoalsViewModel goalViewModel);

    public abstract void setGoal(Goal goal);

    /**
     * Supplies the default DataBindingComponent. attachToRoot follows LayoutInflater: when it is
     * true, the inflated view is added to root.
     */
    public static GoalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates LayoutIds.item_goal_header. The cast holds only while that layout's binding class extends
     * GoalBinding; otherwise it throws ClassCastException.
     */
    public static GoalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ((GoalBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.item_goal_header, root, attachToRoot, component));
    }

}
