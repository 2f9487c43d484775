/*
 * Names drawable resource ids used across the UI, with many aliases of one drawable: ic_tick alone
 * sits behind ic_tick, ic_tik, selectedIcon, tick and tikIcon. The ids are kept in non-final
 * static fields, so the value read is whatever was last assigned.
 */
package app.resources2;

import com.sylera.raf.R;

public abstract class DrawableRes {

    public static int arrowDown = R.drawable.ic_arrow_down;
    /**
     * badge_icon, badgeIcon, indicator, startIcon, statusIcon and titleBadge all give ic_badge.
     */
    public static int badge_icon = R.drawable.ic_badge;
    public static int badgeIcon = R.drawable.ic_badge;
    /**
     * The active and filled bookmarks name ic_bookmark_on, and the inactive and outline ones name
     * ic_bookmark_off.
     */
    public static int bookmarkActive = R.drawable.ic_bookmark_on;
    public static int bookmarkFilled = R.drawable.ic_bookmark_on;
    public static int bookmarkInactive = R.drawable.ic_bookmark_off;
    public static int bookmarkOutline = R.drawable.ic_bookmark_off;
    /**
     * buttonIcon and icAddPerson both give ic_add.
     */
    public static int buttonIcon = R.drawable.ic_add;
    public static int circleBackground = R.drawable.bg_circle;
    /**
     * defaultIcon, edIcon and ingIcon give the none, done and progress status drawables.
     */
    public static int defaultIcon = R.drawable.ic_status_none;
    public static int detailIcon = R.drawable.ic_detail;
    public static int edIcon = R.drawable.ic_status_done;
    public static int flagIcon = R.drawable.ic_flag;
    public static int ic_notification = R.drawable.ic_notification;
    public static int ic_tick = R.drawable.ic_tick;
    public static int ic_tik = R.drawable.ic_tick;
    public static int icAddPerson = R.drawable.ic_add;
    public static int iconBackground = R.drawable.bg_icon;
    public static int indicator = R.drawable.ic_badge;
    public static int ingIcon = R.drawable.ic_status_progress;
    public static int likeActive = R.drawable.ic_like_on;
    public static int likeInactive = R.drawable.ic_like_off;
    public static int menuActive = R.drawable.ic_menu_on;
    public static int menuInactive = R.drawable.ic_menu_off;
    public static int navigationIcon = R.drawable.ic_navigation;
    public static int pauseIcon = R.drawable.ic_pause;
    public static int placeholderIcon = R.drawable.placeholder_image;
    public static int playIcon = R.drawable.ic_play;
    public static int premiumBadge = R.drawable.ic_premium;
    public static int primaryButtonBackground = R.drawable.bg_button_primary;
    public static int ratedIcon = R.drawable.ic_rated;
    public static int secondaryButtonBackground = R.drawable.bg_button_secondary;
    public static int selectedBorder = R.drawable.bg_selected_border;
    public static int selectedIcon = R.drawable.ic_tick;
    public static int startIcon = R.drawable.ic_badge;
    public static int statusIcon = R.drawable.ic_badge;
    /**
     * switch_bg_on and switch_normal give the on and off switch backgrounds.
     */
    public static int switch_bg_on = R.drawable.bg_switch_on;
    public static int switch_normal = R.drawable.bg_switch_off;
    public static int themeIconDark = R.drawable.ic_theme_dark;
    public static int themeIconLight = R.drawable.ic_theme_light;
    public static int tick = R.drawable.ic_tick;
    /**
     * There are three separate tier drawables: default, one and two.
     */
    public static int tierBadgeDefault = R.drawable.ic_tier_default;
    public static int tierBadgeOne = R.drawable.ic_tier_one;
    public static int tierBadgeTwo = R.drawable.ic_tier_two;
    public static int tikIcon = R.drawable.ic_tick;
    public static int titleBadge = R.drawable.ic_badge;
    public static int unratedIcon = R.drawable.ic_unrated;
}
