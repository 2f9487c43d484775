/*
 * Row model for follow-type log entries, bound through data binding. The constructor copies the
 * actor's fields from the Log into observables once, so only inList changes afterwards.
 * onFollowClick either shows a confirmation dialog, when the actor is already in the list, or
 * marks the row as followed straight away. Both paths then call follow(), which sends the same
 * followUser request. The is_inlist value in the reply is written to the observable and to the
 * actor in the Log, and this shared Log object is what later bindings of the same row start from.
 */
package app.feed4;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

import app.network.ApiErrorHandler;
import app.resources2.ThemeIds;
import app.ui.base.BaseViewModel;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.sylera.raf.data.model.Log;
import com.sylera.raf.data.model.base.Item;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowItemViewModel extends BaseViewModel {
    private final Log log;
    private final ItemListener listener;

    private final ObservableField username;
    private final ObservableField imageSm;
    private final ObservableField timestamp;
    private final ObservableField color = new ObservableField();
    private final ObservableInt tier;
    private final ObservableBoolean hasPremium = new ObservableBoolean();
    private final ObservableBoolean inList;

    /**
     * Callbacks the row models use to open other screens; LogListFragment implements them, and
     * LogAdapter hands its header to each row model cast to this type.
     */
    interface ItemListener {
        void onProfileOpen(Integer id, String username, String imageSm, String imageLand);

        void onActionOpen(int id, int subId);

        void onItemOpen(Item item);

        void onUserOpen(int id, String username, String imageSm, String imageLand);
    }

    FollowItemViewModel(@NonNull Log log, @NonNull ItemListener listener) {
        username = new ObservableField(log.getActor().getUsername());
        imageSm = new ObservableField(log.getActor().getImageSm());
        timestamp = new ObservableField(log.getTimestamp());
        color.set(log.getActor().getColor());
        hasPremium.set(log.getActor().getHasPremium());
        inList = new ObservableBoolean(log.getActor().getInList());
        this.log = log;
        this.listener = listener;
        tier = new ObservableInt(log.getActor().getRgbTier());
    }

    /**
     * Positive button of the unfollow dialog: it sends the same followUser request used to follow,
     * and the is_inlist value in the reply sets the new state.
     */
    private void onUnfollowConfirm(DialogInterface dialog, int which) {
        follow();
    }

    private static void onCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The request runs on the io scheduler and its result is handled on the main thread, so the
     * observables are only changed there; the subscription is added to the base class's
     * disposables.
     */
    private synchronized void follow() {
        getDisposables().add((Disposable) getDispatcher().followUser(log.getActor().getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler() {
                    @Override
                    protected void handleSuccess(@NonNull Object result) {
                        handleBody((ResponseBody) result);
                    }

                    protected void handleBody(@NonNull ResponseBody body) {
                        try {
                            // body.string() reads the whole reply; a read failure (IOException) or
                            // a reply that is not JSON or lacks is_inlist (JSONException) is only
                            // printed, and the row keeps its current state.
                            JSONObject json = new JSONObject(body.string());
                            boolean isInList = json.getBoolean("is_inlist");
                            inList.set(isInList);

                            // The actor is updated as well because LogAdapter builds a new view
                            // model from this Log on every bind, and that model reads inList from
                            // the actor.
                            log.getActor().setInList(isInList);
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public ObservableField getTimestamp() {
        return timestamp;
    }

    public ObservableField getUsername() {
        return username;
    }

    public void onProfileClick() {
        listener.onUserOpen(log.getActor().getId(), log.getActor().getUsername(), log.getActor().getImageSm(), log.getActor().getImageLand());
    }

    public void onFollowClick(@NonNull View view) {
        // An actor already in the list needs confirmation before the request is sent; an actor not
        // in the list is followed without asking.
        if (inList.get()) {
            FollowItemViewModel model = this;
            // The title is the username with an "@" in front, for example "sam" becomes "@sam".
            new AlertDialog.Builder(view.getContext())
                    .setTitle("@" + username.get())
                    .setMessage(view.getContext().getString(ThemeIds.unfollow_message))
                    .setPositiveButton(view.getContext().getString(ThemeIds.unfollow), (d, w) -> model.onUnfollowConfirm(d, w))
                    .setNegativeButton(view.getContext().getString(ThemeIds.cancel), (d1, w1) -> onCancel(d1, w1)).show();
        } else {
            // The row is marked as followed before the request goes out so the button changes at
            // once; the reply's is_inlist later overwrites both values.
            inList.set(true);
            log.getActor().setInList(true);
            follow();
        }
    }

    public ObservableField getColor() {
        return color;
    }

    public ObservableBoolean getHasPremium() {
        return hasPremium;
    }

    public ObservableField getImageSm() {
        return imageSm;
    }

    public ObservableBoolean getInList() {
        return inList;
    }

    public ObservableInt getRgbTier() {
        return tier;
    }

    // The names the follow row's binding reads.
    public ObservableField getUsername4() {
        return username;
    }

    /**
     * The numbered getters return the same observable objects as their plain counterparts, so a
     * change made through one is seen through the other.
     */
    public ObservableField getImageSm4() {
        return imageSm;
    }

    public ObservableField getColor7() {
        return color;
    }

    public ObservableBoolean getHasPremium7() {
        return hasPremium;
    }

    public ObservableBoolean getInList2() {
        return inList;
    }

    public ObservableInt getRgbTier7() {
        return tier;
    }
}
