/*
 * Abstract base for a binding that carries a nullable Goal and a GoalsViewModel stored as
 * listener, with static inflate methods that build it from LayoutIds.item_goal_empty. Subclasses
 * implement setGoal and setListener, and they read the protected fields in their own binding and
 * click code.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.Goal;

import app.resources2.LayoutIds;
import goal.ui.GoalsViewModel;

public abstract class GoalItemBinding2 extends ViewDataBinding {

    // variables
    @Nullable
    protected Goal goal;
    @Nullable
    protected GoalsViewModel listener;

    /**
     * localFieldCount tells ViewDataBinding how many observable slots the concrete subclass will
     * register.
     */
    protected GoalItemBinding2(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static GoalItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GoalItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding for LayoutIds.item_goal_empty extends this class.
        return (GoalItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_goal_empty,
                root, attachToRoot, bindingComponent);
    }

    public abstract void setGoal(@Nullable Goal goal);

    public abstract void setListener(@Nullable GoalsViewModel listener);

}
