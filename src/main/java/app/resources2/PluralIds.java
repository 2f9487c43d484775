/*
 * Plural resource ids: commentCount and comments share R.plurals.comments, and item_count and
 * itemCount share R.plurals.items.
 */
package app.resources2;

import com.sylera.raf.R;

public abstract class PluralIds {

    public static int commentCount = R.plurals.comments;
    public static int comments = R.plurals.comments;
    public static int item_count = R.plurals.items;
    public static int itemCount = R.plurals.items;
    public static int likeCount = R.plurals.likes;
}
