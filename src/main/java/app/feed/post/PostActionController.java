package app.feed.post;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import A6.I_2;
import A6.K_2;

import app.network.ApiErrorHandler;

import com.sylera.raf.data.model.Like;
import com.sylera.raf.data.model.eventbus.RafAction;
import com.sylera.raf.generic.paginate.PaginatedViewModel;

/**
 * Each method starts one request and adds its subscription to getDisposables(). Only pinPost acts
 * on the result; the others ignore the response body.
 */
public class PostActionController extends PaginatedViewModel {
    /**
     * Arguments go into Like in order. A like tap supplies 1, the action id and the actor id.
     */
    public synchronized void likePost(int targetId, int actionId, int actorId) {
        getDisposables().a((w5.c_2) getDispatcher().like(new Like(targetId, actionId, actorId)).r(Schedulers.io()).m(AndroidSchedulers.mainThread()).s(new ApiErrorHandler() {
            protected void onBodyReceived(K_2 body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((K_2) obj);
            }
        }));
    }

    /**
     * getOwner() must implement PinStateListener or the cast throws ClassCastException. pin.done
     * is posted on success and on error alike, answering the pin.start sent by PostViewModel.
     */
    public synchronized void pinPost(int id) {
        getDisposables().a((w5.c_2) getDispatcher().pin(id).r(Schedulers.io()).m(AndroidSchedulers.mainThread()).s(new ApiErrorHandler() {
            protected void onBodyReceived(K_2 body) {
                ((PinStateListener) PostActionController.this.getOwner()).onPinSuccess();
                M6.c_2.c().k(new RafAction("action.post.pin.done"));
            }

            @Override
            public void onError(Throwable error) {
                // super.onError runs before the owner is told of the failure.
                super.onError(error);
                ((PinStateListener) PostActionController.this.getOwner()).onPinError();
                M6.c_2.c().k(new RafAction("action.post.pin.done"));
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((K_2) obj);
            }
        }));
    }

    public synchronized void blockUser(I_2 body) {
        getDisposables().a((w5.c_2) getDispatcher().block(body).r(Schedulers.io()).m(AndroidSchedulers.mainThread()).s(new ApiErrorHandler() {
            protected void onBodyReceived(K_2 responseBody) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((K_2) obj);
            }
        }));
    }

    public synchronized void unlikePost(int id) {
        getDisposables().a((w5.c_2) getDispatcher().unlike(id).r(Schedulers.io()).m(AndroidSchedulers.mainThread()).s(new ApiErrorHandler() {
            protected void onBodyReceived(K_2 body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((K_2) obj);
            }
        }));
    }

    public synchronized void unfollowActor(int id, int position) {
        getDisposables().a((w5.c_2) getDispatcher().unfollow(id).r(Schedulers.io()).m(AndroidSchedulers.mainThread()).s(new ApiErrorHandler() {
            protected void onBodyReceived(K_2 body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((K_2) obj);
            }
        }));
    }

    public synchronized void mutePost(int id) {
        getDisposables().a((w5.c_2) getDispatcher().mute(id).r(Schedulers.io()).m(AndroidSchedulers.mainThread()).s(new ApiErrorHandler() {
            protected void onBodyReceived(K_2 body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((K_2) obj);
            }
        }));
    }

    public synchronized void followActor(int id) {
        getDisposables().a((w5.c_2) getDispatcher().follow(id).r(Schedulers.io()).m(AndroidSchedulers.mainThread()).s(new ApiErrorHandler() {
            protected void onBodyReceived(K_2 body) {
            }

            @Override
            protected void handleSuccess(Object obj) {
                onBodyReceived((K_2) obj);
            }
        }));
    }
}
