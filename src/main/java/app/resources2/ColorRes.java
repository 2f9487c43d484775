/*
 * Names colour resource ids for the rest of the UI, many of them aliases: avatar_border,
 * borderDefault, defaultBorder and defaultBorderColor all point at one R.color entry,
 * defaultBorder. The values are resource ids, not colours, so callers still resolve them through a
 * Context. The fields are non-final statics, so an assignment anywhere changes what every later
 * reader gets.
 */
package app.resources2;

import com.sylera.raf.R;

/**
 * Abstract with only static fields, so it acts as a holder and is not instantiated.
 */
public abstract class ColorRes {

    public static int avatar_border = R.color.defaultBorder;
    public static int background = R.color.background;
    public static int badgeBackground = R.color.badgeBackground;
    public static int borderDefault = R.color.defaultBorder;
    public static int buttonTint = R.color.colorAccent;
    public static int category_card = R.color.colorBackgroundMuted;
    /**
     * The selected and unselected pairs differ only in their ids; category_card_selected and
     * chipBackgroundSelected both use colorPrimary.
     */
    public static int category_card_selected = R.color.colorPrimary;
    public static int category_text = R.color.colorTextPrimary;
    public static int category_text_selected = R.color.colorOnPrimary;
    public static int chart_hole = R.color.background;
    public static int chart_text = R.color.colorTextPrimary;
    public static int chipBackgroundSelected = R.color.colorPrimary;
    public static int chipBackgroundUnselected = R.color.colorBackgroundMuted;
    public static int chipStrokeSelected = R.color.colorPrimary;
    public static int chipStrokeUnselected = R.color.colorStrokeMuted;
    public static int chipTextSelected = R.color.colorOnPrimary;
    public static int chipTextUnselected = R.color.colorTextMuted;
    public static int colorAccent = R.color.colorAccent;
    public static int colorBackgroundMuted = R.color.colorBackgroundMuted;
    /**
     * colorOff and strokeOff share colorStrokeMuted, while colorOn and strokeOn share colorAccent,
     * which buttonTint and linkColor also use.
     */
    public static int colorOff = R.color.colorStrokeMuted;
    public static int colorOn = R.color.colorAccent;
    public static int colorOnAccent = R.color.colorOnAccent;
    public static int colorStrokeMuted = R.color.colorStrokeMuted;
    public static int colorTextMuted = R.color.colorTextMuted;
    public static int colorTextPrimary = R.color.colorTextPrimary;
    public static int defaultBorder = R.color.defaultBorder;
    public static int defaultBorderColor = R.color.defaultBorder;
    public static int defaultTextColor = R.color.colorTextPrimary;
    public static int dialog_background = R.color.background;
    public static int iconTint = R.color.colorTextPrimary;
    public static int imagePlaceholder = R.color.placeholder;
    public static int k = R.color.placeholder;
    public static int labelColor = R.color.colorTextMuted;
    public static int linkColor = R.color.colorAccent;
    public static int notification_accent = R.color.colorAccent;
    public static int percentText = R.color.colorTextPrimary;
    public static int placeholder = R.color.placeholder;
    public static int placeholderColor = R.color.placeholder;
    /**
     * Low, mid and high ratings each have their own resource rather than an alias.
     */
    public static int ratingHigh = R.color.ratingHigh;
    public static int ratingLow = R.color.ratingLow;
    public static int ratingMid = R.color.ratingMid;
    public static int strokeOff = R.color.colorStrokeMuted;
    public static int strokeOn = R.color.colorAccent;
}
