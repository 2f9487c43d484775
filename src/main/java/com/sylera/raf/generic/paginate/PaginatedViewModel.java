/*
 * Base view model for paged screens. It exposes LiveData for the list, progress, messages and
 * errors, plus a has-next flag that only callers set. trackRequest wraps an action in a
 * Completable without running it. cancelRequest then subscribes to that Completable on the io
 * scheduler, which runs the stored action, registers the subscription in the view model's
 * disposables, and forgets it.
 */
package com.sylera.raf.generic.paginate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.ui.base.BaseViewModel;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.resources2.LoadState;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.util.List;

public abstract class PaginatedViewModel extends BaseViewModel {

    /**
     * The list type is raw, so subclasses decide the element type.
     */
    private final MutableLiveData<List> data = new MutableLiveData<>();
    private final MutableLiveData<LoadState> progress = new MutableLiveData<>();
    private final MutableLiveData<LoadState> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> error = new MutableLiveData<>();
    private Completable request;
    private boolean isLoadingFlag;

    protected PaginatedViewModel() {

    }

    public MutableLiveData<List> getData() {
        return data;
    }

    public MutableLiveData<Boolean> getError() {
        return error;
    }

    public MutableLiveData<LoadState> getProgress() {
        return progress;
    }

    public MutableLiveData<LoadState> getMessage() {
        return message;
    }

    /**
     * Set at once on the main thread, so a load guard that reads the message sees it before the
     * next call; posted from any other thread.
     */
    protected void setMessageLoading() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            message.setValue(LoadState.LOADING);
        } else {
            message.postValue(LoadState.LOADING);
        }
    }

    /**
     * Returns whatever setHasNext last stored; false until it is called.
     */
    public boolean hasNext() {
        return isLoadingFlag;
    }

    protected void trackRequest(Action observable) {
        // A null action leaves any earlier stored request in place.
        if (observable == null) {
            return;
        }
        request = Completable.fromAction(observable);
    }

    public void cancelRequest() {
        if (request != null) {
            getDisposables().add(request
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe());
        }
        // Cleared even when nothing was stored, so a second call does nothing.
        request = null;
    }

    /**
     * Whether another page exists. Only callers change the flag. Nothing in this class sets it.
     */
    public void setHasNext(boolean b) {
        isLoadingFlag = b;
    }
}
