/*
 * Names string resource ids in non-final static fields, several of them aliases of one string;
 * community_following, inListLabel, loadingButtonText and toggleOnLabel all name
 * R.string.following.
 */
package app.resources2;

import com.sylera.raf.R;

public abstract class StringRes {

    /**
     * Button text by state: active gives sent, inactive send, idle follow and loading following.
     */
    public static int activeButtonText = R.string.sent;
    public static int cancel = R.string.cancel;
    public static int disable_account_confirm = R.string.disable_account_confirm;
    public static int disable_account_message = R.string.disable_account_message;
    public static int disable_account_title = R.string.disable_account_title;
    /**
     * In order, the stat formats are movies, series, books, posts, followers and following, which
     * is not the order of the fields.
     */
    public static int fifthStatFormat = R.string.count_followers;
    public static int firstStatFormat = R.string.count_movies;
    public static int fourthStatFormat = R.string.count_posts;
    public static int idleButtonText = R.string.follow;
    public static int inactiveButtonText = R.string.send;
    public static int inListLabel = R.string.following;
    public static int labelFormat = R.string.label_format;
    public static int loadingButtonText = R.string.following;
    public static int logout_confirm = R.string.log_out;
    public static int logout_message = R.string.logout_message;
    public static int notInListLabel = R.string.follow;
    public static int privacy_title = R.string.privacy_policy;
    /**
     * privacy_url and terms_url are string resources, so the links come from the resources, not
     * from code.
     */
    public static int privacy_url = R.string.privacy_url;
    public static int secondStatFormat = R.string.count_series;
    public static int settings_title = R.string.settings_title;
    public static int share_chooser_title = R.string.share_via;
    public static int share_message = R.string.share_message;
    public static int sixthStatFormat = R.string.count_following;
    public static int sortChipDefault = R.string.sort;
    public static int terms_title = R.string.terms_of_use;
    public static int terms_url = R.string.terms_url;
    public static int thirdStatFormat = R.string.count_books;
    /**
     * toggle_off_label and toggle_on_label give mute and unmute, while the camel-case
     * toggleOffLabel and toggleOnLabel give follow and following.
     */
    public static int toggle_off_label = R.string.mute;
    public static int toggle_on_label = R.string.unmute;
    public static int toggleOffLabel = R.string.follow;
    public static int toggleOnLabel = R.string.following;
    public static int blocked_users_title = R.string.pref_blocked_users;
    public static int change_password_title = R.string.pref_change_password;
    public static int contact_sent = R.string.contact_sent;
    public static int contact_title = R.string.pref_contact_us;
    public static int password_changed = R.string.password_changed;
    public static int community_following = R.string.following;
    public static int community_title = R.string.menu_community;
    public static int community_you = R.string.community_you;
    public static int home_title = R.string.menu_home;
    public static int home_type_limit = R.string.home_type_limit;
}
