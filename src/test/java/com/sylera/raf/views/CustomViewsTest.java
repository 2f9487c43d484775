/*
 * Robolectric tests, run with native graphics so that text measuring is real, of two custom views.
 * ArcProgress is built from a hand-made attribute set, and ExpandableTextView is inflated from the
 * post row layout. JUnit makes a new instance per test, so each test gets its own freshly set-up
 * Activity as context.
 */
package com.sylera.raf.views;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.sylera.raf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomViewsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void arcProgressTakesItsAttributesAndClampsToMax() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.arc_max, "200")
                .addAttribute(R.attr.arc_progress, "37.456")
                .build();
        // The attribute progress "37.456" reads back as 37.46 within 0.0001, so the view keeps
        // progress rounded to two decimals rather than the raw value.
        ArcProgress arc = new ArcProgress(activity, attrs);
        assertEquals(200, arc.getMax());
        assertEquals(37.46f, arc.getProgress(), 0.0001f);

        // 500 exceeds the max of 200, so progress is clamped to 200.
        arc.setProgress(500);
        assertEquals(200f, arc.getProgress(), 0f);
        // A max of 0 is not taken: max stays at 200.
        arc.setMax(0);
        assertEquals(200, arc.getMax());
    }

    @Test
    public void expandableTextViewOfAPostRowCollapsesLongTextAndExpandsOnClick() {
        View row = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme))
                .inflate(R.layout.item_post, null, false);
        // The layout gives this view the tag "binding_14", which is how it is found inside the
        // inflated row.
        ExpandableTextView view = (ExpandableTextView) row.findViewWithTag("binding_14");
        StringBuilder text = new StringBuilder();
        // The 60 tokens word0 to word59 plus spaces come to 410 characters, far more than a few
        // lines at 100 px wide can hold.
        for (int i = 0; i < 60; i++) text.append("word").append(i).append(' ');
        view.setLayoutParams(new android.view.ViewGroup.LayoutParams(100, -2));
        view.setText(text.toString());

        int width = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring at exactly 100 px wide with unspecified height is what makes the view collapse
        // its text. Afterwards the text is shorter than the input and ends with the expand_more
        // label.
        view.measure(width, height);
        String label = activity.getString(R.string.expand_more);
        String shown = view.getText().toString();
        assertTrue(shown, shown.endsWith(label));
        assertTrue(shown.length() < text.length());

        // A click replaces the collapsed text with the full original string.
        view.performClick();
        assertEquals(text.toString(), view.getText().toString());
    }
}
