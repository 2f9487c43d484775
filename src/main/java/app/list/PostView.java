/*
 * Screen contract for showing messages and adding a post locally, plus pin-state callbacks.
 */
package app.list;

import app.feed.post.PinStateListener;

import com.sylera.raf.data.model.post.ResponsePost;

interface PostView extends PinStateListener {
    void showMessage(String message);

    void addPostLocally(ResponsePost.Post post, Integer position);

}
