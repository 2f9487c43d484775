package app.searchuser;

import androidx.databinding.ObservableBoolean;

import app.ui.base.BaseViewModel;

/**
 * The user search list (fragment_search_user, LoadingListBinding): whether the search found
 * nobody, which shows the loading bar's place instead of the list.
 */
public class SearchUserViewModel extends BaseViewModel {
    private final ObservableBoolean empty = new ObservableBoolean(false);

    public ObservableBoolean getEmpty() {
        return empty;
    }
}
