/*
 * Maps attribute arrays and the positions of their entries to static fields. The upper part pairs
 * literal arrays with literal index fields, and the lower part points at generated R.styleable
 * arrays and indexes for ArcProgress, ExpandableTextView and PremiumImage. Every field is public
 * static and not final.
 */
package app.resources2;

import com.sylera.raf.R;

// Attribute arrays, each followed by the indexes of its entries.
public abstract class StyleableIds {

    /**
     * With no initializer this is 0 under Java's defaults, the position of attrs1's first entry;
     * the same holds for the other Index0 fields.
     */
    public static int attrs1Index0;
    public static int attrs1Index1 = 1;
    public static int attrs1Index2 = 2;
    public static int attrs1Index3 = 3;
    public static int attrs1Index4 = 4;
    public static int attrs1Index5 = 5;
    public static int attrs1Index6 = 6;
    public static int attrs1Index7 = 7;
    public static int attrs1Index8 = 8;
    public static int attrs1Index9 = 9;
    /**
     * attrs2 has two entries but only index 0 is named here; attrs3 has one entry.
     */
    public static int attrs2Index0;
    public static int attrs3Index0;
    /**
     * attrs4's eight entries match attrs4Index0 through attrs4Index7.
     */
    public static int attrs4Index0;
    public static int attrs4Index1 = 1;
    public static int attrs4Index2 = 2;
    public static int attrs4Index3 = 3;
    public static int attrs4Index4 = 4;
    public static int attrs4Index5 = 5;
    public static int attrs4Index6 = 6;
    public static int attrs4Index7 = 7;

	/**
	 * Ten entries, matching attrs1Index0 through attrs1Index9.
	 */
	public static int[] attrs1 = {
			2130968640,
			2130968641,
			2130968642,
			2130968643,
			2130968644,
			2130968645,
			2130968646,
			2130968647,
			2130968648,
			2130968649
	};
	
	public static int[] attrs2 = {
		2130969403,
		2130969407
	}, attrs3 = {
		2130969408
	}, attrs4 = {
			2130968708,
			2130968710,
			2130968713,
			2130969150,
			2130969574,
			2130969657,
			2130969658,
			2130969912
	};
	
    public static int arcAngle = R.styleable.ArcProgress_arc_angle;
    public static int bottomText = R.styleable.ArcProgress_arc_bottom_text;
    public static int bottomTextSize = R.styleable.ArcProgress_arc_bottom_text_size;
    /**
     * colorPalette is the whole ArcProgress array; the ArcProgress_ fields around it are positions
     * in it.
     */
    public static int[] colorPalette = R.styleable.ArcProgress;
    /**
     * pairIds and expandableTextView name the same array, and maxLines and
     * expandableTextViewMaxLines the same index.
     */
    public static int[] expandableTextView = R.styleable.ExpandableTextView;
    public static int expandableTextViewMaxLines = R.styleable.ExpandableTextView_maxLines;
    public static int finishedColor = R.styleable.ArcProgress_arc_finished_color;
    public static int max = R.styleable.ArcProgress_arc_max;
    public static int maxLines = R.styleable.ExpandableTextView_maxLines;
    public static int[] pairIds = R.styleable.ExpandableTextView;
    /**
     * premiumImage is the array that the premiumImage fields below index into.
     */
    public static int[] premiumImage = R.styleable.PremiumImage;
    public static int premiumImageBigSize = R.styleable.PremiumImage_bigSize;
    public static int premiumImageBorderColor = R.styleable.PremiumImage_borderColor;
    public static int premiumImageBorderWidth = R.styleable.PremiumImage_borderWidth;
    public static int premiumImageHasPremium = R.styleable.PremiumImage_hasPremium;
    public static int premiumImageRgbTier = R.styleable.PremiumImage_rgbTier;
    public static int premiumImageSmallCivMargin = R.styleable.PremiumImage_smallCivMargin;
    public static int premiumImageSmallSize = R.styleable.PremiumImage_smallSize;
    public static int premiumImageUserImageUrl = R.styleable.PremiumImage_userImageUrl;
    public static int progress = R.styleable.ArcProgress_arc_progress;
    public static int strokeWidth = R.styleable.ArcProgress_arc_stroke_width;
    public static int textColor = R.styleable.ArcProgress_arc_text_color;
    public static int textSize = R.styleable.ArcProgress_arc_text_size;
    public static int unfinishedColor = R.styleable.ArcProgress_arc_unfinished_color;
}
