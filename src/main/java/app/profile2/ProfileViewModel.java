/*
 * Loads a user's profile and their posts page by page, and sends follow and block changes, using
 * the live data of PostActionController. loadPosts fetches on the io scheduler and handles results
 * on the main thread. Page 1 also publishes the user and progress state, and every page sets
 * whether another page follows. updateFollow and setFollowing send their request and, on success,
 * reload page 1 as a refresh. The constructor starts the first load, and the factory supplies the
 * user id because the constructor is private.
 */
package app.profile2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.feed.post.PostActionController;
import app.network.ApiErrorHandler;
import app.resources2.LoadState;

import com.sylera.raf.data.model.post.ResponseProfilePost;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ProfileViewModel extends PostActionController {

    /**
     * Needed because the view model takes a userId. create ignores modelClass and always returns a
     * ProfileViewModel.
     */
    public static class ProfileViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final int userId;

        ProfileViewModelFactory(int userId) {
            this.userId = userId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ProfileViewModel(userId);
        }
    }

    private ProfileViewModel(int userId) {
        super();
        this.userId = userId;
        // The first page loads as soon as the model exists. refresh=false, so no clear flag is
        // posted.
        this.loadPosts(1, false);
    }

    private final int userId;
    /**
     * Carries the User from each page-1 response to the fragment's header.
     */
    private final MutableLiveData userLiveData = new MutableLiveData();

    synchronized void loadPosts(final int page, boolean refresh) {
        // While a load is in progress, further calls are dropped, including refreshes and retries.
        // setMessageLoading at the end raises the flag, and a result or an error posts a new state
        // that lifts it.
        if (getMessage().getValue() == LoadState.LOADING) {
            return; // Already loading, ignore the request
        }
        getDisposables().add(getDispatcher().getProfile(userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseProfilePost>() {
                    @Override
                    protected void handleSuccess(ResponseProfilePost posts) {
                        onPostsLoaded(posts);
                    }
                    protected void onPostsLoaded(ResponseProfilePost posts) {
                        // Only page 1 carries the user. A refresh posts true on the error stream,
                        // which the fragment treats as "clear the list first".
                        if (page == 1) {
                            if (refresh) {
                                getError().postValue(true);
                            }
                            getProgress().postValue(LoadState.SUCCESS);
                            userLiveData.postValue(posts.getUser());
                        }

                        // A null next link means no further page, which stops the paginator.
                        setHasNext(posts.getNext() == null ? false : true);
                        getData().postValue(posts.getResults());
                        // An empty page posts NO_DATA even when earlier pages had posts. For
                        // example, page 3 returning 0 results gives NO_DATA.
                        if (posts.getResults().size() == 0) {
                            getMessage().postValue(LoadState.NO_DATA);
                        } else {
                            getMessage().postValue(LoadState.SUCCESS);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        getMessage().postValue(LoadState.ERROR);
                        // setValue needs the main thread, which observeOn guarantees here.
                        getProgress().setValue(LoadState.ERROR);
                        // Registers a retry that repeats the same page and refresh flag.
                        trackRequest(() -> {
                            ProfileViewModel.this.loadPosts(page, refresh);
                        });
                        super.onError(e);
                    }
                }));
        setMessageLoading();
    }

    public MutableLiveData getUser() {
        return userLiveData;
    }

    /**
     * The body from the fragment holds action_type and target_id. On success page 1 reloads as a
     * refresh, unless a load is already running.
     */
    void updateFollow(RequestBody requestBody) {
        getDisposables().add(getDispatcher().silenceUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody posts) {
                        onFollowChanged(posts);
                    }

                    protected void onFollowChanged(ResponseBody posts) {
                        ProfileViewModel.this.loadPosts(1, true);
                    }
                }));
    }

    /**
     * true sends blockUser and false sends unblockUser. The fragment passes !blocked.
     */
    void setFollowing(boolean f) {
        if (f) {
            getDisposables().add(getDispatcher().blockUser(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                        @Override
                        protected void handleSuccess(ResponseBody posts) {
                            onFollowChanged(posts);
                        }

                        protected void onFollowChanged(ResponseBody posts) {
                            ProfileViewModel.this.loadPosts(1, true);
                        }
                    }));
        } else {
            getDisposables().add(getDispatcher().unblockUser(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                        @Override
                        protected void handleSuccess(ResponseBody posts) {
                            onFollowChanged(posts);
                        }

                        protected void onFollowChanged(ResponseBody posts) {
                            ProfileViewModel.this.loadPosts(1, true);
                        }
                    }));
        }
    }
}
