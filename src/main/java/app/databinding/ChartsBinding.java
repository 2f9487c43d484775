/*
 * Abstract data-binding base for a statistics layout. It exposes four texts (title, total,
 * average, note), a bar chart, two pie charts, two tables and seven LinearLayouts as public final
 * fields. A StatsViewModel sits in the protected chartViewModel field, but this class declares no
 * setter and no inflate method for it. Filling the views and handling the model are therefore left
 * to a concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.stats.StatsViewModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;

public abstract class ChartsBinding extends ViewDataBinding {
    public final LinearLayout breakdownLayout;

    public final LinearLayout contentLayout;

    public final LinearLayout extraLayout;

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final TextView averageText;

    public final BarChart barChart;

    public final LinearLayout legendLayout;

    public final TextView noteText;

    public final PieChart pieChart;

    public final TableLayout primaryTable;

    public final TextView titleText;

    public final TextView totalText;

    public final PieChart secondPieChart;

    public final LinearLayout summaryLayout;

    public final TableLayout secondaryTable;

    /**
     * Nothing in this class assigns or reads this field.
     */
    protected StatsViewModel chartViewModel;

    /**
     * Sixteen views are passed by position, and several share a type: seven LinearLayouts, two
     * PieCharts, two TableLayouts and four TextViews. The subclass must follow this exact order,
     * because same-typed arguments passed in the wrong order compile and bind the wrong view.
     */
    protected ChartsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, BarChart barChart, PieChart pieChart, LinearLayout summaryLayout,
        LinearLayout breakdownLayout, LinearLayout legendLayout, LinearLayout extraLayout,
        LinearLayout footerLayout, LinearLayout headerLayout, LinearLayout contentLayout,
        TextView totalText, TextView averageText, PieChart secondPieChart,
        TableLayout primaryTable, TableLayout secondaryTable, TextView noteText) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
        // subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.barChart = barChart;
        this.pieChart = pieChart;
        this.summaryLayout = summaryLayout;
        this.breakdownLayout = breakdownLayout;
        this.legendLayout = legendLayout;
        this.extraLayout = extraLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.totalText = totalText;
        this.averageText = averageText;
        this.secondPieChart = secondPieChart;
        this.primaryTable = primaryTable;
        this.secondaryTable = secondaryTable;
        this.noteText = noteText;
    }
}
