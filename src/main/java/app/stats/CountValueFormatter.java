/*
 * Shows chart values as whole numbers with grouping; for example, 1234567 appears as "1,234,567"
 * under an English locale.
 */
package app.stats;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class CountValueFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0");

    CountValueFormatter() {}

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
