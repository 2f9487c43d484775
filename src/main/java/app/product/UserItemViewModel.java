/*
 * Wraps one User as data-binding observables for a list row and turns clicks on the row into
 * UserListListener calls. The constructor copies the displayed values from the User once and
 * derives a few of them: a cover image that falls back to the small image, a website with its
 * scheme removed, a color shown only for premium users, and a flag for the viewer's own profile.
 * The unsilence, unban and follow actions change both the observable and the wrapped User.
 * Following updates the row at once, then sends the request and replaces inList with the server's
 * answer.
 */
package app.product;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import app.network.ApiErrorHandler;

import app.resources2.ThemeIds;

import app.ui.base.BaseViewModel;

import app.core.AppGraph;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.sylera.raf.data.model.User;
import com.sylera.raf.ui.image.ImageActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserItemViewModel extends BaseViewModel {

    /**
     * Action handlers write status changes back into this model as well as into the observables,
     * because the adapter builds a new view model from it on every bind.
     */
    private final User user;
    private final UserListListener listener;

    private final ObservableField fullName;
    private final ObservableField imageSmall;
    private final ObservableField timestamp;

    private final ObservableBoolean followsViewer;
    private final ObservableBoolean banned;
    private final ObservableBoolean isOwnProfile;
    private final ObservableBoolean inList;
    private final ObservableBoolean silenced;
    private final ObservableBoolean premium;
    private final ObservableBoolean tikEnabled;

    private final ObservableField imageLand;
    private final ObservableBoolean useSmallImage;
    private final ObservableInt serieCount;
    private final ObservableInt bookCount;
    private final ObservableInt movieCount;
    private final ObservableInt rgbTier;
    private final ObservableField overview;
    private final ObservableField selectedColor;
    private final ObservableInt commentCount;
    private final ObservableInt followerCount;
    private final ObservableInt followingCount;
    private final ObservableField websiteUrl;

    private final String username;
    private final ObservableList favorites;

    public UserItemViewModel(User userItem, UserListListener listener) {
        this.websiteUrl = new ObservableField();
        this.selectedColor = new ObservableField();
        this.silenced = new ObservableBoolean(false);
        this.premium = new ObservableBoolean();
        this.isOwnProfile = new ObservableBoolean(false);
        this.favorites = new ObservableArrayList();
        this.user = userItem;
        this.listener = listener;
        // A null favorites list leaves the observable list empty.
        if (user.getFavorites() != null) {
            favorites.addAll(user.getFavorites());
        }
        // Kept apart from the User so the unfollow dialog can title itself with it.
        this.username = user.getUsername();

        this.fullName = new ObservableField(user.getFullName());
        this.imageSmall = new ObservableField(user.getImageSm());
        this.timestamp = new ObservableField(user.getTimestamp());
        this.banned = new ObservableBoolean(user.getBanned());
        this.followsViewer = new ObservableBoolean(user.getFollowsViewer());

        // With no landscape image, the small image stands in as the cover, and useSmallImage
        // records that the cover is the small image.
        if (user.getImageLand() == null) {
            this.imageLand = new ObservableField(user.getImageSm());
            this.useSmallImage = new ObservableBoolean(true);
        } else {
            this.imageLand = new ObservableField(user.getImageLand());
            this.useSmallImage = new ObservableBoolean(false);
        }

        // silenced starts false and is set to true only here.
        if (user.getSilence()) {
            this.silenced.set(true);
        }
        this.tikEnabled = new ObservableBoolean(user.getTik());
        this.overview = new ObservableField(user.getOverview());

        this.movieCount = new ObservableInt(user.getMovieCount());
        this.serieCount = new ObservableInt(user.getSerieCount());
        this.bookCount = new ObservableInt(user.getBookCount());
        this.rgbTier = new ObservableInt(user.getRgbTier());
        this.premium.set(user.getHasPremium());
        // Non-premium users get a null color, so any color stored on their User is not exposed.
        if (user.getHasPremium()) {
            this.selectedColor.set(user.getSelectedColor());
        } else {
            this.selectedColor.set(null);
        }
        if (user.getWebsite() != null) {
            if (user.getWebsite().startsWith("http://")) {
                this.websiteUrl.set(user.getWebsite().substring(7));
            } else if (user.getWebsite().startsWith("https://")) {
                this.websiteUrl.set(user.getWebsite().substring(8));
            } else if (!user.getWebsite().isEmpty()) {
                this.websiteUrl.set(user.getWebsite());
            }
        }

        this.followerCount = new ObservableInt(user.getFollowerCount());
        this.followingCount = new ObservableInt(user.getFollowingCount());
        this.inList = new ObservableBoolean(user.getInList());
        this.commentCount = new ObservableInt(user.getCommentCount());

        // Marks the row as the viewer's own when the signed-in id from AppGraph equals this user's
        // id.
        if (AppGraph.getInstance().getUserId() == user.getId()) {
            this.isOwnProfile.set(true);
        }
    }

    public ObservableInt getCommentCount() {
        return commentCount;
    }

    public ObservableInt getFollowerCount() {
        return followerCount;
    }

    public ObservableInt getFollowingCount() {
        return followingCount;
    }

    public ObservableBoolean getFollowsViewer() {
        return followsViewer;
    }

    public ObservableField getFullName() {
        return fullName;
    }

    public ObservableBoolean getUseSmallImage() {
        return useSmallImage;
    }

    public ObservableBoolean getPremium() {
        return premium;
    }

    public ObservableField getImageLand() {
        return imageLand;
    }

    public ObservableField getImageSmall() {
        return imageSmall;
    }

    public ObservableBoolean getBanned() {
        return banned;
    }

    public ObservableBoolean getInList() {
        return inList;
    }

    public ObservableBoolean getIsOwnProfile() {
        return isOwnProfile;
    }

    public ObservableBoolean getSilenced() {
        return silenced;
    }

    public ObservableInt getMovieCount() {
        return movieCount;
    }

    public ObservableField getOverview() {
        return overview;
    }

    public ObservableInt getRgbTier() {
        return rgbTier;
    }

    public ObservableField getSelectedColor() {
        return selectedColor;
    }

    public ObservableInt getSerieCount() {
        return serieCount;
    }

    public ObservableBoolean getTikEnabled() {
        return tikEnabled;
    }

    public ObservableField getTimestamp() {
        return timestamp;
    }

    public ObservableField getWebsiteUrl() {
        return websiteUrl;
    }

    public void onProfileClick() {
        listener.onUserDetails(user);
    }

    public void onUserNameClick(View view) {
        this.listener.onUserMenu(view, this.user.getId(), this.user.getUsername());
    }

    /**
     * Clears the flag in the row and on the User, then reports the new value, which is always
     * false here.
     */
    public void onUnsilenceClick() {
        this.silenced.set(false);
        this.user.setInSilence(false);
        listener.onSilenceChanged(this.getSilenced().get());
    }

    public void onHideClick(View view) {
        listener.onUnsilenceUser(this.user.getId());
    }

    /**
     * Clears the ban in the row and on the User before telling the listener.
     */
    public void onUnbanClick(View view) {
        this.banned.set(false);
        this.user.setIsBanned(false);
        listener.onUnbanClicked();
    }

    public void onPrivateMessage() {
        listener.onShareUser(this.user.getId(), this.user.getUsername());
    }

    public void onOpenPhotos() {
        listener.onBlockUser(this.user.getId());
    }

    public void onReportClick() {
        listener.onReportUser(this.user.getId());
    }

    public void onShareProfile() {
        listener.onShareProfile(this.user.getUsername(), this.user.getImage());
    }

    /**
     * Opens the cover at full size, where it can be shared: the landscape image, or the small one
     * that stands in for it.
     */
    public void onCoverClick(View view) {
        Intent intent = new Intent(view.getContext(), ImageActivity.class);
        intent.putExtra("imageUrl", (String) imageLand.get());
        view.getContext().startActivity(intent);
    }

    public void onMoreClick() {
        listener.onMoreClicked();
    }

    /**
     * Button callbacks for the dialog in onFollowClick; neither uses the which argument.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void confirmToggle(DialogInterface dialog, int which) {
        toggleInList();
    }

    public void onFollowClick(View v) {
        if (this.inList.get()) {
            new AlertDialog.Builder(v.getContext()).setTitle("@" + this.username).setMessage(v.getContext().getString(ThemeIds.unfollowMessage)).setPositiveButton(v.getContext().getString(ThemeIds.unfollowConfirm), (dialog, which) -> UserItemViewModel.this.confirmToggle(dialog, which)).setNegativeButton(v.getContext().getString(ThemeIds.cancel), (dialog, which) -> UserItemViewModel.dismissDialog(dialog, which)).show();
        } else {
            toggleInList();
        }
    }

    /**
     * Updates the row before the request. If the user is in the list, followerCount drops by one
     * and inList becomes false; otherwise, for example, 10 followers become 11 and inList becomes
     * true. synchronized keeps two toggles on this instance from interleaving their read and flip.
     */
    private synchronized void toggleInList() {
        if (this.inList.get()) {
            this.followerCount.set(this.getFollowerCount().get() - 1);
        } else {
            this.followerCount.set(this.getFollowerCount().get() + 1);
        }
        this.inList.set(!this.inList.get());
        this.user.setInList(this.inList.get());

        // The same followUser call is sent in both directions. It runs on the io scheduler, its
        // result is handled on the main thread where the bound observables change, and the
        // subscription is kept in the base class's disposables.
        this.getDisposables().add(this.getDispatcher().followUser(this.user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {

                    @Override
                    protected void handleSuccess(Object response) {
                        handleResponse((ResponseBody) response);
                    }

                    // The server's is_inlist value overrides the flag that was set in advance, and
                    // followerCount keeps the value set before the request. A body that cannot be
                    // read or parsed is logged and leaves the earlier state in place.
                    protected void handleResponse(ResponseBody body) {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            JSONObject object = new JSONObject(body.string());
                            inList.set(object.getBoolean("is_inlist"));
                            user.setInList(object.getBoolean("is_inlist"));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public ObservableInt getBookCount() {
        return bookCount;
    }
}
