/*
 * Callbacks an item detail layout or view model fires for taps and loading events;
 * ItemDetailFragment implements each one by showing sheets, pushing screens or rebinding the item.
 */
package app.detail;

import android.view.View;

import com.sylera.raf.data.model.Category;
import com.sylera.raf.data.model.base.Item;

import java.util.List;

public interface ItemDetailListener {

    void onPostsClicked();
    void onItemRatingRequested(View v, Item item);

    void onTrailerClicked(String id);
    void onMediaClicked(int position);
    void onReleaseDateClicked(View v, boolean isAdd);

    void onEditCommentClicked();
    void onRatingClicked(View v, int rating, int total);
    void onCommentMenuClicked();
    void onCategoriesLoaded(List<Category> categories);
    void onAuthorClicked(int type, String id);
    void onRatingDialogRequested(String type, int value, String o);
    void onCommentButtonClicked();
    void onItemRefreshed(Item item);

    void onAddToListToggled(View v, boolean b);
}
