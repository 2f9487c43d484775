package com.sylera.raf.ui.main;

import okhttp3.ResponseBody;

import app.core.AppGraph;
import app.network.ApiErrorHandler;

/**
 * Stores the sent token only after a successful response, so a failed send is
 * repeated next time.
 */
class QueryResultCallback extends ApiErrorHandler {

    final MainActivity activity;
    final String query;

    QueryResultCallback(MainActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    protected void handleSuccess(Object obj) {
        ResponseBody response = (ResponseBody) obj;
        onDataLoaded(response);
    }

    protected void onDataLoaded(ResponseBody t) {
        AppGraph.getInstance().saveToken(query);
    }

}
