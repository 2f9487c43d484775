/*
 * Gathers resource ids under app-specific names, mostly for strings but ending with styles. The
 * first six fields are integer literals named as they stand; the rest point at generated R
 * constants, and several names differ from their targets. All fields are public static and not
 * final, so any code can reassign them and none can serve as a switch case label.
 */
package app.resources2;

import com.sylera.raf.R;

public abstract class StringIds {

  /**
   * These values are fixed literals, so they do not follow R if resource ids are regenerated.
   */
  public static int id7f130010 = 2131951632;
   
   public static int id7f130129 = 2131951913;
   
   public static int id7f13012c = 2131951916;
   
   public static int id7f13012d = 2131951917;
   
   public static int id7f13013e = 2131951934;
   
   public static int id7f1302bd = 2131952317;

  /**
   * Names need not match targets: addToList points at follow, removeFromList at unfollow, and
   * menu_action at next.
   */
  public static int addToList = R.string.follow;
  public static int applyColor = R.string.apply;
  /**
   * author_format and authorFormat are two names for the same resource, R.string.by_author.
   */
  public static int author_format = R.string.by_author;
  public static int authorFormat = R.string.by_author;
  public static int borderColorTitle = R.string.border_color_title;
  /**
   * cancel and cancelRemove both resolve to R.string.cancel, so changing that text changes both
   * uses.
   */
  public static int cancel = R.string.cancel;
  public static int cancelRemove = R.string.cancel;
  public static int categoryPlaceholder = R.string.category;
  public static int chooseBorderColor = R.string.choose_border_color;
  public static int chooseImage = R.string.choose_image;
  public static int comment_count = R.string.count_comments;
  public static int confirm = R.string.confirm;
  /**
   * confirmRemove shows the remove text, while confirm has its own resource.
   */
  public static int confirmRemove = R.string.remove;
  public static int countFormat = R.string.count_selected;
  public static int deleteConfirmation = R.string.delete_confirmation;
  public static int deleteFailed = R.string.delete_failed;
  public static int editProfileTitle = R.string.edit_profile_title;
  public static int emptyNote = R.string.empty_note;
  /**
   * The exploreTab fields point at movies, series and books, resources separate from the
   * tab_movies, tab_series and tab_books used by the tab_ fields.
   */
  public static int exploreTabFirst = R.string.movies;
  public static int exploreTabSecond = R.string.series;
  public static int exploreTabThird = R.string.books;
  public static int exploreTitle = R.string.explore_title;
  public static int extra_info_format = R.string.extra_info_format;
  public static int fav_count = R.string.count_favorites;
  public static int fileTooLarge = R.string.file_too_large;
  public static int genericError = R.string.error_generic;
  public static int legalLinks = R.string.legal_links;
  public static int menu_action = R.string.next;
  public static int moreColors = R.string.more_colors;
  public static int nameFormat = R.string.name_format;
  public static int no_data = R.string.no_data;
  public static int orderPlaceholder = R.string.sort_by;
  public static int postListTitle = R.string.posts_title;
  public static int postMenuFirst = R.string.report;
  public static int postMenuFourth = R.string.share_post;
  public static int postMenuSecond = R.string.block_user;
  public static int postMenuThird = R.string.hide_post;
  public static int privacyText = R.string.privacy_policy;
  public static int privacyUrl = R.string.privacy_url;
  public static int purchaseProcessed = R.string.purchase_processed;
  public static int release_date_format = R.string.release_date_format;
  public static int releaseDatePicker = R.string.release_date;
  public static int removeBorderColor = R.string.remove_border_color;
  public static int removeFromList = R.string.unfollow;
  public static int removeImage = R.string.remove_image;
  public static int removeImageTitle = R.string.remove_image_title;
  public static int repliesCount = R.string.count_replies;
  public static int share = R.string.share;
  public static int subscriptionPeriod = R.string.subscription_period;
  public static int subscriptionPriceInfo = R.string.subscription_price_info;
  public static int supportUsTitle = R.string.support_us_title;
  public static int tab_first = R.string.tab_movies;
  public static int tab_second = R.string.tab_series;
  public static int tab_third = R.string.tab_books;
  public static int tosText = R.string.terms_of_use;
  public static int tosUrl = R.string.terms_url;
  public static int total_pages_format = R.string.total_pages_format;
  public static int tutorial_title = R.string.tutorial_title;
  /**
   * watch and watched map to watch counts, while watch_video and watched_video map to read counts.
   */
  public static int watch = R.string.count_want_to_watch;
  public static int watch_video = R.string.count_want_to_read;
  public static int watched = R.string.count_watched;
  public static int watched_video = R.string.count_read;
  /**
   * Style ids, not strings, despite the class they sit in.
   */
  public static int appTheme = R.style.AppTheme;
  public static int bottomSheetTheme = R.style.BottomSheetTheme;
  public static int fullScreenDialogTheme = R.style.FullScreenDialogTheme;
  public static int selectedTabAppearance = R.style.TabSelectedAppearance;
  public static int unselectedTabAppearance = R.style.TabUnselectedAppearance;
}
