package com.sylera.raf.data.model.eventbus;

/**
 * Search text typed on the search screen, for the result tab whose id is selectedTab. Without
 * sendRequest the text is only taken; with it the tab loads its results.
 */
public class SearchQuery {

    private final String query;
    private final int selectedTab;
    private final boolean sendRequest;

    public SearchQuery(String query, int selectedTab, boolean sendRequest) {
        this.query = query;
        this.selectedTab = selectedTab;
        this.sendRequest = sendRequest;
    }

    public String getQuery() {
        return query;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public boolean isSendRequest() {
        return sendRequest;
    }
}
