/*
 * Shows a circular user image with a smaller circular badge, both from a layout inflated as this
 * view's children. The constructor reads sizes, margin, border and tier values from attributes.
 * onFinishInflate then finds the two images, sizes them and creates the badge's oval background.
 * The setters for border color, premium state and tier, and for a non-null image URL, use those
 * images, so they need onFinishInflate to have run first.
 */
package com.sylera.raf.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.LayoutIds;
import app.resources2.StyleableIds;
import app.resources2.ViewIds;
import util.DimensionUtils;

public class PremiumImage extends RelativeLayout {
    /**
     * Large image; null until onFinishInflate.
     */
    private CircleImageView bigCiv;
    /**
     * Border width in pixels from attributes; 0 keeps the layout's own width.
     */
    private final int borderWidth;
    private int borderColor;
    /**
     * Badge tier: 1 and 2 select their own badge images, and any other value the default.
     */
    private int rgbTier;
    /**
     * Oval filled with the border color and used as the badge's background.
     */
    private GradientDrawable smallCivBackground;
    private final int smallCivMargin;
    private CircleImageView smallCiv;
    private final int bigSize;
    private final int smallSize;
    private String userImageUrl;
    private boolean hasPremium;

    public PremiumImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Pixel sizes default to 0 when an attribute is absent, and the border color to the app's
        // default border color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.premiumImage, 0, 0);

        try {
            smallSize = typedArray.getDimensionPixelSize(StyleableIds.premiumImageSmallSize, 0);
            bigSize = typedArray.getDimensionPixelSize(StyleableIds.premiumImageBigSize, 0);
            smallCivMargin = typedArray.getDimensionPixelSize(StyleableIds.premiumImageSmallCivMargin, 0);
            userImageUrl = typedArray.getString(StyleableIds.premiumImageUserImageUrl);
            hasPremium = typedArray.getBoolean(StyleableIds.premiumImageHasPremium, false);
            borderWidth = typedArray.getDimensionPixelSize(StyleableIds.premiumImageBorderWidth, 0);

            borderColor = typedArray.getColor(StyleableIds.premiumImageBorderColor,
                    ContextCompat.getColor(context, ColorRes.defaultBorderColor));

            rgbTier = typedArray.getInteger(StyleableIds.premiumImageRgbTier, 0);

        } finally {
            // Recycled in finally so the array is returned even when a read throws.
            typedArray.recycle();
        }

        // Children are added now, but the image fields are filled only in onFinishInflate.
        inflateLayout(context);
    }

    public CircleImageView getBigCiv() {
        return bigCiv;
    }

    public int getBigSize() {
        return bigSize;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getRgbTier() {
        return rgbTier;
    }

    public CircleImageView getSmallCiv() {
        return smallCiv;
    }

    public GradientDrawable getSmallCivBackground() {
        return smallCivBackground;
    }

    public int getSmallCivMargin() {
        return smallCivMargin;
    }

    public int getSmallSize() {
        return smallSize;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bigCiv = findViewById(ViewIds.bigCiv);

        ViewGroup.LayoutParams layoutParams = bigCiv.getLayoutParams();
        // Square of bigSize pixels; with no attribute this is 0.
        layoutParams.height = layoutParams.width = bigSize;

        if (borderWidth != 0) {
            bigCiv.setBorderWidth(borderWidth);
        }

        bigCiv.setLayoutParams(layoutParams);

        smallCiv = findViewById(ViewIds.smallCiv);

        // The cast holds because children of this RelativeLayout get margin-capable params.
        ViewGroup.MarginLayoutParams smallLayoutParams = (ViewGroup.MarginLayoutParams) smallCiv.getLayoutParams();
        smallLayoutParams.height = smallLayoutParams.width = smallSize;

        if (smallCivMargin != 0) {
            // Only the right and bottom margins are set, so the badge sits in from those edges.
            smallLayoutParams.setMargins(0, 0,
                    smallCivMargin, smallCivMargin);
        }

        smallCiv.setLayoutParams(smallLayoutParams);

        // Created here but colored only by setBorderColor.
        smallCivBackground = new GradientDrawable();
        smallCivBackground.setShape(GradientDrawable.OVAL);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        // One color serves both the large image's border and the badge background.
        bigCiv.setBorderColor(borderColor);

        smallCivBackground.setColor(borderColor);
        smallCiv.setBackground(smallCivBackground);
    }

    private void inflateLayout(Context context) {
        inflate(context, LayoutIds.premiumImage, this);
    }

    public void setHasPremium(boolean hasPremium) {
        this.hasPremium = hasPremium;
        // Premium shows the badge and sets the large border to 2 dp, overriding the attribute
        // width.
        if (hasPremium) {
            smallCiv.setVisibility(View.VISIBLE);

            bigCiv.setBorderWidth(DimensionUtils.dpToPx(getContext(), 2));
        } else {
            smallCiv.setVisibility(View.GONE);

            // Without an attribute width the border drops to 1 dp; with one, the current width is
            // kept. Example: with no attribute, true then false gives 2 dp, then 1 dp.
            if (this.borderWidth == 0) {
                bigCiv.setBorderWidth(DimensionUtils.dpToPx(getContext(), 1));
            }
        }

    }

    public void setRgbTier(int rgbTier) {
        int drawable = DrawableRes.tierBadgeDefault;
        // Example: 2 selects the second tier badge, while 0 or 5 selects the default.
        if (rgbTier == 1) {
            drawable = DrawableRes.tierBadgeOne;
        } else if (rgbTier == 2) {
            drawable = DrawableRes.tierBadgeTwo;
        }

        smallCiv.setImageDrawable(
                ContextCompat.getDrawable(getContext(), drawable));

        this.rgbTier = rgbTier;
    }

    public void setSmallCiv(CircleImageView smallCiv) {
        // Only replaces the reference; later setters act on the given view rather than on the
        // inflated child.
        this.smallCiv = smallCiv;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
        // A null URL is stored but leaves the shown image as it is. Otherwise Picasso loads the
        // URL into the large image, showing the placeholder until the image arrives.
        if (userImageUrl != null) {
            Picasso.get()
                    .load(userImageUrl).placeholder(ColorRes.imagePlaceholder).into(bigCiv);
        }
    }

}
