/*
 * Holds menu resource ids in non-final static fields; PROFILE_IMAGE_MENU is named like a constant
 * but can be assigned like the rest.
 */
package app.resources2;

import com.sylera.raf.R;

public abstract class MenuIds {

    public static int chatMenu = R.menu.chat;
    public static int editProfile = R.menu.edit_profile;
    public static int exploreMenu = R.menu.explore;
    public static int itemDetail = R.menu.item_detail;
    public static int menuPostAdd = R.menu.post_add;
    public static int PROFILE_IMAGE_MENU = R.menu.profile_image;
    public static int profileMenu = R.menu.profile;
    public static int searchMenu = R.menu.search;
    public static int contactUs = R.menu.contact_us;
}
