package com.sylera.raf.generic.paginate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.ui.base.BaseViewModel;

import androidx.lifecycle.z_2;

public abstract class PaginatedViewModel extends BaseViewModel {

    private final z_2 data = new z_2();
    private final z_2 progress = new z_2();
    private final z_2 message = new z_2();
    private final z_2 error = new z_2();
    private v5.b_2 request;
    private boolean isLoadingFlag;

    protected PaginatedViewModel() {

    }

    public z_2 getData() {
        return data;
    }

    public z_2 getError() {
        return error;
    }

    public z_2 getProgress() {
        return progress;
    }

    public z_2 getMessage() {
        return message;
    }

    public boolean isLoading() {
        return isLoadingFlag;
    }

    /**
     * A null observable leaves any previous request in place.
     */
    protected void trackRequest(y5.a_2 observable) {
        if (observable == null) {
            return;
        }
        request = v5.b_2.b(observable);
    }

    public void cancelRequest() {
        if (request != null) {
            getDisposables().a(request
                    .f(Schedulers.io())
                    .c(AndroidSchedulers.mainThread())
                    .d());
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
