/*
 * Binds a statistics screen to a StatsViewModel and hands the chart and table views to
 * ChartsBinding. Seven view-model values each drive one group of text or visibility updates: the
 * selected-episode total, the type, the loading LiveData, the total count, the total time, the
 * comment count and the word total. Each value has its own local field id and dirty bit, so a
 * change to one re-reads and reapplies only its group, while the view-model bit 0x80 and the
 * full-rebind bit 0x100 are part of every mask. executeBindings takes and clears dirtyFlags under
 * the lock, re-registers each listener on the current view model and computes strings and
 * visibilities. A second run of checks with the same masks then applies them to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;
import app.stats.StatsViewModel;
import app.ui.util.TextFormatter;
import app.ui.util.ViewBinders;

public class StatsFragmentBinding extends ChartsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdsMap;

    static {
        // Each entry maps a view id to a binding slot from 14 to 28, and mapBindings fills those
        // slots by finding the views by id; the constructor passes all of them to ChartsBinding.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(ViewIds.episodePie, 14);
        viewIdsMap.put(ViewIds.styleMediaBar, 15);
        viewIdsMap.put(ViewIds.sourceMediaTable, 16);
        viewIdsMap.put(ViewIds.level1Bar, 17);
        viewIdsMap.put(ViewIds.levelMediaBar, 18);
        viewIdsMap.put(ViewIds.level2Bar, 19);
        viewIdsMap.put(ViewIds.frequencyMediaBar, 20);
        viewIdsMap.put(ViewIds.styleLine, 21);
        viewIdsMap.put(ViewIds.timeMediaTable, 22);
        viewIdsMap.put(ViewIds.level3Bar, 23);
        viewIdsMap.put(ViewIds.episodeMediaBar, 24);
        viewIdsMap.put(ViewIds.level4Bar, 25);
        viewIdsMap.put(ViewIds.styleCandlestick, 26);
        viewIdsMap.put(ViewIds.styleScatter, 27);
        viewIdsMap.put(ViewIds.sourcePie, 28);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final TextView valueTextView;
    @NonNull
    private final TextView labelTextView;
    @NonNull
    private final ContentLoadingProgressBar progressBar;
    @NonNull
    private final LinearLayout summaryLayout2;
    @NonNull
    private final TextView summaryText;
    @NonNull
    private final TextView summaryTotalText;
    @NonNull
    private final LinearLayout detailsLayout;
    @NonNull
    private final TextView detailsTitleText;
    @NonNull
    private final TextView detailsValueText;
    @NonNull
    private final LinearLayout footerLayout2;
    @NonNull
    private final TextView footerText;


    // bits 0x1..0x40: observed fields 0..6, 0x80: view model, 0x100: full rebind
    private long dirtyFlags = -1;

    public StatsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots in all; the private constructor keeps slots 0 to 11 and 13 for its own fields
        // and passes 12 and 14 to 28 to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, includedLayouts, viewIdsMap));
    }

    private StatsFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // 7 is the number of observed local field ids, 0 to 6, one for each value handled in
        // onFieldChange.
        super(bindingComponent, root, 7
                , (TextView) bindings[21]
                , (BarChart) bindings[18]
                , (PieChart) bindings[27]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[19]
                , (TextView) bindings[26]
                , (TextView) bindings[24]
                , (PieChart) bindings[15]
                , (TableLayout) bindings[16]
                , (TableLayout) bindings[28]
                , (TextView) bindings[22]
        );

        // footerLayout is inherited from ChartsBinding, so its tag is cleared through the
        // base-class field.
        this.footerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.valueTextView = (TextView) bindings[10];
        this.valueTextView.setTag(null);
        this.labelTextView = (TextView) bindings[11];
        this.labelTextView.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[13];
        this.progressBar.setTag(null);
        this.summaryLayout2 = (LinearLayout) bindings[2];
        this.summaryLayout2.setTag(null);
        this.summaryText = (TextView) bindings[3];
        this.summaryText.setTag(null);
        this.summaryTotalText = (TextView) bindings[4];
        this.summaryTotalText.setTag(null);
        this.detailsLayout = (LinearLayout) bindings[5];
        this.detailsLayout.setTag(null);
        this.detailsTitleText = (TextView) bindings[6];
        this.detailsTitleText.setTag(null);
        this.detailsValueText = (TextView) bindings[7];
        this.detailsValueText.setTag(null);
        this.footerLayout2 = (LinearLayout) bindings[8];
        this.footerLayout2.setTag(null);
        this.footerText = (TextView) bindings[9];
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 alone is enough, since every mask in executeBindings includes it.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids map to values as 0 selected-episode total, 1 type, 2 loading LiveData, 3 total
        // count, 4 total time, 5 comment count, 6 word total; each handler sets bit 1 << id, for
        // example id 4 sets 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeLoadingField((ObservableField<Long>) object, fieldId);
            case 1:
                return onChangeTotalField((ObservableInt) object, fieldId);
            case 2:
                return onChangeStatusLiveData((MutableLiveData) object, fieldId);
            case 3:
                return onChangeSummaryField((ObservableInt) object, fieldId);
            case 4:
                return onChangeDetailsField((ObservableField<Long>) object, fieldId);
            case 5:
                return onChangeCountField((ObservableInt) object, fieldId);
            case 6:
                return onChangeFooterField((ObservableField<Long>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoadingField(ObservableField<Long> TotalSelectedEpisode, int fieldId) {
        // Each handler sets only its own bit when fieldId is 0, the id for a whole-value change,
        // and returns false for other ids so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTotalField(ObservableInt TotalType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusLiveData(MutableLiveData statusLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSummaryField(ObservableInt TotalCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailsField(ObservableField<Long> TotalTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCountField(ObservableInt TotalComment, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterField(ObservableField<Long> TotalWord, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // 35 is the only variable id this layout accepts; any other id returns false.
        if (35 == variableId) {
            setViewModel((StatsViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable StatsViewModel ViewModel) {
        // The view model is kept in the inherited chartViewModel field, and none of its values are
        // registered until the next binding pass.
        this.chartViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroing inside the lock keeps changes that arrive during this pass as bits for the
            // next one.
            this.dirtyFlags = 0;
        }
        StatsViewModel viewModel = chartViewModel;
        String viewModelTotalSelectedEpisodeToString = null;
        int selectedEpisodeVisibility = 0;
        int viewModelTotalTypeGet = 0;
        int viewModelTotalCountGet = 0;
        int summaryVisibility = 0;
        int detailsVisibility = 0;
        int scrollViewVisibility = 0;
        int progressBarVisibility = 0;
        String viewModelTotalHourToString = null;
        String viewModelTotalTimeToString = null;
        String viewModelTotalCommentToString = null;
        String viewModelTotalWordToString = null;

        // 0x1ff covers all nine bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x181 is full rebind, view model or field 0; for example, a time change (0x10) gives
            // 0x10 & 0x181 = 0 and leaves the footer alone.
            if ((dirtyFlags & 0x181L) != 0) {

                ObservableField<Long> viewModelTotalSelectedEpisode =
                        (viewModel != null) ? viewModel.getTotalSelectedEpisode() : null;
                // Slot 0 follows the current view model's field, or is dropped when there is none,
                // so an old view model stops causing rebinds.
                updateRegistration(0, viewModelTotalSelectedEpisode);
                Long viewModelTotalSelectedEpisodeGet =
                        (viewModelTotalSelectedEpisode != null) ? viewModelTotalSelectedEpisode.get() : null;

                // The selected-episode total goes through formatHours, with null passed when the
                // field, its value or the view model is missing.
                viewModelTotalSelectedEpisodeToString =
                        TextFormatter.formatHours(viewModelTotalSelectedEpisodeGet);
                boolean viewModelTotalSelectedEpisodeGetNotNull = viewModelTotalSelectedEpisodeGet != null;
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelTotalSelectedEpisodeGetNotNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // The footer row shows only when a selected-episode total exists.
                selectedEpisodeVisibility = viewModelTotalSelectedEpisodeGetNotNull ? View.VISIBLE : View.GONE;
            }
            // 0x18a = full rebind, view model, field 1 (type) or field 3 (count); both are read
            // together because bindCount takes both.
            if ((dirtyFlags & 0x18aL) != 0) {

                ObservableInt viewModelTotalType = null;
                ObservableInt viewModelTotalCount = null;
                if (viewModel != null) {
                    viewModelTotalType = viewModel.getType();
                    viewModelTotalCount = viewModel.getTotalCount();
                }
                updateRegistration(1, viewModelTotalType);
                updateRegistration(3, viewModelTotalCount);
                viewModelTotalTypeGet = (viewModelTotalType != null) ? viewModelTotalType.get() : 0;
                viewModelTotalCountGet = (viewModelTotalCount != null) ? viewModelTotalCount.get() : 0;

                // Visibility depends only on the type, so a count-only change (0x8) gives 0x8 &
                // 0x182 = 0 and skips this; the apply block uses the same mask, so the zero
                // defaults are never written.
                if ((dirtyFlags & 0x182L) != 0) {
                    // type 2 hides the summary rows and shows the details row
                    boolean viewModelTotalTypeGetInt2 = viewModelTotalTypeGet == 2;

                    if ((dirtyFlags & 0x182L) != 0) {
                        if (viewModelTotalTypeGetInt2) {
                            dirtyFlags |= 0x44000L;
                        } else {
                            dirtyFlags |= 0x22000L;
                        }
                    }
                    // For example, type 2 gives summary GONE and details VISIBLE, and every other
                    // type, including 0 for a missing field, gives the reverse.
                    summaryVisibility = viewModelTotalTypeGetInt2 ? View.GONE : View.VISIBLE;
                    detailsVisibility = viewModelTotalTypeGetInt2 ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                // A missing view model or a null LiveData value unboxes to false, so the content
                // is shown and the progress bar hidden.
                LiveData statusLiveData = (viewModel != null) ? viewModel.getLoading() : null;
                updateLiveDataRegistration(2, statusLiveData);
                boolean statusLiveDataEGet = safeUnbox(statusLiveData != null ? (Boolean) statusLiveData.getValue() : null);
                if ((dirtyFlags & 0x184L) != 0) {
                    if (statusLiveDataEGet) {
                        dirtyFlags |= 0x1400L;
                    } else {
                        dirtyFlags |= 0xa00L;
                    }
                }
                // while loading, the progress bar replaces the content
                scrollViewVisibility = statusLiveDataEGet ? View.GONE : View.VISIBLE;
                progressBarVisibility = statusLiveDataEGet ? View.VISIBLE : View.GONE;
            }
            // 0x190 is full rebind, view model or field 4; the same total time feeds two strings,
            // formatHours for the details title and formatTime for the summary text.
            if ((dirtyFlags & 0x190L) != 0) {

                ObservableField<Long> viewModelTotalTime = null;
                if (viewModel != null) {
                    viewModelTotalTime = viewModel.getTotalTime();
                }
                updateRegistration(4, viewModelTotalTime);

                Long viewModelTotalTimeD =
                        viewModelTotalTime != null ? viewModelTotalTime.get() : null;

                viewModelTotalHourToString = TextFormatter.formatHours(viewModelTotalTimeD);

                viewModelTotalTimeToString = TextFormatter.formatTime(viewModelTotalTimeD);
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                ObservableInt viewModelTotalComment = null;
                if (viewModel != null) {
                    viewModelTotalComment = viewModel.getTotalComment();
                }
                updateRegistration(5, viewModelTotalComment);
                // A missing comment field counts as 0 before formatting.
                int comment = (viewModelTotalComment != null) ? viewModelTotalComment.get() : 0;
                String commentGetViewModelTotalCommentDToString = TextFormatter.formatCount(comment);

                // The formatted count is inserted into the countLabel string, looked up through
                // the label view's resources.
                viewModelTotalCommentToString =
                        labelTextView.getResources().getString(ThemeIds.countLabel, commentGetViewModelTotalCommentDToString);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                ObservableField<Long> viewModelTotalWord = null;
                if (viewModel != null) {
                    viewModelTotalWord = viewModel.getTotalWord();
                }
                updateRegistration(6, viewModelTotalWord);

                Long viewModelTotalWordD =
                        viewModelTotalWord != null ? viewModelTotalWord.get() : null;
                // The word total uses formatHours, the same formatter as the selected-episode
                // total and the details title.
                viewModelTotalWordToString = TextFormatter.formatHours(viewModelTotalWordD);

            }
        }
        // footerLayout shares the summary visibility, so it hides together with the summary rows
        // when the type is 2.
        if ((dirtyFlags & 0x182L) != 0) {
            this.footerLayout.setVisibility(summaryVisibility);
            this.summaryLayout2.setVisibility(summaryVisibility);
            this.detailsLayout.setVisibility(detailsVisibility);

        }
        if ((dirtyFlags & 0x184L) != 0) {

            // For example, while loading is true the scroll view is GONE and the progress bar
            // VISIBLE.
            this.scrollView.setVisibility(scrollViewVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // valueTextView shows the word total, and labelTextView below shows the comment label.
            TextViewBindingAdapter.setText(this.valueTextView, viewModelTotalWordToString);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.labelTextView, viewModelTotalCommentToString);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The summary text shows the formatTime form of the total time, and the details title
            // shows the formatHours form.
            TextViewBindingAdapter.setText(this.summaryText, viewModelTotalTimeToString);
            TextViewBindingAdapter.setText(this.detailsTitleText, viewModelTotalHourToString);
        }
        if ((dirtyFlags & 0x18aL) != 0) {

            // Both count views get the same count and type, and ViewBinders.bindCount decides how
            // the type changes the text; a change to either value redoes both views.
            ViewBinders.bindCount(this.summaryTotalText, viewModelTotalCountGet, viewModelTotalTypeGet);
            ViewBinders.bindCount(this.detailsValueText, viewModelTotalCountGet, viewModelTotalTypeGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The footer row's visibility and text are applied together, so a missing total hides
            // the row whatever text formatHours returned.
            this.footerLayout2.setVisibility(selectedEpisodeVisibility);
            TextViewBindingAdapter.setText(this.footerText, viewModelTotalSelectedEpisodeToString);
        }
    }
}
