/*
 * Binds a Goal to a card with a month text and, for the book, movie and serie values of the Goal,
 * a count text, a "/total" text and a ProgressBar whose progress is the count and whose max is the
 * total. The setters store a variable, set a dirty bit and schedule a rebind. Property changes of
 * the registered Goal reach onFieldChange and become more bits. executeBindings then reads only
 * the properties those bits cover and writes them to the views. A click on bookCountView goes
 * through IndexedClickListener to onItemClick, which hands the view and goal to the
 * GoalsViewModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.Goal;
import com.google.android.material.card.MaterialCardView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.resources2.ViewIds;
import goal.ui.GoalsViewModel;

public class GoalCardBinding extends GoalItemBinding implements IndexedClickListener.ClickTarget{

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The view with id ViewIds.recycler takes slot 12. Slots 0 to 11 come from tagged views,
        // which gives the 13 slots passed to mapBindings.
        sViewsWithIds.put(ViewIds.recycler, 12);
    }
    // views
    @NonNull
    private final MaterialCardView cardView;
    @NonNull
    private final TextView monthView;
    @NonNull
    private final TextView bookTotalView;
    @NonNull
    private final TextView bookCountView;
    @NonNull
    private final TextView movieCountView;
    @NonNull
    private final TextView movieTotalView;
    @NonNull
    private final ProgressBar movieProgress;
    @NonNull
    private final TextView serieCountView;
    @NonNull
    private final TextView serieTotalView;
    @NonNull
    private final ProgressBar serieProgress;
    @NonNull
    private final TextView bookProgress;
    // listeners
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 is the whole goal, 0x2 the summary, 0x4, 0x8 and 0x10 single goal fields (see
     * onChangeGoal), and 0x20 everything. The starting value -1 reads as every bit set until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public GoalCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private GoalCardBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindings) {
        // Local field count 1 reserves slot 0 for the Goal that setGoal registers. Slots 11 and 12
        // are passed to the superclass constructor instead of being kept here.
        super(bindingComponent, view, 1
            , (ProgressBar) bindings[11]
            , (RecyclerView) bindings[12]
            );
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.monthView = (TextView) bindings[1];
        this.monthView.setTag(null);
        this.bookTotalView = (TextView) bindings[10];
        this.bookTotalView.setTag(null);
        this.bookCountView = (TextView) bindings[2];
        this.bookCountView.setTag(null);
        this.movieCountView = (TextView) bindings[3];
        this.movieCountView.setTag(null);
        this.movieTotalView = (TextView) bindings[4];
        this.movieTotalView.setTag(null);
        this.movieProgress = (ProgressBar) bindings[5];
        this.movieProgress.setTag(null);
        this.serieCountView = (TextView) bindings[6];
        this.serieCountView.setTag(null);
        this.serieTotalView = (TextView) bindings[7];
        this.serieTotalView.setTag(null);
        this.serieProgress = (ProgressBar) bindings[8];
        this.serieProgress.setTag(null);
        this.bookProgress = (TextView) bindings[9];
        this.bookProgress.setTag(null);
        this.progressBar.setTag(null);

        // listeners
        clickListener = new IndexedClickListener(this, 1);

        setRootTag(view);
        // invalidateAll sets only 0x20, and every check in executeBindings includes that bit, so
        // the first pass fills every view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, from a setter or field change until the next
        // executeBindings clears the bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field 0, the Goal, is the only one registered. Any other id falls through to
        // false, which means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeGoal((Goal) variable, fieldId);
        }
        return false;
    }
    /**
     * Turns a Goal property change into a dirty bit. fieldId 0, the id for all properties, sets
     * 0x1. Ids 33, 34 and 32 set 0x4, 0x8 and 0x10, which executeBindings ties to the movie, serie
     * and book totals. Any other id returns false and sets nothing, so the counts and the month
     * refresh only through 0x1 or 0x20.
     */
    private boolean onChangeGoal(Goal goal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 34) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only ids 17 and 35 are handled. For any other id the method returns false and stores
        // nothing.
        if (17 == variableId) {
            setGoal((Goal) variable);
        }
        else if (35 == variableId) {
            setSummary((GoalsViewModel) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setGoal(@Nullable Goal goal) {
        // Registering under slot 0 moves the property observer from the previous goal to this one.
        // A null goal only drops the old registration.
        updateRegistration(0, goal);
        this.goal = goal;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable GoalsViewModel summary) {
        // Bit 0x2 is in none of the masks in executeBindings, so a new summary rewrites no view.
        // It is read only when a click arrives.
        this.summary = summary;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading goal once into a local means every property below comes from the same object,
        // even if setGoal runs during the pass.
        Goal goal = this.goal;
        java.lang.Integer goalTotalBook = null;
        java.lang.Integer goalSerieCount = null;
        java.lang.String goalMonthStr = null;
        java.lang.String serieCountViewAndroidStringSerieCount = null;
        java.lang.Integer goalBookCount = null;
        java.lang.String movieCountViewAndroidStringMovieCount = null;
        int goalSerieCountIntegerGetValue = 0;
        java.lang.String bookTotalText = null;
        int goalTotalBookIntegerGetValue = 0;
        java.lang.String movieTotalText = null;
        int goalTotalMovieIntegerGetValue = 0;
        java.lang.Integer goalMovieCount = null;
        java.lang.String serieTotalText = null;
        int goalTotalSerieIntegerGetValue = 0;
        int goalBookCountIntegerGetValue = 0;
        java.lang.String bookCountViewAndroidStringBookCount = null;
        int goalMovieCountIntegerGetValue = 0;
        java.lang.Integer goalTotalMovie = null;
        java.lang.Integer goalTotalSerie = null;

        // 0x3d covers every bit except 0x2, so the goal reads are skipped when only the summary
        // changed.
        if ((dirtyFlags & 0x3dL) != 0) {

                // The counts and the month depend only on 0x1 and 0x20. safeUnbox turns a null
                // count into 0 for the progress bars, while String.valueOf on a null Integer
                // produces the text "null".
                if ((dirtyFlags & 0x21L) != 0) {

                        if (goal != null) {
                            // read goal.getSerieCount()
                            goalSerieCount = goal.getSerieCount();
                            // read goal.getBookCount()
                            goalBookCount = goal.getBookCount();
                            // read goal.getMonthStr()
                            goalMonthStr = goal.getMonthStr();
                            // read goal.getMovieCount()
                            goalMovieCount = goal.getMovieCount();
                        }

                        // read ViewDataBinding.safeUnbox(goal.getSerieCount())
                        goalSerieCountIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(goalSerieCount);
                        // read String.valueOf(goal.getSerieCount())
                        serieCountViewAndroidStringSerieCount = java.lang.String.valueOf(goalSerieCount);
                        // read ViewDataBinding.safeUnbox(goal.getBookCount())
                        goalBookCountIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(goalBookCount);
                        // read String.valueOf(goal.getBookCount())
                        bookCountViewAndroidStringBookCount = java.lang.String.valueOf(goalBookCount);
                        // read String.valueOf(goal.getMovieCount())
                        movieCountViewAndroidStringMovieCount = java.lang.String.valueOf(goalMovieCount);
                        // read ViewDataBinding.safeUnbox(goal.getMovieCount())
                        goalMovieCountIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(goalMovieCount);
                }
                // Book total, under 0x10. For totalBook 12 the text is "/12" and the max is 12. A
                // null total gives "/null" and a max of 0.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (goal != null) {
                            // read goal.getTotalBook()
                            goalTotalBook = goal.getTotalBook();
                        }

                        bookTotalText = "/" + goalTotalBook;
                        // read ViewDataBinding.safeUnbox(goal.getTotalBook())
                        goalTotalBookIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(goalTotalBook);
                }
                // Movie total, same pattern under 0x4.
                if ((dirtyFlags & 0x25L) != 0) {

                        if (goal != null) {
                            // read goal.getTotalMovie()
                            goalTotalMovie = goal.getTotalMovie();
                        }

                        movieTotalText = "/" + goalTotalMovie;
                        // read ViewDataBinding.safeUnbox(goal.getTotalMovie())
                        goalTotalMovieIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(goalTotalMovie);
                }
                // Serie total, same pattern under 0x8.
                if ((dirtyFlags & 0x29L) != 0) {

                        if (goal != null) {
                            // read goal.getTotalSerie()
                            goalTotalSerie = goal.getTotalSerie();
                        }

                        serieTotalText = "/" + goalTotalSerie;
                        // read ViewDataBinding.safeUnbox(goal.getTotalSerie())
                        goalTotalSerieIntegerGetValue = androidx.databinding.ViewDataBinding.safeUnbox(goalTotalSerie);
                }
        }
        // Example: bookCount 5 and totalBook 12 put "5" in bookProgress and set progressBar to
        // progress 5. The next block sets max 12 and bookTotalView to "/12". The month, the movie
        // and serie count texts and their bar progress are also written here.
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.monthView, goalMonthStr);
            TextViewBindingAdapter.setText(this.movieCountView, movieCountViewAndroidStringMovieCount);
            this.movieProgress.setProgress(goalMovieCountIntegerGetValue);
            TextViewBindingAdapter.setText(this.serieCountView, serieCountViewAndroidStringSerieCount);
            this.serieProgress.setProgress(goalSerieCountIntegerGetValue);
            TextViewBindingAdapter.setText(this.bookProgress, bookCountViewAndroidStringBookCount);
            this.progressBar.setProgress(goalBookCountIntegerGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.bookTotalView, bookTotalText);
            this.progressBar.setMax(goalTotalBookIntegerGetValue);
        }
        // The click listener is attached only on a full invalidation and is not replaced
        // afterwards.
        if ((dirtyFlags & 0x20L) != 0) {

            this.bookCountView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.movieTotalView, movieTotalText);
            this.movieProgress.setMax(goalTotalMovieIntegerGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.serieTotalView, serieTotalText);
            this.serieProgress.setMax(goalTotalSerieIntegerGetValue);
        }
    }

    // callbacks
    @Override
    public final void onItemClick(int flag, View view) {
        // localize variables for thread safety
        Goal goal = this.goal;
        // The flag is ignored. The current goal, which may be null, goes to notifyGoalClicked with
        // the clicked view. When no summary is set the click does nothing.
        GoalsViewModel summary = this.summary;

        if (summary != null) {

            summary.notifyGoalClicked(view, goal, false);
        }
    }
}
