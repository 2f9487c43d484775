package app.stats;

import java.text.DecimalFormat;

/**
 * Groups thousands and rounds to whole numbers: 1234567.8 prints as 1,234,568 in an English
 * locale.
 */
public class CountValueFormatter extends C2.d_2 {
    private final DecimalFormat format = new DecimalFormat("###,###,##0");

    CountValueFormatter() {}

    @Override
    public String d(float value) {
        return format.format(value);
    }
}
