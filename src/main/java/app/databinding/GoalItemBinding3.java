/*
 * Binds a goal row, made of a root layout and one button, to a Goal and a GoalsViewModel listener.
 * The setters record dirty bits and request a rebind, but executeBindings acts only on the
 * full-rebind bit, where it attaches the button's click listener. Taps then reach onItemClick,
 * which passes the tapped view and the current goal to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.IndexedClickListener;
import goal.ui.GoalsViewModel;

import com.sylera.raf.data.model.Goal;
import com.google.android.material.button.MaterialButton;

public class GoalItemBinding3 extends GoalItemBinding2 implements IndexedClickListener.ClickTarget {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final MaterialButton mButton;

    private final LinearLayout mRoot;

    private final View.OnClickListener mClickListener;
    /**
     * Dirty bits: 0x1 goal, 0x2 listener, 0x4 full rebind; the constructor's invalidateAll
     * replaces the all-ones start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public GoalItemBinding3(DataBindingComponent bindingComponent, View root) {

        // There are two view slots, the root at 0 and the button at 1; both are found by tag
        // because no id map is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GoalItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 1 is the number of tracked observables; the goal uses that one slot.
        super(bindingComponent, root, 1);

        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);

        this.mButton = (MaterialButton) bindings[1];
        this.mButton.setTag(null);

        setRootTag(root);
        this.mClickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        switch(localFieldId) {
        case 0:

            return onChangeGoal((Goal) object, fieldId);
        default:

            return false;
        }
    }

    private boolean onChangeGoal(Goal goal, int fieldId) {

        if (fieldId != 0) {

            return false;
        }
        synchronized(this) {
            mDirtyFlags |=  0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object goal) {

        boolean variableSet = true;
        // 35 sets the listener and 17 sets the goal; any other id returns false and is ignored.
        switch(variableId) {
        case 35:

            setListener((GoalsViewModel) goal);
        break;

        case 17:

            setGoal((Goal) goal);
        break;

        default:

            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGoal(Goal goal) {
        // Registering the goal in slot 0 replaces any earlier goal's registration and lets this
        // goal's changes reach onChangeGoal.
        updateRegistration(0, goal);
        this.goal = goal;
        synchronized(this) {
            mDirtyFlags |=  0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setListener(GoalsViewModel viewModel) {

        this.listener = viewModel;
        synchronized(this) {
            mDirtyFlags |=  0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long mDirtyFlagsLocal;
        synchronized(this) {
            mDirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // the click listener is only attached on a full rebind
        if ((0x4L & mDirtyFlagsLocal) != 0L) {

            this.mButton.setOnClickListener(this.mClickListener);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {

        // Goal and listener are read at click time, so the most recently set ones are used.
        // sourceId is not checked because this binding has only one listener, and nothing happens
        // without a listener.
        Goal goal = this.goal;
        GoalsViewModel localGoalsModel = this.listener;
        if (localGoalsModel != null) {

            localGoalsModel.notifyGoalClicked(callbackArg_0, goal, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {
            if (this.mDirtyFlags == 0) {

                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {

        synchronized(this) {
            // Assigns rather than ORs, so only the full-rebind bit remains pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
