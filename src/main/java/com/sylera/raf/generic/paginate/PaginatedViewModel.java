package com.sylera.raf.generic.paginate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

public abstract class PaginatedViewModel extends BaseViewModel {

    private final MutableLiveData data = new MutableLiveData();
    private final MutableLiveData progress = new MutableLiveData();
    private final MutableLiveData message = new MutableLiveData();
    private final MutableLiveData error = new MutableLiveData();
    private Completable request;
    private boolean isLoadingFlag;

    protected PaginatedViewModel() {

    }

    public MutableLiveData getData() {
        return data;
    }

    public MutableLiveData getError() {
        return error;
    }

    public MutableLiveData getProgress() {
        return progress;
    }

    public MutableLiveData getMessage() {
        return message;
    }

    public boolean isLoading() {
        return isLoadingFlag;
    }

    /**
     * A null observable leaves any previous request in place.
     */
    protected void trackRequest(Action observable) {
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
        // Cleared even when nothing was tracked.
        request = null;
    }

    /**
     * Only callers change the flag. Nothing in this class sets it.
     */
    public void setLoading(boolean b) {
        isLoadingFlag = b;
    }
}
