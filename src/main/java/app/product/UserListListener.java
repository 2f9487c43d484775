/*
 * Callbacks a user list raises to its host: opening details, menus and fragments, sharing,
 * blocking and reporting a user, and changes to silence and ban status. UserItemViewModel and
 * UserListAdapter raise all of these except onItemSelected.
 */
package app.product;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.sylera.raf.data.model.User;
import com.sylera.raf.data.model.base.Item;

public interface UserListListener {
    void onUserDetails(User user);

    void openFragment(Fragment fragment);

    void onItemSelected(Item item);

    void onSilenceChanged(Boolean silenced);

    void onUnsilenceUser(int userId);

    void onUnbanClicked();

    void onUserStatusChanged(Boolean silenced, Boolean banned);

    void onUserMenu(View v, int userId, String username);

    void onShareUser(int userId, String username);

    void onBlockUser(int userId);

    void onReportUser(int userId);

    void onShareProfile(String username, String userImage);

    void onMoreClicked();
}
