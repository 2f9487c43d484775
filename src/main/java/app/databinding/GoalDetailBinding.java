/*
 * Binds a goal edit screen's views to a Goal and a GoalViewModel through the data binding
 * framework. The setters and observable callbacks only set bits in dirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and rewrites only the
 * views whose inputs changed. Three inputs are two-way: executeBindings pushes the view model's
 * bookTotal, movieTotal and serieTotal into nameInput, amountInput and noteInput, and inverse
 * listeners copy typed text back. Text edits and the submit click reach onTextChanged and
 * onItemClick through indexed listeners, which ask the view model to recompute canSave or to save
 * the goal.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.sylera.raf.data.model.Goal;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.goal.ui.GoalViewModel;
import app.listeners.IndexedClickListener;
import app.listeners.IndexedTextWatcher;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;

public class GoalDetailBinding extends GoalEditBinding implements IndexedTextWatcher.TextChangeListener, IndexedClickListener.ClickTarget {
    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts emptyInclude = null;
    /**
     * Maps three layout views that carry no binding tag to the extra slots 10 to 12 of the 13-slot
     * array built by mapBindings, so the private constructor can pick them out by index.
     */
    private static final SparseIntArray viewIdMap;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIdMap = sparseintarray;
        sparseintarray.put(ViewIds.movieTotalLayout, 10);
        viewIdMap.put(ViewIds.serieTotalLayout, 11);
        viewIdMap.put(ViewIds.bookTotalLayout, 12);
    }

    // Inverse bindings: copy the typed text back into the view model's fields
    private InverseBindingListener goalObserver = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads nameInput and stores it in the view model's bookTotal; nothing is stored while
            // no view model is set or the field is null.
            String text = TextViewBindingAdapter.getTextString(GoalDetailBinding.this.nameInput);
            GoalViewModel viewModel = GoalDetailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> bookTotal = viewModel.getBookTotal();
                if (bookTotal != null) {
                    bookTotal.set(text);
                }
            }
        }
    };
    /**
     * Installed on amountInput, so edits there land in movieTotal, not in a date field.
     */
    private InverseBindingListener endDateObserver = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(GoalDetailBinding.this.amountInput);
            GoalViewModel viewModel = GoalDetailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> movieTotal = viewModel.getMovieTotal();
                if (movieTotal != null) {
                    movieTotal.set(text);
                }
            }
        }
    };
    /**
     * Installed on noteInput; edits there land in serieTotal.
     */
    private InverseBindingListener startDateObserver = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(GoalDetailBinding.this.noteInput);
            GoalViewModel viewModel = GoalDetailBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> serieTotal = viewModel.getSerieTotal();
                if (serieTotal != null) {
                    serieTotal.set(text);
                }
            }
        }
    };
    /**
     * Bits 0 to 5 mark the six observed slots (goal, serieTotal, bookTotal, movieTotal, isCreate,
     * canSave), bit 6 the view model and bit 7 a full rebind; higher bits are only set inside
     * executeBindings to pick branches. Starting at -1 marks everything dirty until the
     * constructor's invalidateAll replaces it with 128.
     */
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private final TextView startDateText;
    private final TextView dateRangeText;
    private final TextView startLabelText;
    private final TextView endLabelText;
    /**
     * The three text watchers are built in the constructor with indices 3, 1 and 2, and the click
     * handler with index 4; all route back into this object's onTextChanged and onItemClick.
     */
    private final TextViewBindingAdapter.AfterTextChanged clickListener;
    private final View.OnClickListener toggleClickHandler;
    private final TextViewBindingAdapter.AfterTextChanged startChangeListener;
    private final TextViewBindingAdapter.AfterTextChanged endChangeListener;

    /**
     * mapBindings walks the inflated view tree into a 13-slot array, using viewIdMap for the views
     * found by id.
     */
    public GoalDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, emptyInclude, viewIdMap));
    }

    /**
     * Only whole-object notifications (field id 0) mark bit 1; returning true makes the framework
     * request a rebind, while property-specific ids are ignored.
     */
    private boolean onGoalChanged(Goal obj, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 holds canSave; bit 32 is tested through mask 0xe0 to refresh the submit button's
     * visibility.
     */
    private boolean onEndDateChanged(ObservableBoolean obj, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 holds isCreate; bit 16 feeds masks 0xd0 and 0xd1, which drive the title, the submit
     * text and the create-only views.
     */
    private boolean onStartDateChanged(ObservableBoolean obj, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 holds bookTotal; bit 4 makes mask 0xc4 match and nameInput is rewritten.
     */
    private boolean onEndLabelChanged(ObservableField<String> obj, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 holds movieTotal; bit 8 makes mask 0xc8 match and amountInput is rewritten.
     */
    private boolean onStartLabelChanged(ObservableField<String> obj, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 holds serieTotal; bit 2 makes mask 0xc2 match and noteInput is rewritten.
     */
    private boolean onTitleChanged(ObservableField<String> obj, int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int n, Object OBJECT, int n2) {
        // Dispatches by the slot number used with updateRegistration; slot 0 has no statement in
        // its case and falls out of the switch to the goal handler, while unknown slots return
        // false.
        switch (n) {
            default:
                return false;
            case 5:
                return this.onEndDateChanged((ObservableBoolean) OBJECT, n2);
            case 4:
                return this.onStartDateChanged((ObservableBoolean) OBJECT, n2);
            case 3:
                return this.onStartLabelChanged((ObservableField<String>) OBJECT, n2);
            case 2:
                return this.onEndLabelChanged((ObservableField<String>) OBJECT, n2);
            case 1:
                return this.onTitleChanged((ObservableField<String>) OBJECT, n2);
            case 0:

        }
        return this.onGoalChanged((Goal) OBJECT, n2);
    }

    @Override
    public boolean setVariable(int n, Object obj) {
        // Variable id 17 routes to setGoal and 35 to setViewModel; any other id returns false.
        if (17 == n) {
            this.setGoal((Goal) obj);
            return true;
        }
        if (35 != n) {
            return false;
        }
        this.setViewModel((GoalViewModel) obj);
        return true;
    }

    @Override
    public final void onTextChanged(int n, Editable editable) {
        // Indices 1, 2 and 3 belong to the watchers on amountInput, noteInput and nameInput; each
        // asks the view model to recompute canSave, and nothing happens while no view model is set
        // or for any other index.
        if (n != 1) {
            if (n != 2) {
                if (n == 3) {
                    n = (viewModel == null ? 0 : 1);
                    if (n != 0) {
                        this.viewModel.updateCanSave();
                    }
                }
            } else {
                n = (viewModel == null ? 0 : 1);
                if (n != 0) {
                    this.viewModel.updateCanSave();
                }
            }
        } else {
            n = (viewModel == null ? 0 : 1);
            if (n != 0) {
                this.viewModel.updateCanSave();
            }
        }
    }

    @Override
    public final void onItemClick(int n, View view) {
        // The index is ignored because only the submit button uses this handler; the current goal,
        // possibly null, is passed to saveGoal.
        Goal goal = this.goal;
        GoalViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.saveGoal(goal);
        }
    }

    @Override
    public void setGoal(Goal goal) {
        // Moves slot 0's observation to the new goal, so its later property changes reach
        // onGoalChanged and the old goal is no longer observed.
        this.updateRegistration(0, goal);
        this.goal = goal;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Notifies observers of this binding under variable id 17, then schedules executeBindings.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits under the same lock the setters use means a change that
            // arrives during this pass sets fresh bits and schedules another pass instead of being
            // lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Goal goal = this.goal;
        GoalViewModel viewModel = this.viewModel;
        // 0xd1 covers goal, isCreate, view model and full rebind, which are everything the header
        // title and hint depend on.
        long titleFlags = flags & 0xd1L;
        boolean notMonthly;
        Integer year;
        String yearText;
        if (titleFlags != 0L) {
            // A null goal counts as not monthly.
            notMonthly = !(goal != null ? goal.isMonthly() : false);
            // Example: setGoal alone leaves flags at 0x01, so 0x81 matches and the year label is
            // formatted, while 0xc2 and the other view-model masks do not.
            if ((flags & 0x81L) != 0L) {
                if (goal != null) {
                    year = goal.getYear();
                } else {
                    year = null;
                }
                // year may be null here and is passed to the format string as is.
                yearText = this.dateRangeText.getResources().getString(ThemeIds.goalYearLabel, year);
            } else {
                year = null;
                yearText = null;
            }
        } else {
            notMonthly = false;
            year = null;
            yearText = null;
        }
        String bookTotal;
        String movieTotal;
        boolean isCreate;
        int hintVisibility;
        String submitText;
        int submitVisibility;
        int createVisibility;
        String serieTotal;
        // 0xff means any of the eight input bits; if none is set, the defaults below are never
        // applied, because each view update at the end tests the same mask as its value.
        if ((flags & 0xffL) != 0L) {
            if ((flags & 0xc2L) != 0L) {
                ObservableField<String> serieTotalField;
                if (viewModel != null) {
                    serieTotalField = viewModel.getSerieTotal();
                } else {
                    serieTotalField = null;
                }
                // Registering on each evaluation lets a replaced view model move slot 1 to its own
                // field; a null field clears the slot.
                this.updateRegistration(1, serieTotalField);
                if (serieTotalField != null) {
                    serieTotal = serieTotalField.get();
                } else {
                    serieTotal = null;
                }
            } else {
                serieTotal = null;
            }
            if ((flags & 0xc4L) != 0L) {
                ObservableField<String> bookTotalField;
                if (viewModel != null) {
                    bookTotalField = viewModel.getBookTotal();
                } else {
                    bookTotalField = null;
                }
                this.updateRegistration(2, bookTotalField);
                if (bookTotalField != null) {
                    bookTotal = bookTotalField.get();
                } else {
                    bookTotal = null;
                }
            } else {
                bookTotal = null;
            }
            if ((flags & 0xc8L) != 0L) {
                ObservableField<String> movieTotalField;
                if (viewModel != null) {
                    movieTotalField = viewModel.getMovieTotal();
                } else {
                    movieTotalField = null;
                }
                this.updateRegistration(3, movieTotalField);
                if (movieTotalField != null) {
                    movieTotal = movieTotalField.get();
                } else {
                    movieTotal = null;
                }
            } else {
                movieTotal = null;
            }
            if (titleFlags != 0L) {
                ObservableBoolean isCreateField;
                if (viewModel != null) {
                    isCreateField = viewModel.getIsCreate();
                } else {
                    isCreateField = null;
                }
                this.updateRegistration(4, isCreateField);
                if (isCreateField != null) {
                    isCreate = isCreateField.get();
                } else {
                    isCreate = false;
                }
                // Records which title to format later: bit 0x200 for the new-goal title, 0x100 for
                // the edit title; the title block tests them through mask 0x300.
                if (titleFlags != 0L) {
                    if (isCreate) {
                        flags |= 0x200L;
                    } else {
                        flags |= 0x100L;
                    }
                }
                if ((flags & 0xd0L) != 0L) {
                    flags |= isCreate ? 163840L : 81920L;
                }
                // The hint row shows only when editing, not creating, a goal that is not monthly;
                // a missing view model counts as editing.
                boolean showHint = !isCreate & notMonthly;
                if ((flags & 0xd1L) != 0L) {
                    flags |= showHint ? 2048L : 1024L;
                }
                // GONE by default; when 0xd0 is dirty, dateRangeText and startLabelText become
                // VISIBLE only in create mode.
                createVisibility = 8;
                hintVisibility = showHint ? 0 : 8;
                if ((flags & 0xd0L) != 0L) {
                    // The button label switches between the create and save strings.
                    submitText = isCreate
                            ? this.submitButton.getResources().getString(ThemeIds.createGoal)
                            : this.submitButton.getResources().getString(ThemeIds.saveGoal);
                    if (isCreate) {
                        createVisibility = 0;
                    }
                } else {
                    submitText = null;
                    createVisibility = 0;
                }
            } else {
                submitText = null;
                hintVisibility = 0;
                isCreate = false;
                createVisibility = 0;
            }
            // 0xe0 covers canSave, view model and full rebind.
            long canSaveFlags = flags & 0xe0L;
            if (canSaveFlags != 0L) {
                ObservableBoolean canSaveField;
                if (viewModel != null) {
                    canSaveField = viewModel.getCanSave();
                } else {
                    canSaveField = null;
                }
                this.updateRegistration(5, canSaveField);
                boolean canSave;
                if (canSaveField != null) {
                    canSave = canSaveField.get();
                } else {
                    canSave = false;
                }
                if (canSaveFlags != 0L) {
                    flags |= canSave ? 8192L : 4096L;
                }
                // Uses INVISIBLE rather than GONE when saving is not allowed, so the button keeps
                // its space in the layout.
                submitVisibility = canSave ? 0 : 4;
            } else {
                submitVisibility = 0;
            }
        } else {
            bookTotal = null;
            submitText = null;
            createVisibility = 0;
            movieTotal = null;
            submitVisibility = 0;
            hintVisibility = 0;
            serieTotal = null;
            isCreate = false;
        }
        String titleText;
        String createTitleText;
        // Only one of the two title strings is formatted per pass, chosen by the branch bit set
        // above.
        if ((flags & 0x300L) != 0L) {
            // year is read again because it stays null when 0x81 was not dirty.
            if (goal != null) {
                year = goal.getYear();
            }
            if ((flags & 0x100L) != 0L) {
                titleText = this.startDateText.getResources().getString(ThemeIds.editGoalTitle, year);
            } else {
                titleText = null;
            }
            if ((flags & 0x200L) != 0L) {
                createTitleText = this.startDateText.getResources().getString(ThemeIds.newGoalTitle, year);
            } else {
                createTitleText = null;
            }
        } else {
            titleText = null;
            createTitleText = null;
        }
        // Example: isCreate true sets 0x200, so createTitleText is formatted and replaces
        // titleText here; with isCreate false, titleText keeps the edit title.
        long headerFlags = flags & 0xd1L;
        if (headerFlags != 0L) {
            if (isCreate) {
                titleText = createTitleText;
            }
        } else {
            titleText = null;
        }
        // Bit 7 comes only from invalidateAll or the initial -1, so the listeners are attached on
        // a full pass, not on each change.
        if ((0x80L & flags) != 0L) {
            this.submitButton.setOnClickListener(this.toggleClickHandler);
            // Each input gets its indexed watcher for canSave plus an inverse listener that writes
            // its text back to the view model.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, this.clickListener, this.goalObserver);
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, this.startChangeListener, this.endDateObserver);
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, this.endChangeListener, this.startDateObserver);
        }
        if ((flags & 0xd0L) != 0L) {
            TextViewBindingAdapter.setText(this.submitButton, submitText);
            this.dateRangeText.setVisibility(createVisibility);
            this.startLabelText.setVisibility(createVisibility);
        }
        if ((flags & 0xe0L) != 0L) {
            this.submitButton.setVisibility(submitVisibility);
        }
        if (headerFlags != 0L) {
            TextViewBindingAdapter.setText(this.startDateText, titleText);
            this.endLabelText.setVisibility(hintVisibility);
        }
        if ((0x81L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.dateRangeText, yearText);
        }
        // setText leaves a view untouched when its text already matches, so writing back the value
        // an inverse listener just stored does not loop.
        if ((flags & 0xc4L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, bookTotal);
        }
        if ((flags & 0xc8L) != 0L) {
            TextViewBindingAdapter.setText(this.amountInput, movieTotal);
        }
        if ((flags & 0xc2L) != 0L) {
            TextViewBindingAdapter.setText(this.noteInput, serieTotal);
        }
    }

    public void setViewModel(GoalViewModel goalViewModel) {
        // Unlike setGoal, this registers nothing; the view model's observable fields are
        // registered in executeBindings once bit 64 makes their masks match.
        this.viewModel = goalViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long l = this.dirtyFlags;
            if (l != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is the full-rebind bit present in every input mask, so the next pass refreshes
            // every view and attaches the listeners.
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    private GoalDetailBinding(DataBindingComponent bindingComponent, View view, Object[] object) {
        // 6 is the number of observable slots, 0 to 5, that updateRegistration uses; array slots 6
        // to 12 become the three inputs, the submit button and the three layouts from viewIdMap.
        super(bindingComponent, view, 6,
                (MaterialButton) object[9], (TextInputEditText) object[8], (TextInputEditText) object[6], (TextInputEditText) object[7], (TextInputLayout) object[12], (TextInputLayout) object[10], (TextInputLayout) object[11]);
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.submitButton.setTag(null);
        this.rootLayout = (RelativeLayout) object[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) object[1];
        this.contentLayout.setTag(null);
        this.startDateText = (TextView) object[2];
        this.startDateText.setTag(null);
        this.dateRangeText = (TextView) object[3];
        this.dateRangeText.setTag(null);
        this.startLabelText = (TextView) object[4];
        this.startLabelText.setTag(null);
        this.endLabelText = (TextView) object[5];
        this.endLabelText.setTag(null);
        this.nameInput.setTag(null);
        this.amountInput.setTag(null);
        this.noteInput.setTag(null);
        setRootTag(view);
        // The listener indices must match the cases in onTextChanged and onItemClick; the
        // listeners are created before invalidateAll so the first pass has them to attach.
        this.clickListener = new IndexedTextWatcher(this, 3);
        this.toggleClickHandler = new IndexedClickListener(this, 4);
        this.startChangeListener = new IndexedTextWatcher(this, 1);
        this.endChangeListener = new IndexedTextWatcher(this, 2);
        this.invalidateAll();
    }
}
