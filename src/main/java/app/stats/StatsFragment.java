/*
 * Shows statistics for one item in three sections: categories as a pie chart with a ranked table,
 * ratings as a 1 to 10 bar chart with summary figures, and countries as a second pie chart with a
 * ranked table. The type and item id arrive through arguments, are read in onCreate, and pass
 * through StatsViewModelFactory into the view model. The view model loads the data and calls back
 * the three StatsView show methods. Charts are styled in onViewCreated, and each show method
 * either fills its chart and table or hides them and adds a "no data" message to its section.
 */
package app.stats;

import app.databinding.ChartsBinding;
import app.resources2.ColorRes;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.ui.base.BaseFragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.sylera.raf.data.model.ResponseStat;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StatsFragment extends BaseFragment<ChartsBinding, StatsViewModel> implements StatsView {
    private StatsViewModel viewModel;
    private int itemId;
    private int type;
    private ChartsBinding binding;

    /**
     * Message view for an empty section. The 16 dp of top padding is converted to pixels, so on a
     * screen with density 2 it becomes 32 px.
     */
    private TextView createEmptyView() {
        TextView emptyText = new TextView(requireContext());
        emptyText.setText(getString(StringIds.no_data));
        emptyText.setPadding(0, (int) TypedValue.applyDimension (
                TypedValue.COMPLEX_UNIT_DIP,
                16F,
                getResources().getDisplayMetrics()
        ), 0, 0);
        return emptyText;
    }

    /**
     * The "id" and "type" keys are read back in onCreate, before the view model is created.
     */
    public static StatsFragment newInstance(int type, int itemId) {

        Bundle args = new Bundle();
        // Callers pass the type first and then the item id, while the bundle stores each under its
        // own key.
        args.putInt("id", itemId);
        args.putInt("type", type);
        StatsFragment fragment = new StatsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Styles the category pie: slices show percents, and touch, description, legend and slice
     * labels are turned off; the names are listed in the table rows.
     */
    private void configureCategoryChart() {
        binding.secondPieChart.setUsePercentValues(true);
        binding.secondPieChart.setTouchEnabled(false);

        binding.secondPieChart.getDescription().setEnabled(false);

        binding.secondPieChart.setDrawEntryLabels(false);
        binding.secondPieChart.getLegend().setEnabled(false);
        // The transparent ring is drawn from 45 to 47 percent of the radius, just outside the
        // hole.
        binding.secondPieChart.setTransparentCircleRadius(47F);
        binding.secondPieChart.setHoleRadius(45F);
        binding.secondPieChart.setHoleColor(ContextCompat.getColor(requireContext(), ColorRes.chart_hole));
    }

    /**
     * Applies the same styling as the category pie to the country pie.
     */
    private void configureCountryChart() {
        binding.pieChart.setUsePercentValues(true);
        binding.pieChart.setTouchEnabled(false);

        binding.pieChart.getDescription().setEnabled(false);

        binding.pieChart.setDrawEntryLabels(false);
        binding.pieChart.getLegend().setEnabled(false);
        binding.pieChart.setTransparentCircleRadius(47F);
        binding.pieChart.setHoleRadius(45F);
        binding.pieChart.setHoleColor(ContextCompat.getColor(requireContext(), ColorRes.chart_hole));
    }

    /**
     * Styles the ratings bar chart: labels sit under the bars, the left axis labels are hidden
     * though given a formatter, and the right axis is hidden entirely.
     */
    private void configureRatingChart() {
        binding.barChart.setTouchEnabled(false);
        binding.barChart.getDescription().setEnabled(false);

        binding.barChart.getLegend().setEnabled(false);
        binding.barChart.setFitBars(true);

        YAxis leftAxis = binding.barChart.getAxisLeft();
        AxisBase rightAxis = binding.barChart.getAxisRight();
        XAxis xAxis = binding.barChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(10F);
        xAxis.setLabelCount(9);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.chart_text));
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);

        leftAxis.setValueFormatter(new CountValueFormatter());
        leftAxis.setTextSize(10F);
        leftAxis.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.chart_text));
        leftAxis.setDrawLabels(false);

        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawLabels(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = getBinding();
        // Charts are styled here, after the binding is taken; the show methods also need the
        // binding to be set.
        configureCategoryChart();
        configureRatingChart();
        configureCountryChart();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_stats;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void showCategories(List<ResponseStat.StatCategory> byCategories) {
        // A null or empty list hides both the table and the pie and adds the message to
        // extraLayout; nothing else in this method runs.
        if (byCategories == null || byCategories.size() == 0) {
            binding.primaryTable.setVisibility(View.GONE);
            binding.secondPieChart.setVisibility(View.GONE);
            binding.extraLayout.addView(createEmptyView());
            return;
        }

        ArrayList<PieEntry> chartData = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        // Rows cycle through the palette by index, the same way the chart colors its slices.
        for (int color : ColorTemplate.JOYFUL_COLORS) {
            colors.add(color);
        }

        for (ResponseStat.StatCategory category : byCategories) {
            // Slice size is the category count. With setUsePercentValues on, the chart turns
            // counts 3 and 1 into 75% and 25%.
            chartData.add(new PieEntry(category.getCount(), category.getName()));
        }

        PieDataSet dataSet = new PieDataSet(chartData, "PieDataSet");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(2F);
        dataSet.setValueTextSize(10F);

        ChartData vData = new PieData(dataSet);
        // Passing the chart lets the formatter add the percent sign only when the chart uses
        // percent values, which configureCategoryChart turns on.
        vData.setValueFormatter(new PercentFormatter(binding.secondPieChart));
        binding.secondPieChart.setData(vData);

        // Rows follow list order, so rank 1 is simply the first category received; nothing is
        // sorted here.
        for (int i = 0; i < byCategories.size(); i++) {
            ResponseStat.StatCategory category = byCategories.get(i);
            // The row is inflated with the table as parent for its layout parameters but not
            // attached; addView below attaches it.
            TableRow row = (TableRow) getLayoutInflater().inflate (
                    LayoutIds.row_stat,
                    binding.primaryTable,
                    false
            );
            View colorView = row.findViewById(ViewIds.color_view);
            TextView categoryText = row.findViewById(ViewIds.name_text);
            TextView rankText = row.findViewById(ViewIds.rank_text);
            TextView totalText = row.findViewById(ViewIds.count_text);
            categoryText.setText(category.getName());
            totalText.setText(String.valueOf(category.getCount()));

            GradientDrawable drawable = new GradientDrawable();
            // Uses the same index-modulo rule as the chart, so with a five-color palette the sixth
            // row gets the first color again.
            drawable.setColor(colors.get(i % colors.size()));
            // A large radius rounds the swatch into a circle or pill.
            drawable.setCornerRadius(360.0F);
            colorView.setBackground(drawable);

            rankText.setText(String.valueOf(i + 1));

            binding.primaryTable.addView(row);
        }
    }

    @NonNull
    @Override
    public StatsViewModel createArgument() {
        // The factory is only used when no StatsViewModel exists yet for this fragment; a retained
        // model keeps the type and id it was built with.
        StatsViewModel.StatsViewModelFactory factory = new StatsViewModel.StatsViewModelFactory (type, itemId);
        viewModel = new ViewModelProvider(this, factory).get(StatsViewModel.class);
        return viewModel;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, which leads to createArgument and so to the load.
        if (getArguments() != null) {
            itemId = getArguments().getInt("id");
            type = getArguments().getInt("type");
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that viewModel is set. The owner is this fragment, which
        // the view model casts to StatsView.
        viewModel.setOwner(this);
    }

    @Override
    public void showRatings(List<ResponseStat.StatRating> byRatings) {
        // Null or empty ratings hide the bar chart and the summary block and put the message in
        // headerLayout.
        if (byRatings == null || byRatings.size() == 0) {
            binding.barChart.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.headerLayout.addView(createEmptyView());
            return;
        }

        // one bar per score from 1 to 10, scores without ratings get an empty bar
        boolean contains;
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Example: ratings {3: 4, 8: 1} give ten entries, with x 3 at height 4, x 8 at height 1,
        // and the rest at height 0. A score listed twice gets two entries at the same x, and
        // scores outside 1 to 10 get no bar.
        for (int scoreBar = 1; scoreBar <= 10; scoreBar++) {
            contains = false;
            for (ResponseStat.StatRating rating : byRatings) {
                if (rating.getScore() == scoreBar) {
                    entries.add(new BarEntry(rating.getScore(), rating.getCount()));
                    contains = true;
                }
            }
            if (!contains) {
                entries.add(new BarEntry(scoreBar, 0));
            }
        }

        BarDataSet scoreDataSet = new BarDataSet(entries,"BarDataSet");
        scoreDataSet.setValueTextSize(10F);
        BarData scoreData = new BarData(scoreDataSet);
        scoreData.setBarWidth(0.9f);
        scoreData.setValueFormatter(new CountValueFormatter());
        scoreData.setValueTextColor(ContextCompat.getColor(requireContext(), ColorRes.chart_text));
        binding.barChart.setData(scoreData);

        int score = 0;
        float bigCount = 0;
        float totalScore = 0;
        float selectedScore = 0;
        // totalScore sums score times count, score sums the counts, and the strict > keeps the
        // first score with the highest count on ties. Scores outside 1 to 10 still count here.
        for (ResponseStat.StatRating rating : byRatings) {
            totalScore += rating.getScore() * rating.getCount();
            score += rating.getCount();
            if (rating.getCount() > bigCount) {
                bigCount = rating.getCount();
                selectedScore = rating.getScore();
            }
        }

        NumberFormat format = new DecimalFormat("#.#");
        // Example: {9: 2, 8: 1} gives 26 / 3, shown as "8.7" in titleText under an English locale,
        // with "3" ratings in averageText. When totalScore is 0, as when every score is 0, both
        // show "0".
        if (totalScore != 0 && score != 0) {
            binding.titleText.setText(format.format(totalScore / score));
            binding.averageText.setText(String.valueOf(score));
        } else {
            binding.titleText.setText("0");
            binding.averageText.setText("0");
        }

        // Shows the most frequent score printed as a float, for example "9.0"; it stays "0.0" when
        // every count is 0 or below.
        binding.totalText.setText(String.valueOf(selectedScore));
    }

    @Override
    public void showCountries(List<ResponseStat.StatCountry> byCountries) {
        // Follows the same empty rule as categories, with the message going to footerLayout.
        if (byCountries == null || byCountries.size() == 0) {
            binding.secondaryTable.setVisibility(View.GONE);
            binding.pieChart.setVisibility(View.GONE);
            binding.footerLayout.addView(createEmptyView());
            return;
        }

        ArrayList<PieEntry> chartData = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : ColorTemplate.PASTEL_COLORS) {
            colors.add(color);
        }

        for (ResponseStat.StatCountry country : byCountries) {
            // Slices are labelled with the raw country code, while the table shows the full name.
            chartData.add(new PieEntry(country.getCount(), country.getCode()));
        }

        PieDataSet dataSet = new PieDataSet(chartData, "CountryPieDataSet");
        dataSet.setColors(colors);
        dataSet.setSliceSpace(2F);
        dataSet.setValueTextSize(10F);

        ChartData cData = new PieData(dataSet);
        cData.setValueFormatter(new PercentFormatter(binding.pieChart));
        binding.pieChart.setData(cData);

        for (int i = 0; i < byCountries.size(); i++) {
            ResponseStat.StatCountry country = byCountries.get(i);
            TableRow row = (TableRow) getLayoutInflater().inflate(LayoutIds.row_stat, binding.secondaryTable, false);
            View colorView = row.findViewById(ViewIds.color_view);
            TextView countryText = row.findViewById(ViewIds.name_text);
            TextView rankText = row.findViewById(ViewIds.rank_text);
            TextView totalText = row.findViewById(ViewIds.count_text);
            if (country.getCode() != null) {
                // A code such as "FR" becomes the country name in the device's language, for
                // example "France" in English. A null code leaves the row's name text as inflated.
                countryText.setText(new Locale("", country.getCode()).getDisplayCountry());
            }

            totalText.setText(String.valueOf(country.getCount()));

            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(colors.get(i % colors.size()));
            drawable.setCornerRadius(360.0F);
            colorView.setBackground(drawable);

            rankText.setText(String.valueOf(i + 1));

            binding.secondaryTable.addView(row);
        }
    }
}
