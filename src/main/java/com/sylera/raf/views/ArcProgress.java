/*
 * Draws a gauge: a track arc of arcAngle degrees with its gap centered at the bottom, a second arc
 * over it whose sweep grows with progress against max, optional centered text, and a percentage
 * label in the gap. Attributes are read once in the constructor. Every setter, and the overridden
 * invalidate, rebuilds the paints before redrawing. The filled arc animates one unit per frame,
 * because onDraw keeps invalidating itself until animatedProgress reaches progress. onMeasure
 * sizes the arc's bounds and bottom offset, and the fields are saved to and restored from a
 * Bundle.
 */
package com.sylera.raf.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import app.resources2.ColorRes;
import app.resources2.StyleableIds;

import util.DimensionUtils;

public class ArcProgress extends View {

	private final int defaultUnfinishedColor = Color.rgb(72, 106, 176);
	private final int defaultTextColor = Color.rgb(66, 145, 241);
	/**
	 * Reported as both the suggested minimum width and height.
	 */
	private final int minimumSize;
	/**
	 * Bounds of the arc, set in onMeasure.
	 */
	private final RectF arcRect = new RectF();
	private final float defaultBottomTextSize;
	private final float defaultStrokeWidth;
	protected Paint textPaint;
	private Paint arcPaint;
	private int finishedStrokeColor;
	private int unfinishedStrokeColor;
	private int textColor;
	private float textSize;
	private float bottomTextSize;
	private String bottomText;
	private float strokeWidth;
	private float arcAngle;
	private float progress;
	private String text;
	private int max;
	/**
	 * Units of progress drawn so far. setProgress resets it to 0, and onDraw raises it by one per
	 * frame.
	 */
	private int animatedProgress = 0;
	private float defaultTextSize;
	/**
	 * Height of the gap's chord above the view's bottom edge, where the percentage label is
	 * centered; 0 means not yet computed.
	 */
	private float arcOffset;

	public ArcProgress(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ArcProgress(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		defaultTextSize = DimensionUtils.sp(getContext(), 18);
		minimumSize = DimensionUtils.dp(getContext(), 100);
		defaultBottomTextSize = DimensionUtils.sp(getContext(), 10);
		defaultStrokeWidth = DimensionUtils.dp(getContext(), 4);
		// This later value, 40 sp, is the text size applyAttributes falls back on.
		defaultTextSize = DimensionUtils.sp(getContext(), 40);

		// The attributes are released right after reading, and the paints are then built from the
		// values just read.
		final TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.colorPalette, defStyle, 0);
		applyAttributes(attributes);
		attributes.recycle();

		initPaints();

	}

	protected void applyAttributes(final TypedArray attributes) {
		// Sets the values of the fields
		finishedStrokeColor = attributes.getColor(StyleableIds.finishedColor, Color.WHITE);
		unfinishedStrokeColor = attributes.getColor(StyleableIds.unfinishedColor, defaultUnfinishedColor);
		textColor = attributes.getColor(StyleableIds.textColor, defaultTextColor);
		textSize = attributes.getDimension(StyleableIds.textSize, defaultTextSize);
		// Defaults are a 252-degree arc (a 108-degree gap), max 100 and progress 0. setMax runs
		// before setProgress, so the progress is clamped against the attribute's max.
		arcAngle = attributes.getFloat(StyleableIds.arcAngle, 252);
		setMax(attributes.getInt(StyleableIds.max, 100));
		setProgress(attributes.getFloat(StyleableIds.progress, 0));
		strokeWidth = attributes.getDimension(StyleableIds.strokeWidth, defaultStrokeWidth);
		bottomTextSize = attributes.getDimension(StyleableIds.bottomTextSize, defaultBottomTextSize);
		bottomText = attributes.getString(StyleableIds.bottomText);
	}

	protected void initPaints() {
		textPaint = new TextPaint();
		textPaint.setColor(textColor);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		arcPaint = new Paint();
		// This color is a placeholder; onDraw sets the unfinished and finished colors before
		// drawing each arc.
		arcPaint.setColor(defaultUnfinishedColor);
		arcPaint.setAntiAlias(true);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setStyle(Paint.Style.STROKE);
		// Round caps extend each arc end by half a stroke width.
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public float getArcAngle() {
		return arcAngle;
	}

	public String getBottomText() {
		return bottomText;
	}

	public float getBottomTextSize() {
		return bottomTextSize;
	}

	public int getFinishedStrokeColor() {
		return finishedStrokeColor;
	}

	public int getMax() {
		return max;
	}

	public float getProgress() {
		return progress;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	@Override protected int getSuggestedMinimumHeight() {
		return minimumSize;
	}

	@Override protected int getSuggestedMinimumWidth() {
		return minimumSize;
	}

	public String getText() {
		return text;
	}

	public int getTextColor() {
		return textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public int getUnfinishedStrokeColor() {
		return unfinishedStrokeColor;
	}

	@Override
	public void invalidate() {
		// Rebuilding the paints here lets each setter's new color, size or width take effect on
		// the next draw.
		initPaints();
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Canvas angles run clockwise from 3 o'clock, so 270 is the top. With 252 degrees the
		// track starts at 144 and ends at 396 (that is, 36), which leaves the gap centered at the
		// bottom.
		float startAngle = 270 - (arcAngle / 2f);
		// Fraction of the track filled: animatedProgress 50 of max 100 sweeps 126 of 252 degrees.
		float finishedSweepAngle = (animatedProgress / (float) getMax()) * arcAngle;
		float finishedStartAngle = startAngle;
		// With zero progress the filled arc starts at 0.01 degrees instead of the track's start.
		// Its sweep is also 0, since animatedProgress stays 0.
		if (progress == 0) {
			finishedStartAngle = 0.01f;
		}
		// Draw the unfinished circle
		arcPaint.setColor(unfinishedStrokeColor);
		canvas.drawArc(arcRect, startAngle, arcAngle, false, arcPaint);

		// Draw the finished circle
		arcPaint.setColor(finishedStrokeColor);
		canvas.drawArc(arcRect, finishedStartAngle, finishedSweepAngle, false, arcPaint);

		// Draw the inner text
		if (!TextUtils.isEmpty(getBottomText())) {
			textPaint.setColor(textColor);
			textPaint.setTextSize(textSize);
			// ascent is negative, so this sum is minus the text height. For example, height 200,
			// ascent -30 and descent 8 give -22 and a baseline of 111, which centers the text
			// vertically.
			float textHeight = textPaint.descent() + textPaint.ascent();
			float textBaseline = (getHeight() - textHeight) / 2.0f;
			canvas.drawText(getBottomText(), (getWidth() - textPaint.measureText(getBottomText())) / 2.0f, textBaseline, textPaint);
		}

		// Fallback for when onMeasure has not set the offset; it uses the same formula as
		// onMeasure.
		if (arcOffset == 0) {
			arcOffset = (getWidth() / 2f) * (float) (1.0 - Math.cos((((360.0f - arcAngle) / 2.0f) / 180) * Math.PI));
		}

		// Draw the progress percentage
		final String fullBatteryPercent = "%" + Math.round(progress / max * 100);

		// For example, progress 37.5 of max 50 rounds to 75, so the label reads "%75".
		if (!TextUtils.isEmpty(fullBatteryPercent)) {
			textPaint.setTextSize(bottomTextSize);
			textPaint.setColor(ContextCompat.getColor(getContext(), ColorRes.percentText));
			float textHeight = textPaint.descent() + textPaint.ascent();
			// textHeight is negative, so this centers the label on the chord. Height 400,
			// arcOffset 82.4 and textHeight -20 put the baseline at 400 - 72.4 = 327.6.
			float textOffset = arcOffset + (textHeight / 2.0f);
			textOffset = getHeight() - textOffset;
			canvas.drawText(fullBatteryPercent, (getWidth() - textPaint.measureText(fullBatteryPercent)) / 2.0f, textOffset, textPaint);
		}

		// Each frame adds one unit and schedules another draw. A fractional progress such as 37.5
		// stops at 38, the first whole unit not below it.
		if (animatedProgress < progress) {
			animatedProgress++;
			invalidate();
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
		final int finalWith = MeasureSpec.getSize(widthMeasureSpec);
		final int finalHeight = MeasureSpec.getSize(heightMeasureSpec);

		// Inset by half the stroke width so the stroke's outer edge stays inside the view.
		arcRect.set(strokeWidth / 2f, strokeWidth / 2f, finalWith - strokeWidth / 2f, finalHeight - strokeWidth / 2f);

		// Radius times one minus the cosine of half the gap. For 252 degrees the half gap is 54
		// and cos 54 is about 0.588, so a 400-px-wide view gets about 200 × 0.412 = 82.4.
		arcOffset = (finalWith / 2f) * (float) (1.0 - Math.cos((((360.0f - arcAngle) / 2.0f) / 180) * Math.PI));
	}

	@Override
	protected void onRestoreInstanceState(final Parcelable state) {
		if (state instanceof Bundle) {
			final Bundle bundle = (Bundle) state;
			// Keys match those written by onSaveInstanceState. setMax comes before setProgress so
			// the restored progress is clamped against the restored max, and the paints are
			// rebuilt afterwards.
			strokeWidth = bundle.getFloat("stroke_width");
			bottomTextSize = bundle.getFloat("bottom_text_size");
			bottomText = bundle.getString("bottom_text");
			textSize = bundle.getFloat("text_size");
			textColor = bundle.getInt("text_color");
			setMax(bundle.getInt("max"));
			setProgress(bundle.getFloat("progress"));
			finishedStrokeColor = bundle.getInt("finished_stroke_color");
			unfinishedStrokeColor = bundle.getInt("unfinished_stroke_color");
			initPaints();
			// The superclass state was nested under "saved_instance" and is unwrapped here for the
			// superclass.
			super.onRestoreInstanceState(bundle.getParcelable("saved_instance"));
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Bundle bundle = new Bundle();
		// Nests the superclass state so onRestoreInstanceState can hand it back unchanged.
		bundle.putParcelable("saved_instance", super.onSaveInstanceState());
		bundle.putFloat("stroke_width", getStrokeWidth());
		bundle.putFloat("bottom_text_size", getBottomTextSize());
		bundle.putString("bottom_text", getBottomText());
		bundle.putFloat("text_size", getTextSize());
		bundle.putInt("text_color", getTextColor());
		bundle.putFloat("progress", getProgress());
		bundle.putInt("max", getMax());
		bundle.putInt("finished_stroke_color", getFinishedStrokeColor());
		bundle.putInt("unfinished_stroke_color", getUnfinishedStrokeColor());
		bundle.putFloat("arc_angle", getArcAngle());
		return bundle;
	}

	public void setArcAngle(float arcAngle) {
		this.arcAngle = arcAngle;
		invalidate();
	}

	public void setArc_bottom_text(Integer arc_bottom_text) {
		// Shows the number's decimal text as the centered text.
		this.bottomText = String.valueOf(arc_bottom_text);
		invalidate();
	}

	public void setArc_max(int arc_max) {
		this.setMax(arc_max);
	}

	public void setArc_progress(int arc_progress) {
		this.setProgress(arc_progress);
	}

	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
		invalidate();
	}

	public void setBottomTextSize(float bottomTextSize) {
		this.bottomTextSize = bottomTextSize;
		invalidate();
	}

	public void setFinishedStrokeColor(int finishedStrokeColor) {
		this.finishedStrokeColor = finishedStrokeColor;
		invalidate();
	}

	public void setMax(int max) {
		// Values of 0 or less are ignored, keeping the previous max; progress is not re-clamped
		// here.
		if (max > 0) {
			this.max = max;
			invalidate();
		}
	}

	public void setProgress(float progress) {
		// Rounds to at most two decimals. The US symbols keep '.' as the separator so parseFloat
		// can read the result back; for example, 12.3456 becomes 12.35.
		DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
		this.progress = Float.parseFloat(decimalFormat.format(progress));
		// Values above max are clamped to max.
		if (this.progress > getMax()) {
			this.progress = getMax();
		}
		// Restarting from 0 replays the fill animation from empty for each new value.
		animatedProgress = 0;
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		invalidate();
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
		invalidate();
	}

	public void setUnfinishedStrokeColor(int unfinishedStrokeColor) {
		this.unfinishedStrokeColor = unfinishedStrokeColor;
		invalidate();
	}

}
