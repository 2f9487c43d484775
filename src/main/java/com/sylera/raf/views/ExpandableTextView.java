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
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources2.StyleableIds;
import app.resources2.ThemeIds;

/**
 * A TextView that is cut to a number of lines with an expand label appended to the last line
 * if there is not enough room to display the entire string. A click shows the whole text.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener{

    private CharSequence fullText;
    private int maxLines;
    private boolean exactWidth;

    /**
     * Set by the constructor from this view's attributes; used as this view's reset value.
     */
    private int defaultMaxLines = 4;

    private final CharSequence expandLabel = getContext().getString(ThemeIds.expandLabel);
    /**
     * While true, setText records its argument as fullText. The view turns it off around its own
     * truncated or expanded text so that fullText keeps the caller's original.
     */
    private boolean suppressTextSave = true;

    private boolean isCollapsed = false;


    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fullText = getText();
        setOnClickListener(this);

        TypedArray ta= context.obtainStyledAttributes(attrs, StyleableIds.pairIds,0,0);
        maxLines=defaultMaxLines=ta.getInt(StyleableIds.maxLines, 4);
        ta.recycle();
    }

    /**
     * Add an expandLabel to the last line.
     */
    private void appendExpandLabel(Layout layout) {

        // Always empty, since it starts and ends at fullText.length().
        final CharSequence tail = fullText.subSequence(fullText.length(), fullText.length());

        final int lineWidth = layout.getWidth();
        // lineEnd is the pixel width of the last allowed line; trimTo is the character offset
        // where that line visibly ends.
        final int lineEnd = (int) layout.getLineWidth(maxLines - 1);
        int trimTo = layout.getLineVisibleEnd(maxLines - 1);

        // remove any trailing newlines
        while (fullText.toString().charAt(trimTo - 1) == '\n') {
            trimTo = trimTo - 1;
        }

        final CharSequence expandLabel = this.expandLabel;

        // The extra pixel absorbs the truncation of the float widths.
        int expLabelLength = (int) (Layout.getDesiredWidth(expandLabel, getPaint())
                + Layout.getDesiredWidth(tail, getPaint())) + 1;

        final SpannableStringBuilder spn = new SpannableStringBuilder();
        suppressTextSave = false;
        // If the label does not fit after the last line, enough characters are trimmed to make
        // room. With lineWidth 300, lineEnd 280 and a 41px label, 21px worth of text is removed.
        if (lineEnd + expLabelLength > lineWidth) {
            final int diff = (lineEnd + expLabelLength) - lineWidth;
            final CharSequence cs = fullText.subSequence(0, trimTo);
            final int charDiff = computeTrimOffset(diff, cs);
            spn.append(fullText.subSequence(0, trimTo - charDiff));
        } else {
            spn.append(fullText.subSequence(0, trimTo));
        }

        spn.append(expandLabel);

        // Append the remaining tail of the text
        spn.append(tail);

        // set color of label
        spn.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), android.R.color.tab_indicator_text)),
                spn.length() - expandLabel.length(), spn.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spn, BufferType.SPANNABLE);

        suppressTextSave = true;

    }

    /**
     * Checks to see if there is another span inside this span which would conflict with us. (e.g. if
     * a URLSpan appears within the cropped text when we append "...expand", we'd chop off too much).
     *
     * @param spans      A set of spans to consider.
     * @param startIndex The index of the end of the text we're attempting to consider.
     * @return null, if no span collides with us, or the span which conflicts with us.
     */
    private ExpandableTextView.Range findSpanContaining(List<ExpandableTextView.Range> spans, int startIndex) {
        // Null or empty span lists yield null.
        if (spans == null || spans.isEmpty()) {
            return null;
        }
        for (Range range : spans)
            if (range.contains(startIndex))
                return range;
        return null;
    }

    /**
     * Returns the set of spans contained inside the given CharSequence
     *
     * @param text - The CharSequence to get spans for
     * @return A list of spans contained within the text
     */
    private List collectSpans(CharSequence text) {
        // The text here may have no spans or may be an Editable. Regardless, we need to treat it as
        // a Spanned object.
        Spanned spanned = SpannableStringBuilder.valueOf(text);

        // Getting all spans for the entire range of the string.
        int length = spanned.length();
        CharacterStyle[] spans = spanned.getSpans(0, length, CharacterStyle.class);
        // The empty list returned here is immutable.
        if (spans == null || spans.length == 0) return Collections.EMPTY_LIST;

        List span_ranges = new ArrayList();

        for (CharacterStyle span : spans) {
            int spanStart = spanned.getSpanStart(span);
            int spanEnd = spanned.getSpanEnd(span);
            span_ranges.add(new ExpandableTextView.Range(Integer.valueOf(spanStart), Integer.valueOf(spanEnd)));
        }
        return span_ranges;
    }

    // Returns the offset into the given chracter sequence which should be trimed in order
    // for the result to fit in the specified pixel width.
    private int computeTrimOffset(int pixelWidth, CharSequence original) {
        if (TextUtils.isEmpty(original)) {
            return 0;
        }

        List spans = collectSpans(original);

        // Utilize java's Character library to support characters outside of the BMP
        String utf16 = original.toString();
        int utf32Length = original.length();
        int charLength = utf16.codePointCount(0, original.length());

        int currentWidth = 0;

        while (charLength > 0 && pixelWidth > currentWidth) {
            charLength--;
            // Get the previous codepoint
            utf32Length = utf16.offsetByCodePoints(0, charLength);
            ExpandableTextView.Range r = findSpanContaining(spans, utf32Length);
            if (r != null) {
                // Verify that we don't take a single character from a viewable range
                utf32Length = ((Integer) r.getLower()).intValue();
                charLength = utf16.codePointCount(0, utf32Length);
            }
            currentWidth = (int) Layout.getDesiredWidth(
                    original.subSequence(utf32Length, original.length()), getPaint());
        }

        return original.length() - utf16.offsetByCodePoints(0, charLength);
    }

    private boolean exceedsMaxLines(Layout l) {
        final int lineCount = l.getLineCount();
        final int mMaxLines = maxLines;
        // A maxLines of 0 or less disables the line-count test.
        return lineCount > mMaxLines && mMaxLines > 0;
    }

    private boolean exceedsHeight(Layout l) {
        return l.getHeight() > getMeasuredHeight() - getPaddingBottom() - getPaddingTop();
    }


    @Override
    public void onClick(View v) {


        // Both ends at -1 means no text is selected, so a click made while selecting does not
        // expand the text.
        if (getSelectionStart() == -1 && getSelectionEnd() == -1) {
            if (isCollapsed) {
                suppressTextSave = false;
                setText(fullText);
                suppressTextSave = true;
                isCollapsed = false;
                // Must come after setText, because onTextChanged resets maxLines to the default
                // during that call.
                maxLines = Integer.MAX_VALUE;
            }

        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            exactWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;

            final Layout l = getLayout();
            // Collapses when either the line limit or the available height is exceeded. The second
            // measure accounts for the text that now carries the label.
            if (l != null && (exceedsMaxLines(l) || exceedsHeight(l))) {
                isCollapsed = true;
                appendExpandLabel(l);
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Every text change restores the collapsed line limit, so new text starts collapsed again.
        maxLines = defaultMaxLines;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (suppressTextSave) {
            fullText = text;
        }
        super.setText(text, type);
        // Only an exact width triggers a new layout pass, which re-runs the collapse check in
        // onMeasure.
        if (exactWidth) {
            requestLayout();
        }
    }



    /**
     * Half-open interval [lower, upper); a range with lower == upper contains nothing.
     */
    public static final class Range {
        private final Comparable lower;
        private final Comparable upper;

        public Range(Comparable lower, Comparable upper) {
            if (lower.compareTo(upper) > 0) {
                throw new IllegalArgumentException("lower must be less than or equal to upper");
            }

            this.lower = lower;
            this.upper = upper;
        }

        /**
         * Returns {@code true} if {@code value} is the same as, or within this range.
         */
        public boolean contains(Comparable value) {
            boolean aboveLower = value.compareTo(lower) >= 0;
            boolean belowUpper = value.compareTo(upper) < 0;
            return aboveLower && belowUpper;
        }

        public Comparable getLower() {
            return lower;
        }
    }
}
