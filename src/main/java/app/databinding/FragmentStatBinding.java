/*
 * Binds the statistics screen's layout to sixteen views held by ChartsBinding, plus a
 * StatsViewModel kept in chartViewModel. The views are text views, a bar chart, two pie charts,
 * layouts and two tables. The constructor passes the mapped views up in order, clears each view's
 * binding tag, registers the binding on the root and schedules a pass. setChartViewModel just
 * stores the model; no expression reads it, so executeBindings only clears the dirty flag and
 * nothing here writes to the charts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.stats.StatsViewModel;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Binding of fragment_stat. The layout has no binding expressions: the binding holds its
 * views and variables, and a binding pass writes nothing.
 */
public class FragmentStatBinding extends ChartsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public FragmentStatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the constructor reads indexes 1 to 16 in the order of the superclass
        // constructor's parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FragmentStatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observable fields, matching an onFieldChange that never requests a
        // rebind.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (BarChart) bindings[2]
            , (PieChart) bindings[3]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (PieChart) bindings[13]
            , (TableLayout) bindings[14]
            , (TableLayout) bindings[15]
            , (TextView) bindings[16]
            );
        // Each of the sixteen mapped views has its layout binding tag reset to null, which frees
        // the view's tag.
        this.titleText.setTag(null);
        this.barChart.setTag(null);
        this.pieChart.setTag(null);
        this.summaryLayout.setTag(null);
        this.breakdownLayout.setTag(null);
        this.legendLayout.setTag(null);
        this.extraLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.totalText.setTag(null);
        this.averageText.setTag(null);
        this.secondPieChart.setTag(null);
        this.primaryTable.setTag(null);
        this.secondaryTable.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves one dirty bit set so that the first scheduled pass runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Other variable ids return false, and a value for 35 that is not a StatsViewModel throws
        // at the cast.
        if (35 == variableId) {
            setChartViewModel((StatsViewModel) variable);
            return true;
        }
        return false;
    }

    public void setChartViewModel(@Nullable StatsViewModel chartViewModel) {
        // Stores the model without marking dirty or rebinding, since the layout reads nothing from
        // it.
        this.chartViewModel = chartViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
