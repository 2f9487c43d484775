/*
 * Backs one user row through data-binding observables copied from a BaseUser when the presenter is
 * built. Clicking the row opens the profile through UserActionListener unless the row is the
 * viewer's own. The more button toggles inList, behind a confirm dialog when it is already set and
 * at once otherwise. The toggle changes the model and observable first, calls followUser, and
 * undoes the change if the request fails.
 */
package app.follow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.core.AppGraph;
import app.resources2.ThemeIds;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.base.BaseUser;

public class UserItemPresenter {

    public interface UserActionListener {

        void onUserOpened(BaseUser user);
    }

    private final ObservableBoolean inList;

    private final ObservableBoolean follows;

    private final ObservableBoolean tik;

    private final ObservableBoolean premium;

    private final ObservableBoolean hasFavorite;

    private final ObservableBoolean showExtras;

    private final ObservableBoolean isSelf;

    private final ObservableField color;

    private final ObservableInt rgbTier;

    private final ObservableField imageSm;

    private final ObservableField fullName;

    private final ObservableInt hasComment;

    private final ObservableInt hasRating;

    private final ObservableField username;

    private final BaseUser user;

    private final UserActionListener listener;

    /**
     * Only when compact are showExtras and the comment, rating and favorite values filled;
     * otherwise they keep their defaults of false and 0.
     */
    public UserItemPresenter(BaseUser user, boolean compact, UserActionListener listener) {
        this.inList = new ObservableBoolean(false);
        this.color = new ObservableField();
        this.premium = new ObservableBoolean();
        this.hasComment = new ObservableInt();
        this.hasRating = new ObservableInt();
        this.rgbTier = new ObservableInt();
        this.hasFavorite = new ObservableBoolean();
        this.showExtras = new ObservableBoolean();
        this.user = user;
        this.listener = listener;
        this.username = new ObservableField(user.getUsername());
        this.imageSm = new ObservableField(user.getImageSm());
        this.fullName = new ObservableField(user.getFullName());
        this.follows = new ObservableBoolean(user.getFollowsViewer());
        // A null inList on the model leaves the observable at false.
        if (user.getInList() != null) {
            this.inList.set(user.getInList());
        }
        this.tik = new ObservableBoolean(user.getTik());
        this.isSelf = new ObservableBoolean(AppGraph.getInstance().getUserId() == user.getId());
        this.color.set(user.getColor());
        this.premium.set(user.getHasPremium());
        this.showExtras.set(compact);
        this.rgbTier.set(user.getRgbTier());
        if (compact) {
            this.hasComment.set(user.getHasComment());
            this.hasRating.set(user.getHasRating());
            this.hasFavorite.set(user.getHasFavorite());
        }
    }

    /**
     * The new state comes from the model, not the observable: null or false becomes true, and true
     * becomes false. The old value, null included, is kept so onError can restore the model
     * exactly, while the observable gets false for null.
     */
    private void toggleInList() {
        final Boolean wasInList = user.getInList();
        this.user.setInList(!Boolean.TRUE.equals(wasInList));
        this.inList.set(user.getInList());
        ApiClient.getAuthService().followUser(user.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiErrorHandler<ResponseBody>() {
                    // Success needs no work, since the change is already shown.
                    @Override
                    protected void handleSuccess(ResponseBody value) {
                    }

                    // A failed request puts the model and the view back as they were.
                    @Override
                    public void onError(Throwable e) {
                        user.setInList(wasInList);
                        inList.set(Boolean.TRUE.equals(wasInList));
                        super.onError(e);
                    }
                });

    }

    private void onRemoveConfirmed(DialogInterface dialog, int which) {
        toggleInList();
    }

    /**
     * Cancel only closes the dialog, leaving the list state unchanged.
     */
    private static void onRemoveCancelled(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void onUserClicked() {
        // The viewer's own row does not open a profile.
        if (user.getId() == AppGraph.getInstance().getUserId()) {
            return;
        }
        listener.onUserOpened(user);
    }

    public void onMoreClicked(View view) {
        // Setting the observable before toggleInList shows the change right away; toggleInList
        // then sets it again from the model.
        if (inList.get()) {
            new AlertDialog.Builder(view.getContext())
                    .setTitle("@" + username.get())
                    .setMessage(view.getContext().getString(ThemeIds.removeConfirmMessage))
                    .setPositiveButton(view.getContext().getString(ThemeIds.confirmText), this::onRemoveConfirmed)
                    .setNegativeButton(view.getContext().getString(ThemeIds.cancelText), UserItemPresenter::onRemoveCancelled)
                    .show();
        } else {
            inList.set(true);
            toggleInList();
        }
    }


    /**
     * Binding layouts get these fields through getters with their own names: getNameField gives
     * color, getInListField gives follows, getRatingField gives showExtras, getHasCommentField
     * gives hasRating and getFollowsField gives isSelf.
     */
    public ObservableField getNameField() {
        return color;
    }

    public ObservableBoolean getInListField() {
        return follows;
    }

    public ObservableField getFullNameField() {
        return fullName;
    }

    public ObservableInt getCommentField() {
        return hasComment;
    }


    public ObservableBoolean getRatingField() {
        return showExtras;
    }

    public ObservableBoolean getFavoriteField() {
        return hasFavorite;
    }

    public ObservableBoolean getPremiumField() {
        return premium;
    }

    public ObservableInt getHasCommentField() {
        return hasRating;
    }

    public ObservableField getImageField() {
        return imageSm;
    }

    /**
     * The inList state that the more button toggles.
     */
    public ObservableBoolean getInListFieldObservable() {
        return inList;
    }

    public ObservableBoolean getFollowsField() {
        return isSelf;
    }

    public ObservableInt getTierField() {
        return rgbTier;
    }


    public ObservableBoolean getTikField() {
        return tik;
    }

    public ObservableField getUsernameField() {
        return username;
    }


    public void onViewAttached(View view) {

    }
}
