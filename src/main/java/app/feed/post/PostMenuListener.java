/*
 * Receives the tapped option view, whose tag holds the option text.
 */
package app.feed.post;

import android.view.View;

public interface PostMenuListener {
    void onMenuItemClick(View view);
}
