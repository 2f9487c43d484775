/*
 * Backs one row of the blocked-users list with observable values that the row's layout binds to.
 * The constructor reads the username, full name, small image URL and tik flag from the BaseUser
 * once. onUserClicked hands the user to the listener. onClick asks the server to unblock or block
 * the user, choosing by subtitleVisible, and flips that flag only after a successful answer.
 */
package app.profile;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.network.ApiClient;
import app.network.ApiErrorHandler;

import com.sylera.raf.data.model.base.BaseUser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * One row of the blocked users (item_user_blocked): avatar, username, full name with the verified
 * badge, and a button that unblocks the user, or blocks them again. The button's state changes when
 * the server has answered.
 */
public class ViewModelHandler {

    /**
     * Receives the row's user when the row itself is tapped; the block button goes through onClick
     * instead.
     */
    public interface Listener {
        void onUserOpened(BaseUser user);
    }

    private final BaseUser user;
    private final Listener listener;
    private final ObservableField<String> title;
    private final ObservableField<String> badge;
    private final ObservableField<String> imageUrl;
    private final ObservableBoolean iconVisible;
    /**
     * Starts true, so each row first treats its user as blocked and offers to unblock.
     */
    private final ObservableBoolean subtitleVisible = new ObservableBoolean(true);

    public ViewModelHandler(BaseUser user, Listener listener) {
        this.user = user;
        this.listener = listener;
        title = new ObservableField<>(user.getUsername());
        badge = new ObservableField<>(user.getFullName());
        imageUrl = new ObservableField<>(user.getImageSm());
        // Boolean.TRUE.equals makes a null tik count as false instead of failing on unboxing.
        iconVisible = new ObservableBoolean(Boolean.TRUE.equals(user.getTik()));
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getBadge() {
        return badge;
    }

    public ObservableField<String> getImageUrl() {
        return imageUrl;
    }

    public ObservableBoolean getIconVisible() {
        return iconVisible;
    }

    /**
     * True while the user is blocked.
     */
    public ObservableBoolean getSubtitleVisible() {
        return subtitleVisible;
    }

    public void onUserClicked() {
        listener.onUserOpened(user);
    }

    public void onClick(View view) {
        // Read before the request so the answer flips from the state that chose the request. If it
        // is true, unblockUser is sent, a success sets it to false, and the next tap then sends
        // blockUser.
        boolean blocked = subtitleVisible.get();
        (blocked ? ApiClient.getAuthService().unblockUser(user.getId()) : ApiClient.getAuthService().blockUser(user.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                        // A failed request leaves the flag unchanged, so the button still offers
                        // the same action.
                        subtitleVisible.set(!blocked);
                    }
                });
    }
}
