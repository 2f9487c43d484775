/*
 * Binds a goal card to a Goal and a GoalsViewModel, showing movie, series and book counts against
 * their totals as text and as arc progress views. The Goal is observed as local field 0: a
 * whole-goal change marks all four value groups dirty, while property ids 33, 34 and 32 mark only
 * the movie, series or book total. executeBindings reads only the groups whose masks match and
 * writes the matching views. The view model appears in no view; it is read only when the book
 * title is clicked, to report the click with the current goal.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sylera.raf.data.model.Goal;

import app.resources2.ViewIds;
import goal.ui.GoalsViewModel;

public class GoalCardBinding2 extends GoalBinding implements app.listeners.IndexedClickListener.ClickTarget {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Section containers get slots 11 to 13 by id and go to the superclass; executeBindings never
     * updates them.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds.movieSection, 11);
        viewIdMap.put(ViewIds.serieSection, 12);
        viewIdMap.put(ViewIds.bookSection, 13);
    }

    private final com.sylera.raf.views.ArcProgress bookProgress;

    private final com.sylera.raf.views.ArcProgress movieProgress;

    private final com.sylera.raf.views.ArcProgress serieProgress;

    private final com.google.android.material.card.MaterialCardView goalCard;

    private final android.widget.TextView bookCountText;
    private final android.widget.TextView bookTitleText;
    private final android.widget.TextView bookTotalText;
    private final android.widget.TextView movieCountText;
    private final android.widget.TextView movieTotalText;
    private final android.widget.TextView serieCountText;
    private final android.widget.TextView serieTotalText;

    private final android.view.View.OnClickListener clickListener;

    public GoalCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, viewIdMap));
    }
    private GoalCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable local fields; only the goal is registered.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.goalCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.goalCard.setTag(null);
        this.bookTitleText = (android.widget.TextView) bindings[1];
        this.bookTitleText.setTag(null);
        this.bookTotalText = (android.widget.TextView) bindings[10];
        this.bookTotalText.setTag(null);
        this.movieProgress = (com.sylera.raf.views.ArcProgress) bindings[2];
        this.movieProgress.setTag(null);
        this.movieCountText = (android.widget.TextView) bindings[3];
        this.movieCountText.setTag(null);
        this.movieTotalText = (android.widget.TextView) bindings[4];
        this.movieTotalText.setTag(null);
        this.serieProgress = (com.sylera.raf.views.ArcProgress) bindings[5];
        this.serieProgress.setTag(null);
        this.serieCountText = (android.widget.TextView) bindings[6];
        this.serieCountText.setTag(null);
        this.serieTotalText = (android.widget.TextView) bindings[7];
        this.serieTotalText.setTag(null);
        this.bookProgress = (com.sylera.raf.views.ArcProgress) bindings[8];
        this.bookProgress.setTag(null);
        this.bookCountText = (android.widget.TextView) bindings[9];
        this.bookCountText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.listeners.IndexedClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is the full refresh; it is part of every value mask and alone attaches
                // the book title's click listener.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 17 is the goal variable and 35 the view model; other ids return false.
        if (17 == variableId) {
            setGoal((Goal) variable);
        }
        else if (35 == variableId) {
            setGoalViewModel((GoalsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoal(Goal Goal) {
        // Registering the new goal as local field 0 drops the observer on the previous one, so
        // only the current goal's changes reach onFieldChange.
        updateRegistration(0, Goal);
        this.goal = Goal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setGoalViewModel(GoalsViewModel GoalViewModel) {
        // The view model is not registered and bit 0x2 is in no mask used by executeBindings, so
        // setting it updates no view; onItemClick reads the field when a click happens.
        this.goalViewModel = GoalViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGoal((Goal) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoal(Goal Goal, int fieldId) {
        // fieldId 0 means the whole goal changed and sets 0x1, which every value mask includes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // total movie changed
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // total serie changed
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // total book changed
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id, including one for a single count, is ignored, so counts refresh
        // only on a whole-goal change, a new goal or a full refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock lets changes raised during this pass queue a
            // new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfGoalGetSerieCount = null;
        java.lang.String stringValueOfGoalGetTotalMovie = null;
        java.lang.Integer goalGetTotalMovie = null;
        // The goal is read once into a local so the whole pass uses one instance even if setGoal
        // runs meanwhile.
        Goal goal = this.goal;
        int androidxDatabindingViewDataBindingSafeUnboxGoalGetMovieCount = 0;
        int androidxDatabindingViewDataBindingSafeUnboxGoalGetSerieCount = 0;
        java.lang.Integer goalGetTotalBook = null;
        java.lang.Integer goalGetMovieCount = null;
        java.lang.Integer goalGetTotalSerie = null;
        java.lang.String stringValueOfGoalGetBookCount = null;
        java.lang.String stringValueOfGoalGetMovieCount = null;
        java.lang.Integer goalGetSerieCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalMovie = 0;
        int androidxDatabindingViewDataBindingSafeUnboxGoalGetBookCount = 0;
        java.lang.String stringValueOfGoalGetTotalBook = null;
        java.lang.String stringValueOfGoalGetTotalSerie = null;
        int androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalSerie = 0;
        int androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalBook = 0;
        java.lang.Integer goalGetBookCount = null;

        // 0x3d is every bit except the view model's 0x2; the inner masks are 0x21 for counts, 0x31
        // book total, 0x25 movie total and 0x29 series total, each combining its own bit with goal
        // and full refresh.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x21L) != 0) {
                if (goal != null) {
                    // read goal.serieCount
                    goalGetSerieCount = goal.getSerieCount();
                    // read goal.bookCount
                    goalGetBookCount = goal.getBookCount();
                    // read goal.movieCount
                    goalGetMovieCount = goal.getMovieCount();
                }

                // safeUnbox turns a null count into 0 for the arc, while string concatenation
                // turns it into "null"; with no goal every count shows the text null and progress
                // 0.
                androidxDatabindingViewDataBindingSafeUnboxGoalGetSerieCount = androidx.databinding.ViewDataBinding.safeUnbox(goalGetSerieCount);
                stringValueOfGoalGetSerieCount = "" + goalGetSerieCount;
                androidxDatabindingViewDataBindingSafeUnboxGoalGetBookCount = androidx.databinding.ViewDataBinding.safeUnbox(goalGetBookCount);
                stringValueOfGoalGetBookCount = "" + goalGetBookCount;
                stringValueOfGoalGetMovieCount = "" + goalGetMovieCount;
                androidxDatabindingViewDataBindingSafeUnboxGoalGetMovieCount = androidx.databinding.ViewDataBinding.safeUnbox(goalGetMovieCount);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (goal != null) {
                    // read goal.totalBook
                    goalGetTotalBook = goal.getTotalBook();
                }

                // Example: a total of 12 gives the text /12 and an arc maximum of 12; a null total
                // gives /null and maximum 0.
                stringValueOfGoalGetTotalBook = "/" + goalGetTotalBook;
                androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalBook = androidx.databinding.ViewDataBinding.safeUnbox(goalGetTotalBook);
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (goal != null) {
                    // read goal.totalMovie
                    goalGetTotalMovie = goal.getTotalMovie();
                }

                stringValueOfGoalGetTotalMovie = "/" + goalGetTotalMovie;
                androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalMovie = androidx.databinding.ViewDataBinding.safeUnbox(goalGetTotalMovie);
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (goal != null) {
                    // read goal.totalSerie
                    goalGetTotalSerie = goal.getTotalSerie();
                }

                stringValueOfGoalGetTotalSerie = "/" + goalGetTotalSerie;
                androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalSerie = androidx.databinding.ViewDataBinding.safeUnbox(goalGetTotalSerie);
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The click listener, code 1, is attached once on full refresh; it is not tied to the
            // goal, which onItemClick reads at click time.
            this.bookTitleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.bookTotalText, stringValueOfGoalGetTotalBook);
            // The bottom label receives the boxed total, so it can be null, while the arc maximum
            // gets the unboxed value.
            this.bookProgress.setArc_bottom_text(goalGetTotalBook);
            this.bookProgress.setArc_max(androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalBook);
        }
        // Example: a Goal change with property id 33 sets only 0x4, so this block runs and the
        // counts, book and series blocks do not.
        if ((dirtyFlags & 0x25L) != 0) {

            this.movieProgress.setArc_bottom_text(goalGetTotalMovie);
            this.movieProgress.setArc_max(androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalMovie);
            TextViewBindingAdapter.setText(this.movieTotalText, stringValueOfGoalGetTotalMovie);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // All three progress values and count texts update together under the counts mask.
            this.movieProgress.setArc_progress(androidxDatabindingViewDataBindingSafeUnboxGoalGetMovieCount);
            TextViewBindingAdapter.setText(this.movieCountText, stringValueOfGoalGetMovieCount);
            this.serieProgress.setArc_progress(androidxDatabindingViewDataBindingSafeUnboxGoalGetSerieCount);
            TextViewBindingAdapter.setText(this.serieCountText, stringValueOfGoalGetSerieCount);
            this.bookProgress.setArc_progress(androidxDatabindingViewDataBindingSafeUnboxGoalGetBookCount);
            TextViewBindingAdapter.setText(this.bookCountText, stringValueOfGoalGetBookCount);
        }
        // Series total follows the movie pattern: boxed total as bottom text, unboxed as maximum,
        // slash-prefixed text.
        if ((dirtyFlags & 0x29L) != 0) {

            this.serieProgress.setArc_bottom_text(goalGetTotalSerie);
            this.serieProgress.setArc_max(androidxDatabindingViewDataBindingSafeUnboxGoalGetTotalSerie);
            TextViewBindingAdapter.setText(this.serieTotalText, stringValueOfGoalGetTotalSerie);
        }
    }
    /**
     * The click code is ignored, as this binding has one listener; the clicked view, the current
     * goal and false go to the view model, and nothing happens without a view model.
     */
    @Override
    public final void onItemClick(int code, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // goal
        Goal goal = this.goal;
        // goalViewModel
        GoalsViewModel goalViewModel = this.goalViewModel;

        if (goalViewModel != null) {

            goalViewModel.notifyGoalClicked(callbackArg_0, goal, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
