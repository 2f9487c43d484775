/*
 * Static helpers that write model values into Android views: they style text with spans, choose
 * colors, icons and backgrounds, load images and refill recycler adapters. Most text binders
 * measure their inputs and the strings they format from theme resources, then place medium-weight,
 * size and color spans at offsets taken from those lengths, so the resource formats and these
 * offsets have to change together. The two localized binders read the view's current locale and
 * compare the detail with the default detail held by the AppGraph singleton to choose both the
 * format and the span positions. Images load through Picasso, and the blurred path passes each
 * downloaded bitmap through BlurUtils before showing it.
 */
package app.ui.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseRecyclerAdapter;
import com.sylera.raf.data.model.Color;
import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import app.core.AppGraph;
import de.hdodenhof.circleimageview.CircleImageView;
import app.detail.CastAdapter;
import app.episodes.EpisodeAdapter;
import raf.explore.ItemListAdapter;
import app.resources2.ColorRes;
import app.resources2.DrawableRes;
import app.resources2.StringIds;
import app.resources2.ThemeIds;
import season.SeasonAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Util class with custom logic to insert data in views.
 */
public abstract class ViewBinders {

    /**
     * A null or zero rating shows the theme's no-rating text. Any other rating gets "/10"
     * appended, and only its digits are enlarged to 18 dp and set in medium weight, so 7 becomes
     * "7/10" with only "7" styled.
     */
    public static void bindRating(TextView ratingTextView, Integer rating) {
        String strRating = String.valueOf(rating);
        // The null test comes first because String.valueOf turns a null Integer into the text
        // "null".
        if (rating == null || strRating.isEmpty() || strRating.equals("0")) {
            String defaultText = ratingTextView.getContext().getString(ThemeIds.noRatingText);
            ratingTextView.setText(defaultText);
        } else {
            int ratingLength = strRating.length();
            strRating += "/10";
            SpannableString ratingSpannable = new SpannableString(strRating);
            ratingSpannable.setSpan(new AbsoluteSizeSpan(18, true), 0, ratingLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ratingSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, ratingLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // A transparent highlight keeps selection highlighting from tinting the styled text;
            // the other span binders set it the same way.
            ratingTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
            ratingTextView.setText(ratingSpannable);
        }
    }

    /**
     * Formats label and detail through BindingComponent, sets the label and the two characters
     * after it in medium weight, then appends a space and detailLabel in gray. The formatted
     * string must be at least label.length() + 2 long or setSpan throws; for the label "Cast" the
     * span covers indices 0 to 6.
     */
    public static void bindLabelWithDetail(TextView labelTextView, String label, String detail, int labelResId, String detailLabel) {
        Context context = labelTextView.getContext();
        String labelString = BindingComponent.formatLabel(label, detail, labelResId, context);

        int labelLength = label.length();
        SpannableString labelSpannable = new SpannableString(labelString);
        labelSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, labelLength + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString detailSpannable = new SpannableString(detailLabel);
        detailSpannable.setSpan(new ForegroundColorSpan(android.graphics.Color.GRAY), 0, detailLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        labelTextView.setText(TextUtils.concat(labelSpannable, " ", detailSpannable));
    }

    /**
     * The formatted title is set in medium weight over its first title.length() characters, which
     * match the title only when titleFormat begins with it; a space and the gray subtitle follow.
     */
    public static void bindTitleAndSubtitle(TextView textView, String title, String subtitle) {
        Context context = textView.getContext();
        textView.setTextColor(ContextCompat.getColor(context, ColorRes.defaultTextColor));
        String episode = textView.getContext().getString(ThemeIds.titleFormat, title);
        int titleLength = title.length();
        SpannableString episodeSpannable = new SpannableString(episode);
        episodeSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, titleLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString titleSpannable = new SpannableString(subtitle);
        titleSpannable.setSpan(new ForegroundColorSpan(android.graphics.Color.GRAY), 0, subtitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        textView.setText(TextUtils.concat(episodeSpannable, " ", titleSpannable));
    }

    public static void animateProgress(ProgressBar progressBar, int newProgress) {
        int currentProgress = progressBar.getProgress();
        // Progress is stored in thousandths: newProgress 3 animates the bar through setProgress
        // from its current value to 3000 over 200 ms.
        int targetProgress = newProgress * 1000;

        ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, targetProgress);
        animation.setDuration(200);
        animation.start();
    }

    public static void bindDetails(TextView textView, String date, int seasons, int duration, int episodeLikeCurrentEpisode) {
        Context context = textView.getContext();
        String details = BindingComponent.formatDetails(context, date, seasons, duration);
        // A runtime of zero shows only the formatted details; any other value is formatted by
        // TextFormatter and placed with the details into detailsWithRuntimeFormat.
        if (episodeLikeCurrentEpisode == 0) {
            textView.setText(details);
        } else {
            String parsedRuntime = TextFormatter.format(episodeLikeCurrentEpisode);
            String runtimeLabel = textView.getContext().getString(ThemeIds.detailsWithRuntimeFormat, details, parsedRuntime);
            textView.setText(runtimeLabel);
        }
    }

    /**
     * A null score returns without touching the view, so it keeps its earlier text. Otherwise
     * "/10" is appended and the original characters are enlarged and set in medium weight, as in
     * bindRating but with no zero check.
     */
    public static void bindScore(TextView scoreTextView, String score) {
        if (score == null) {
            return;
        }

        int scoreLength = score.length();
        score += "/10";
        SpannableString scoreSpannable = new SpannableString(score);
        scoreSpannable.setSpan(new AbsoluteSizeSpan(18, true), 0, scoreLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        scoreSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, scoreLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        scoreTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        scoreTextView.setText(scoreSpannable);
    }

    public static void bindHeadline(TextView headlineTextView, String headline) {
        /*
         * A multiline headline - first line of headline is colored
         */
        String[] headlineSplit = headline.split("\n");
        // Only the text before the first newline is colored, enlarged to 18 dp and set in medium
        // weight; with no newline, split returns one element and the whole headline is styled.
        int tmpHeadline = headlineSplit[0].length();
        SpannableString headlineSpan = new SpannableString(headline);
        headlineSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(headlineTextView.getContext(), ColorRes.defaultTextColor)), 0, tmpHeadline, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headlineSpan.setSpan(new AbsoluteSizeSpan(18, true), 0, tmpHeadline, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        headlineSpan.setSpan(new TypefaceSpan("sans-serif-medium"), 0, tmpHeadline, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        headlineTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        headlineTextView.setText(headlineSpan);
    }

    /**
     * Builds a label whose bold prefix depends on the locale and on whether detail is the default
     * detail, then appends a space and the gray detailLabel.
     */
    public static void bindLocalizedLabel(TextView labelTextView, String label, String detail, int labelResId, String detailLabel) {
        labelTextView.setTextColor(ContextCompat.getColor(labelTextView.getContext(), ColorRes.defaultTextColor));
        Locale locale;
        // From API 24 the first locale in the configuration's list is used; older versions read
        // the single deprecated locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = labelTextView.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = labelTextView.getContext().getResources().getConfiguration().locale;
        }

        int labelLength = label.length();
        int detailLength = detail.length();

        SpannableString labelSpannable;
        String labelString = null;

        // A detail equal to the app's default detail uses the plain format and keeps the bold
        // prefix at the label's length.
        if (AppGraph.getInstance().getDefaultDetail().equals(detail)) {
            labelString = BindingComponent.formatLabel(label, detail, labelResId, labelTextView.getContext());
        } else {
            if (!locale.getLanguage().equals("en")) {
                // Outside English the bold prefix is widened to take in the detail and two more
                // characters; for the label "Drama" and the detail "UK" it grows from 5 to 9.
                labelLength += detailLength + 2;
            }

            labelString = BindingComponent.formatLabelWithDetail(label, detail, null, labelResId, labelTextView.getContext());
        }

        // A null formatted string leaves the view unchanged.
        if (labelString == null) {
            return;
        }

        labelSpannable = new SpannableString(labelString);
        labelSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, labelLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        /*
         * In English, the detail inside the label is bolded as well; its position depends on the label type
         */
        if (locale.getLanguage().equals("en") && !AppGraph.getInstance().getDefaultDetail().equals(detail)) {
            // In English labelLength was not widened, so these offsets count from the end of the
            // bare label. Ids 0 to 2 start the detail 12 characters after it and other ids start
            // it 8 after, so for "Drama" and "UK" id 0 bolds indices 17 to 19. Id 9 bolds the last
            // detail.length() + 1 characters, which is 27 to 30 in a 30-character string. Each
            // range has to fit in labelString or setSpan throws.
            int start;
            int end;
            switch (labelResId) {
                case 0:
                case 1:
                case 2:
                    start = labelLength + 12;
                    end = start + detailLength;
                    break;
                case 9:
                    start = labelString.length() - detailLength - 1;
                    end = labelString.length();
                    break;
                default:
                    start = labelLength + 8;
                    end = start + detailLength;

            }
            labelSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        SpannableString detailSpannable = new SpannableString(detailLabel);
        detailSpannable.setSpan(new ForegroundColorSpan(android.graphics.Color.GRAY), 0, detailLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        labelTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        labelTextView.setText(TextUtils.concat(labelSpannable, " ", detailSpannable));
    }

    /**
     * shouldShowBadge is unboxed, so it must not be null, and false leaves the view's text
     * unchanged. When it is true, the plain prefix is followed by a space and the badge text in
     * the default color and medium weight.
     */
    public static void bindBadge(TextView badgeTextView, Boolean shouldShowBadge) {
        if (shouldShowBadge) {
            String lightThin = badgeTextView.getContext().getString(ThemeIds.badgePrefix);

            String newHBO = badgeTextView.getContext().getString(ThemeIds.badgeText);

            SpannableString hboSpannable = new SpannableString(newHBO);
            hboSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(badgeTextView.getContext(), ColorRes.defaultTextColor)), 0, newHBO.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hboSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, newHBO.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            badgeTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
            badgeTextView.setText(TextUtils.concat(lightThin, " ", hboSpannable));
        }
    }

    /**
     * Levels 1 to 3 pick the low, mid and high rating colors; any other level falls back to the
     * default text color.
     */
    public static void bindTextColor(TextView textView, int level) {
        int colorRes;
        switch (level) {
            case 1:
                colorRes = ColorRes.ratingLow;
                break;
            case 2:
                colorRes = ColorRes.ratingMid;
                break;
            case 3:
                colorRes = ColorRes.ratingHigh;
                break;
            default:
                colorRes = ColorRes.defaultTextColor;
        }
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    public static void bindSpannedText(TextView textView, String textInBold, String subText, String textNonBold) {
        SpannableString boldSpannable = new SpannableString(textInBold);
        // Medium weight covers the last subText.length() characters of textInBold, so subText must
        // not be longer than textInBold; for "Season 2" and "2" only index 7 is styled.
        boldSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), textInBold.length() - subText.length(), textInBold.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableString grayedSpannable = new SpannableString(textNonBold);
        grayedSpannable.setSpan(new ForegroundColorSpan(android.graphics.Color.GRAY), 0, textNonBold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        textView.setText(TextUtils.concat(boldSpannable, " ", grayedSpannable));
    }

    /**
     * Replaces the adapter's contents by clearing it and then adding every item. The adapter must
     * be a CastAdapter or null: with no adapter nothing happens, and any other adapter type throws
     * ClassCastException.
     */
    public static void setCastItems(RecyclerView recyclerView, List items) {
        BaseRecyclerAdapter adapter = (CastAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearItems();
            adapter.addAll(items);
        }
    }

    public static void loadImage(ImageView imageView, String imageUrl, boolean imageInBlackAndWhite) {
        // Null scale and radius make the blurred path use the BlurUtils defaults.
        loadImageWithOptions(imageView, imageUrl, imageInBlackAndWhite, null, null);
    }

    public static void loadBlurredImage(ImageView imageView, String imageUrl, boolean imageInBlackAndWhite) {
        // Shrinks the image to 20% and blurs with radius 25, the largest radius the blur intrinsic
        // accepts.
        loadImageWithOptions(imageView, imageUrl, imageInBlackAndWhite, 0.2f, 25.0f);
    }

    private static void loadImageWithOptions(ImageView imageView, String imageUrl, boolean imageInBlackAndWhite, Float scale, Float blurRadius) {
        // When imageInBlackAndWhite is true, the bitmap is loaded into a Target and blurred before
        // display; when it is false, Picasso loads it straight into the view. The scale and radius
        // are used only when both are non-null.
        if (imageInBlackAndWhite) {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    if (scale != null && blurRadius != null) {
                        imageView.setImageBitmap(BlurUtils.blurWithParams(imageView.getContext(), bitmap, scale, blurRadius));
                    } else {
                        imageView.setImageBitmap(BlurUtils.blurWithDefaults(imageView.getContext(), bitmap));
                    }
                }
                @Override
                public void onPrepareLoad(Drawable errorDrawable) {
                    // Picasso passes the placeholder drawable here before loading, so the view
                    // shows the placeholder color until the blurred bitmap arrives.
                    imageView.setImageDrawable(errorDrawable);
                }
                // A failed load leaves the placeholder in place.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }
            };
            // Picasso keeps only a weak reference to a Target, so storing it as the view's tag
            // keeps the anonymous target reachable until the load finishes; this also replaces any
            // earlier tag on the view.
            imageView.setTag(target);
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(ColorRes.placeholder)
                    .into(target);
        } else {
            Picasso.get()
                    .load(imageUrl)
                    .placeholder(ColorRes.placeholder)
                    .into(imageView);
        }
    }


    public static void bindText(TextView textView, String text) {
        textView.setText(text);
    }

    /**
     * Uses the same clear-then-add replacement as setCastItems, and needs a raf.explore
     * ItemListAdapter or no adapter.
     */
    public static void setExploreItems(RecyclerView recyclerView, List items) {
        BaseRecyclerAdapter adapter = (ItemListAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearItems();
            adapter.addAll(items);
        }
    }

    /**
     * Uses the same clear-then-add replacement, and needs a SeasonAdapter or no adapter.
     */
    public static void setSeasonItems(RecyclerView recyclerView, List items) {
        BaseRecyclerAdapter adapter = (SeasonAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearItems();
            adapter.addAll(items);
        }
    }

    /**
     * Uses the same clear-then-add replacement, and needs an EpisodeAdapter or no adapter.
     */
    public static void setEpisodeItems(RecyclerView recyclerView, List items) {
        BaseRecyclerAdapter adapter = (EpisodeAdapter) recyclerView.getAdapter();
        if (adapter != null) {
            adapter.clearItems();
            adapter.addAll(items);
        }
    }

    public static void styleButton(Button button, boolean isSelectedTab) {
        // Selected tabs get the selected text appearance and the primary background; the others
        // get the unselected appearance and the secondary background.
        if (isSelectedTab) {
            TextViewCompat.setTextAppearance(button, StringIds.selectedTabAppearance);
            button.setBackgroundResource(DrawableRes.primaryButtonBackground);
        } else {
            TextViewCompat.setTextAppearance(button, StringIds.unselectedTabAppearance);
            button.setBackgroundResource(DrawableRes.secondaryButtonBackground);
        }
    }

    public static void setFontWeight(TextView header, boolean isLightText) {
        Typeface typeface;
        // A light header uses regular sans-serif, and any other header uses sans-serif-medium,
        // both in the normal style.
        if (isLightText == true) {
            typeface = Typeface.create("sans-serif", Typeface.NORMAL);
        } else {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        header.setTypeface(typeface);
    }

    /**
     * Returns the indeterminate drawable of the theme's small progress bar style. resolveAttribute
     * runs without resolving references, so outValue.data holds the style's resource id, which
     * obtainStyledAttributes then reads; the TypedArray is recycled after the single lookup.
     */
    private static Drawable loadProgressDrawable(Context context) {
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.progressBarStyleSmall, outValue, false);
        int[] attribute = new int[]{android.R.attr.indeterminateDrawable};
        TypedArray array = context.obtainStyledAttributes(outValue.data, attribute);
        Drawable progressDrawable = array.getDrawable(0);
        array.recycle();
        return progressDrawable;
    }


    public static void setItems(RecyclerView recyclerView, List items) {
        // Handles two ItemListAdapter classes from different packages. An app.raf adapter is used
        // directly and anything else is cast to the raf.explore one, so a third adapter type
        // throws ClassCastException, while no adapter falls through to the else branch and does
        // nothing.
        if (recyclerView.getAdapter() instanceof app.raf.ItemListAdapter) {
            BaseRecyclerAdapter adapter = (app.raf.ItemListAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.clearItems();
                adapter.addAll(items);
            }
        } else {
            BaseRecyclerAdapter adapter = (ItemListAdapter) recyclerView.getAdapter();
            if (adapter != null) {
                adapter.clearItems();
                adapter.addAll(items);
            }
        }
    }

    public static void bindColonLabel(TextView colonTextView, String label) {
        String[] labelSplit = label.split(":");
        int tmpDetail = labelSplit[0].length();
        int tmpHeadline = labelSplit[1].length();
        SpannableString headlineSpan = new SpannableString(label);
        // Colors the text after the first colon, skipping the colon and the character after it:
        // "Genre: Drama" splits into "Genre" and " Drama", so indices 7 to 12 cover "Drama". The
        // label needs a colon with text after it or labelSplit[1] throws, and any text after a
        // second colon is not counted.
        headlineSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(colonTextView.getContext(), ColorRes.labelColor)), tmpDetail + 2, tmpDetail + tmpHeadline + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        colonTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        colonTextView.setText(headlineSpan);
    }

    public static void bindBorderColor(CircleImageView imageView, Color color) {
        // A null color falls back to the default border color resource.
        if (color == null) {
            imageView.setBorderColor(ContextCompat.getColor(imageView.getContext(), ColorRes.borderDefault));
        } else {
            imageView.setBorderColor(color.argb());
        }
    }

    public static void bindLocalizedTitle(TextView titleTextView, String titleLabel, String detail, String aka, int labelResId, String detailLabel) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = titleTextView.getContext().getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = titleTextView.getContext().getResources().getConfiguration().locale;
        }

        int labelLength = titleLabel.length();
        int detailLength = detail.length();

        String labelString = null;

        // Follows bindLocalizedLabel, except that when detail is the default detail, aka is
        // formatted in its place.
        if (AppGraph.getInstance().getDefaultDetail().equals(detail)) {
            labelString = BindingComponent.formatLabel(titleLabel, aka, labelResId, titleTextView.getContext());
        } else {
            if (!locale.getLanguage().equals("en")) {
                labelLength += detailLength + 2;
            }
            labelString = BindingComponent.formatLabelWithDetail(titleLabel, detail, aka, labelResId, titleTextView.getContext());
        }

        SpannableString labelSpannable = new SpannableString(labelString);
        labelSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, labelLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        if (locale.getLanguage().equals("en") && !AppGraph.getInstance().getDefaultDetail().equals(detail)) {
            int start;
            // The English bold detail starts 13 characters after the title for ids 6 to 8 and 11
            // after for other ids; for the title "Lost" and the detail "US", id 6 bolds indices 17
            // to 19.
            switch (labelResId) {
                case 6:
                case 7:
                case 8:
                    start = labelLength + 13;
                    break;
                default:
                    start = labelLength + 11;
                    break;
            }
            int end = start + detailLength;
            labelSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        SpannableString detailSpannable = new SpannableString(detailLabel);
        detailSpannable.setSpan(new ForegroundColorSpan(android.graphics.Color.GRAY), 0, detailLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleTextView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        titleTextView.setText(TextUtils.concat(labelSpannable, " ", detailSpannable));
    }

    public static void setStatusIcon(ImageButton imageButton, String watchStatus) {
        Context context = imageButton.getContext();
        // A null status shows the default icon on its own background. "ed" shows the ed icon, and
        // any other status shows the ing icon, both on the circle background, and all three cases
        // apply the same tint.
        if (watchStatus == null) {
            imageButton.setImageResource(DrawableRes.defaultIcon);
            imageButton.setBackground(ContextCompat.getDrawable(context, DrawableRes.iconBackground));
            imageButton.setColorFilter(ContextCompat.getColor(context, ColorRes.iconTint));

        } else if (watchStatus.equals("ed")) {
            imageButton.setImageResource(DrawableRes.edIcon);
            imageButton.setBackground(ContextCompat.getDrawable(context, DrawableRes.circleBackground));
            imageButton.setColorFilter(ContextCompat.getColor(context, ColorRes.iconTint));
        } else {
            imageButton.setImageResource(DrawableRes.ingIcon);
            imageButton.setBackground(ContextCompat.getDrawable(context, DrawableRes.circleBackground));
            imageButton.setColorFilter(ContextCompat.getColor(context, ColorRes.iconTint));
        }
    }

    public static void loadImagePlain(ImageView imageView, String imageUrl) {
        // A null URL returns early, so the view keeps its previous image.
        if (imageUrl == null) {
            return;
        }
        Picasso.get()
                .load(imageUrl)
                .placeholder(ColorRes.placeholder)
                .into(imageView);
    }

    public static void loadImageOrPlaceholder(ImageView imageView, String url) {
        // A null URL shows the placeholder icon directly, instead of the placeholder color Picasso
        // shows while loading.
        if (url == null) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.getContext(), DrawableRes.placeholderIcon));
        } else {
            Picasso.get()
                    .load(url)
                    .placeholder(ColorRes.placeholder)
                    .into(imageView);
        }
    }

    public static void bindSuffixText(TextView textView, String showTypeSpan1, String showTypeSpan2, Integer showType) {
        String suffix = showTypeSpan1;
        // A null showType leaves the text unchanged. Type 1 appends " - " and, when present, the
        // second span, giving "Series - Ended"; other types show the first span alone.
        if (showType == null) {
            return;
        }
        if (showType == 1) {
            suffix = showTypeSpan1 + " - ";
            if (showTypeSpan2 != null) {
                suffix += showTypeSpan2;
            }
        }
        textView.setText(suffix);
    }

    public static void setButtonLabel(MaterialButton addButton, String watchStatus, int ingButtonType, boolean isAdded) {
        String buttonLabel;
        Drawable buttonIcon;
        // While isAdded is true the button shows a spinning progress icon: if its icon is not
        // already animatable, the theme's small progress drawable and the loading text replace it,
        // and the animation is started in both cases.
        if (isAdded) {
            Drawable icon = addButton.getIcon();
            if (!(icon instanceof Animatable)) {
                icon = loadProgressDrawable(addButton.getContext());
                String text = addButton.getContext().getString(ThemeIds.loadingText);
                addButton.setText(text);
                addButton.setIcon(icon);
            }
            Animatable animatable = (Animatable) icon;
            animatable.start();
        } else {
            // With no status the button shows the no-status label and the default icon.
            if (watchStatus == null) {
                buttonLabel = addButton.getContext().getString(ThemeIds.noStatusLabel);
                buttonIcon = ContextCompat.getDrawable(addButton.getContext(), DrawableRes.defaultIcon);
                addButton.setText(buttonLabel);
                addButton.setIcon(buttonIcon);
            } else {
                // Type 2 buttons use alternate labels for "ing", "ed" and "will", and "will" and
                // "half" reuse the ing icon; an unmatched status leaves the button as it was.
                switch (watchStatus) {
                    case "ing":
                        if (ingButtonType == 2) {
                            buttonLabel = addButton.getContext().getString(ThemeIds.ingLabelType2);
                        } else {
                            buttonLabel = addButton.getContext().getString(ThemeIds.ingLabel);
                        }
                        buttonIcon = ContextCompat.getDrawable(addButton.getContext(), DrawableRes.ingIcon);
                        addButton.setText(buttonLabel);
                        addButton.setIcon(buttonIcon);
                        break;
                    case "ed":
                        if (ingButtonType == 2) {
                            buttonLabel = addButton.getContext().getString(ThemeIds.edLabelType2);
                        } else {
                            buttonLabel = addButton.getContext().getString(ThemeIds.edLabel);
                        }
                        buttonIcon = ContextCompat.getDrawable(addButton.getContext(), DrawableRes.edIcon);
                        addButton.setText(buttonLabel);
                        addButton.setIcon(buttonIcon);
                        break;
                    case "will":
                        if (ingButtonType == 2) {
                            buttonLabel = addButton.getContext().getString(ThemeIds.willLabelType2);
                        } else {
                            buttonLabel = addButton.getContext().getString(ThemeIds.willLabel);
                        }
                        buttonIcon = ContextCompat.getDrawable(addButton.getContext(), DrawableRes.ingIcon);
                        addButton.setText(buttonLabel);
                        addButton.setIcon(buttonIcon);
                        break;
                    case "half":
                        buttonLabel = addButton.getContext().getString(ThemeIds.halfLabel);
                        buttonIcon = ContextCompat.getDrawable(addButton.getContext(), DrawableRes.ingIcon);
                        addButton.setText(buttonLabel);
                        addButton.setIcon(buttonIcon);
                        break;
                }
            }
        }
    }

    public static void bindCount(TextView textView, int count, int stringLabelId) {
        String countNumberString = TextFormatter.format(count);
        String label;
        // Ids 0 to 2 each pick one of three count formats; any other id leaves the view unchanged.
        switch (stringLabelId) {
            case 0:
                label = textView.getContext().getString(ThemeIds.countLabelZero, countNumberString);
                textView.setText(label);
                break;
            case 1:
                label = textView.getContext().getString(ThemeIds.countLabelOne, countNumberString);
                textView.setText(label);
                break;
            case 2:
                label = textView.getContext().getString(ThemeIds.countLabelTwo, countNumberString);
                textView.setText(label);
                break;
        }
    }

    public static void styleTagButton(Button button, Color color) {
        // Builds a pill-shaped background with a fill from color.argb(46), a 1-pixel stroke from
        // color.argb(76) and a 360-pixel corner radius, which GradientDrawable limits to half the
        // shorter side. The text uses color.rgb(), so color must not be null.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color.argb(46));
        background.setStroke(1, color.argb(76));
        background.setCornerRadius(360);
        background.setShape(GradientDrawable.RECTANGLE);

        button.setBackground(background);
        button.setTextColor(color.rgb());
    }

    public static void setPlayIcon(ImageButton playButton, int playStatus) {
        // Status 2 shows the pause icon; any other value shows the play icon.
        if (playStatus == 2) {
            playButton.setImageResource(DrawableRes.pauseIcon);
        } else {
            playButton.setImageResource(DrawableRes.playIcon);
        }
    }

    public static void bindFormattedText(TextView textView, String episode, String name, int seasonNumber, int episodeNumber, String duration) {
        String textToFormat = textView.getContext().getString(ThemeIds.episodeFormat, episode, name, seasonNumber, episodeNumber);
        int episodeLength = episode.length();
        int nameLength = name.length();

        String seasonNumberString = String.valueOf(seasonNumber);
        String episodeNumberString = String.valueOf(episodeNumber);
        int seasonNumberLength = seasonNumberString.length();
        int episodeNumberLength = episodeNumberString.length();

        SpannableString textSpannable = new SpannableString(textToFormat);
        // The first span covers episode.length() characters from the start, which match the
        // episode only when episodeFormat begins with it.
        textSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, episodeLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The start offset assumes episodeFormat has exactly five literal characters around the
        // name and the two numbers. For example, name "Pilot", season 1 and episode 1 start the
        // span 12 characters before the end. Its end is exclusive, so the duration appended below
        // does not take the style.
        textSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), textToFormat.length() - nameLength - seasonNumberLength - episodeNumberLength - 5, textToFormat.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The duration is appended after a space, in gray and outside both medium spans.
        SpannableString durationSpannable = new SpannableString(duration);
        durationSpannable.setSpan(new ForegroundColorSpan(android.graphics.Color.GRAY), 0, duration.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        textView.setText(TextUtils.concat(textSpannable, " ", durationSpannable));
    }

    public static void bindHighlightedTitle(TextView textView, String text, int titleResId) {
        // Styles the first title.length() characters of text, where title is titleResId formatted
        // by TextFormatter, in medium weight, the default color and 16 dp. The text must be at
        // least that long or setSpan throws.
        String title = TextFormatter.format(titleResId);
        int length = title.length();
        SpannableString titleSpannable = new SpannableString(text);
        titleSpannable.setSpan(new TypefaceSpan("sans-serif-medium"), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        titleSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), ColorRes.defaultTextColor)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleSpannable.setSpan(new AbsoluteSizeSpan(16, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setHighlightColor(android.graphics.Color.TRANSPARENT);
        textView.setText(titleSpannable);
    }
}
