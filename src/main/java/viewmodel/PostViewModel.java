/*
 * Loads pages of posts for an item id and category through the dispatcher inherited from
 * PostActionController and publishes them in that class's LiveData. The constructor starts page 1
 * at once; setItemId and setCategory only affect later loadPosts calls. Each response also updates
 * the message count and the premium flag held here.
 */
package viewmodel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.CreationExtras;
import app.feed.post.PostActionController;
import app.network.ApiErrorHandler;
import app.resources2.LoadState;

import com.sylera.raf.data.model.post.ResponsePost;

public class PostViewModel extends PostActionController {

    private String itemId;
    private String category;
    private final MutableLiveData<Integer> messageCount;
    private final MutableLiveData<Boolean> viewerHasPremium;

    public PostViewModel(String item, String category) {
        this.itemId = item;
        this.category = category;
        messageCount = new MutableLiveData<>();
        viewerHasPremium = new MutableLiveData<>();
        this.loadPosts(1, false);
    }

    public synchronized void loadPosts(int page, boolean refresh) {
        // setMessageLoading runs right after subscribing, so a second call while a request is in
        // flight returns here; synchronized keeps this check and that mark together across
        // threads.
        if (getMessage().getValue() == LoadState.LOADING) {
            return;
        }
        getDisposables().add(getDispatcher().getPosts(itemId, category, page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiErrorHandler<ResponsePost>() {
            @Override
            protected void handleSuccess(ResponsePost responsePost) {
                handleResponse(responsePost);
            }

            protected void handleResponse(ResponsePost responsePost) {
                if (page == 1) {
                    // A refresh of page 1 also posts true to the error LiveData.
                    if(refresh) getError().postValue(true);
                    getProgress().postValue(LoadState.SUCCESS);
                }
                messageCount.postValue(responsePost.getMessageCount());
                viewerHasPremium.postValue(responsePost.getViewerHasPremium());
                // More pages exist only while the response carries a next link.
                setHasNext(responsePost.getNext() != null);
                getData().postValue(responsePost.getResults());
                // An empty first page gives NO_DATA; an empty later page still counts as SUCCESS.
                if (responsePost.getResults().size() == 0 && page == 1) {
                    getMessage().postValue(LoadState.NO_DATA);
                } else {
                    getMessage().postValue(LoadState.SUCCESS);
                }
            }

            private void retry(int page, boolean refresh) {
                loadPosts(page, refresh);
            }

            @Override
            public void onError(Throwable e) {
                getMessage().postValue(LoadState.ERROR);
                // setValue is allowed here because observeOn delivers errors on the main thread;
                // trackRequest keeps a retry with the same page and refresh flag.
                getProgress().setValue(LoadState.ERROR);
                trackRequest(() -> retry(page, refresh));
                super.onError(e);
            }
        }));
        setMessageLoading();
    }

    public MutableLiveData<Integer> getMessageCount() {
        return messageCount;
    }

    public MutableLiveData<Boolean> getViewerHasPremium() {
        return viewerHasPremium;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public static class Factory implements ViewModelProvider.Factory {

        private final String itemId;
        private final String category;

        public Factory(String itemId, String category) {
            this.itemId = itemId;
            this.category = category;
        }

        @Override
        public ViewModel create(Class cls) {
            // The requested class is ignored; a PostViewModel is always built from the stored id
            // and category.
            return new PostViewModel(itemId, category);
        }

        @Override
        public ViewModel create(Class cls, CreationExtras extras) {
            // The interface default goes to the one-argument create, so both paths build the same
            // model.
            return ViewModelProvider.Factory.super.create(cls, extras);
        }
    }

}
