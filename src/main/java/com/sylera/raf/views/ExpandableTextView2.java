/*
 * Shows text cut to a line limit, ending in a colored "more" label, and restores the full text on
 * a tap. Each measure pass checks the laid-out text against maxLines and the available height. On
 * overflow, applyTruncatedText builds a shortened spannable from originalText and the view
 * measures again. The overridden setText records originalText except while storeText is false,
 * which the view sets around its own setText calls so the shortened copy never replaces the full
 * text. onTextChanged resets the limit on every text change, so onClick must raise it only after
 * its own setText.
 */
package com.sylera.raf.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources2.StyleableIds;
import app.resources2.ThemeIds;

public class ExpandableTextView2 extends AppCompatTextView implements View.OnClickListener {

    /**
     * Half-open range of comparable values, used here for character offsets of spans.
     */
    public static final class Range<T extends Comparable<T>> {
        private final T lower;
        private final T upper;

        /**
         * Create a range [lower, upper)
         */
        public Range(T lower, T upper) {
            this.lower = lower;
            this.upper = upper;
            // Equal bounds are allowed and give an empty range that contains nothing.
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }
        }

        /**
         * Return true if input is within [lower, upper)
         */
        public boolean contains(T input) {
            // Example: Range(3, 6) contains 3, 4 and 5 but not 6.
            return input.compareTo(lower) >= 0 && input.compareTo(upper) < 0;
        }

        public T getLower() {
            return lower;
        }
    }

    /**
     * Full text as last set from outside; truncation reads from it and a click restores it.
     */
    private CharSequence originalText;
    /**
     * Current line limit: defaultMaxLines after each text change, Integer.MAX_VALUE after
     * expansion; zero or less turns the line check off.
     */
    private int maxLines;
    private final CharSequence moreText = getContext().getString(ThemeIds.moreText);

    private boolean exactlyMeasured;

    /**
     * Cleared only around the view's own setText calls so they don't overwrite originalText.
     */
    private boolean storeText = true;
    /**
     * Set when truncation is applied; a click expands only while it is true.
     */
    private boolean isTruncated = false;

    /**
     * Line limit read from this view's attributes.
     */
    private int defaultMaxLines = 2;

    public ExpandableTextView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initialisers run after the superclass constructor, so any setText made inside it
        // ran while storeText was still false and was not recorded; the text is read here instead.
        originalText = getText();

        setOnClickListener(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.expandableTextView);

        defaultMaxLines = typedArray.getInt(StyleableIds.expandableTextViewMaxLines, 2);
        maxLines = defaultMaxLines;

        typedArray.recycle();
    }

    private void applyTruncatedText(Layout layout) {
        CharSequence text = originalText;
        CharSequence end = text.subSequence(text.length(), text.length());

        int actualWidth = layout.getWidth();
        // Width and end offset of the last line the limit allows, at index maxLines - 1.
        int endTextWidth = (int) layout.getLineWidth(maxLines - 1);
        int lastLineEnd = layout.getLineVisibleEnd(maxLines - 1);

        // Trailing newlines are dropped so the label stays on the last line instead of following a
        // line break.
        while (text.toString().charAt(lastLineEnd - 1) == '\n') {
            lastLineEnd--;
        }

        int moreTextWidth = 1 + (int) (Layout.getDesiredWidth(moreText, getPaint())
                + Layout.getDesiredWidth(end, getPaint()));

        SpannableStringBuilder builder = new SpannableStringBuilder();
        storeText = false;

        if (endTextWidth + moreTextWidth > actualWidth) {
            int trimLength = computeTrimLength(endTextWidth + moreTextWidth - actualWidth, text.subSequence(0, lastLineEnd));
            builder.append(text.subSequence(0, lastLineEnd - trimLength));
        } else {
            builder.append(text.subSequence(0, lastLineEnd));
        }
        builder.append(moreText);
        builder.append(end);

        // Only the label characters get the color; the span does not grow when text is inserted at
        // its edges.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), android.R.color.tab_indicator_text)),
                builder.length() - moreText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(builder, BufferType.SPANNABLE);

        storeText = true;
    }

    /**
     * Linear scan that returns the first range holding the index, or null when none does or the
     * list is null or empty.
     */
    private Range findSpanAt(List<Range<Integer>> spanRanges, int index) {
        if (spanRanges == null || spanRanges.isEmpty()) {
            return null;
        }

        for (Range range : spanRanges) {
            if (range.contains(index)) {
                return range;
            }
        }

        return null;
    }

    /**
     * Collects the [start, end) offsets of every CharacterStyle span, or an empty list when there
     * are none.
     */
    private List<Range<Integer>> getSpanRanges(CharSequence cs) {
        SpannableStringBuilder charsequence = SpannableStringBuilder.valueOf(cs);
        CharacterStyle[] spans = charsequence.getSpans(0, charsequence.length(), CharacterStyle.class);

        if (spans == null || spans.length == 0) {
            return Collections.emptyList();
        }

        List<Range<Integer>> ranges = new ArrayList<>();
        for (CharacterStyle span : spans) {
            ranges.add(new Range<>(charsequence.getSpanStart(span), charsequence.getSpanEnd(span)));
        }

        return ranges;
    }

    /**
     * Returns how many chars to drop from the end so the removed tail is at least overage pixels
     * wide. It steps back one code point at a time so surrogate pairs stay whole.
     */
    private int computeTrimLength(int overage, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        List<Range<Integer>> spanRanges = getSpanRanges(text);

        String target = text.toString();
        text.length();
        int trimLength = target.codePointCount(0, text.length());

        float desiredWidth = 0;
        // Example: "Hello world" with overage 15 and 7-pixel glyphs gives tails "d" 7, "ld" 14 and
        // "rld" 21. The loop stops with trimLength 8 and the method returns 11 - 8 = 3. The loop
        // also ends when nothing is left to cut.
        while (trimLength > 0 && overage > desiredWidth) {
            trimLength--;
            int substrIndex = target.offsetByCodePoints(0, trimLength);
            Range<Integer> range = findSpanAt(spanRanges, substrIndex);
            if (range != null) {
                // never cut inside a styled span: move to its start
                substrIndex = range.getLower();
                // Counting restarts from the span start, so the whole span is removed in one step.
                trimLength = target.codePointCount(0, substrIndex);
            }
            desiredWidth = (int) Layout.getDesiredWidth(text.subSequence(substrIndex,
                    text.length()), getPaint());
        }
        // Converts the code points kept into a count of chars to drop.
        return text.length() - target.offsetByCodePoints(0, trimLength);
    }

    private boolean exceedsMaxLines(Layout layout) {
        return layout.getLineCount() > maxLines && maxLines > 0;
    }

    private boolean exceedsHeight(Layout layout) {
        // Compares against the content height from the last measure, so it holds only after
        // super.onMeasure.
        return layout.getHeight() > (getMeasuredHeight() - getPaddingBottom() - getPaddingTop());
    }

    @Override
    public void onClick(View v) {
        if (isTruncated) {
            storeText = false;
            setText(originalText);
            storeText = true;
            isTruncated = false;
            // Set after setText, because the text change has just reset maxLines to the default.
            maxLines = Integer.MAX_VALUE;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // First pass lays out the text as set, giving the layout and measured height checked
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        try {
            exactlyMeasured = MeasureSpec.getMode(widthMeasureSpec)
                    == MeasureSpec.EXACTLY;

            Layout layout = getLayout();
            if (layout != null && (exceedsMaxLines(layout) || exceedsHeight(layout))) {

                isTruncated = true;

                applyTruncatedText(layout);
                // Measures again so the size matches the shortened text.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Exception e) {
            // Any failure while truncating is printed, and the first measurement stands.
            e.printStackTrace();
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int lengthBefore, final int lengthAfter) {
        // Runs for every text change, including the view's own, so each new text starts collapsed
        // again.
        maxLines = defaultMaxLines;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (storeText) {
            this.originalText = text;
        }
        super.setText(text, type);
        // Requests another layout pass so onMeasure checks the new text against the limit.
        if (exactlyMeasured) {
            requestLayout();
        }
    }
}
