/*
 * ViewModel that turns post card actions into server requests. Each public method builds a call
 * through getDispatcher, runs it on the io scheduler, delivers the result on the Android main
 * thread and adds the subscription to getDisposables. Results are handled by anonymous
 * ApiErrorHandler subclasses, and all but the pin request ignore the response body. The pin
 * request expects getOwner to be a PinStateListener and posts a pin-done event on the EventBus
 * whether it succeeds or fails.
 */
package app.feed.post;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.network.ApiErrorHandler;

import com.sylera.raf.data.model.Like;
import com.sylera.raf.data.model.eventbus.RafAction;
import com.sylera.raf.generic.paginate.PaginatedViewModel;

import org.greenrobot.eventbus.EventBus;

public class PostActionController extends PaginatedViewModel {
    /**
     * The methods are synchronized on this controller, so two calls never register subscriptions
     * at the same time; the request itself runs later on the io scheduler.
     */
    public synchronized void likePost(int targetId, int actionId, int actorId) {
        // The cast relies on the ApiErrorHandler returned by subscribeWith being a Disposable;
        // otherwise it throws ClassCastException.
        getDisposables().add((Disposable) getDispatcher().toggleLike(new Like(targetId, actionId, actorId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            protected void onBodyReceived(ResponseBody body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                // handleSuccess hands the raw result to onBodyReceived, so the response must be a
                // ResponseBody or the cast throws.
                onBodyReceived((ResponseBody) obj);
            }
        }));
    }

    public synchronized void pinPost(int id) {
        getDisposables().add((Disposable) getDispatcher().pinPost(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            protected void onBodyReceived(ResponseBody body) {
                ((PinStateListener) PostActionController.this.getOwner()).onPinSuccess();
                // The done event is posted on both the success and the error path, pairing with
                // the pin start event that PostViewModel posts before the request.
                EventBus.getDefault().post(new RafAction("action.post.pin.done"));
            }

            @Override
            public void onError(Throwable error) {
                // The base handler processes the error first; only then does the owner show the
                // pin error message.
                super.onError(error);
                ((PinStateListener) PostActionController.this.getOwner()).onPinError();
                EventBus.getDefault().post(new RafAction("action.post.pin.done"));
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((ResponseBody) obj);
            }
        }));
    }

    public synchronized void blockUser(RequestBody body) {
        // Sends the block body built by the card menu to the silence request; the success handler
        // does nothing further.
        getDisposables().add((Disposable) getDispatcher().silenceUser(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            protected void onBodyReceived(ResponseBody responseBody) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((ResponseBody) obj);
            }
        }));
    }

    public synchronized void unlikePost(int id) {
        // The hide and unhide options reach this method, which sends an archive request for the
        // id.
        getDisposables().add((Disposable) getDispatcher().archivePost(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            protected void onBodyReceived(ResponseBody body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((ResponseBody) obj);
            }
        }));
    }

    public synchronized void unfollowActor(int id, int position) {
        // Sends a bookmark request for id only; the card's bookmark button reaches here through
        // onVoteChanged.
        getDisposables().add((Disposable) getDispatcher().bookmarkPost(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            protected void onBodyReceived(ResponseBody body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((ResponseBody) obj);
            }
        }));
    }

    public synchronized void mutePost(int id) {
        // Sends a delete request for id; it is reached from the card's delete confirmation.
        getDisposables().add((Disposable) getDispatcher().deletePost(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            protected void onBodyReceived(ResponseBody body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((ResponseBody) obj);
            }
        }));
    }

    public synchronized void followActor(int id) {
        // Sends a follow request for the actor id; both a plain follow and a confirmed unfollow
        // from the card menu end here.
        getDisposables().add((Disposable) getDispatcher().followUser(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler() {
            protected void onBodyReceived(ResponseBody body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((ResponseBody) obj);
            }
        }));
    }
}
