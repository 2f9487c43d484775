/*
 * Callback that WishListViewModel.dispatchWishClick calls on its owner when a wish card is
 * clicked.
 */
package app.wish2;

import android.view.View;

import com.sylera.raf.data.model.Wish;

interface WishClickListener {
    void onWishClicked(View view, Wish wish);
}
