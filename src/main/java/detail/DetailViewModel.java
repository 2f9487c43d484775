/*
 * Holds the account bundle, a loading flag and a subtitle for the last step of registration.
 * setAccount must run before onActionClicked, since the request reads every value from that
 * bundle. The request runs on an IO thread and reports on the main thread to the owner, cast to
 * RegisterNextView.
 */
package detail;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.core.AppGraph;
import app.network.ApiClient;
import app.network.ApiErrorHandler;
import app.registernext.RegisterNextView;
import app.ui.base.BaseViewModel;

import com.sylera.raf.data.model.Auth;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The last step of registration: the account is made from the username, password and email that
 * the earlier steps put in the shared arguments, and is then signed in.
 */
public class DetailViewModel extends BaseViewModel {

    private final ObservableBoolean loadingField = new ObservableBoolean(false);
    private final ObservableField<String> subtitleField = new ObservableField<>();
    private Bundle account;

    public void setAccount(Bundle account) {
        this.account = account;
        // The subtitle shows the username being registered; a null bundle throws here.
        subtitleField.set(account.getString("username"));
    }

    public ObservableBoolean getLoadingField() {
        return loadingField;
    }

    public ObservableField<String> getSubtitleField() {
        return subtitleField;
    }

    public void onActionClicked() {
        // Held in locals so the success handler saves the same username and password that were
        // sent.
        String username = account.getString("username");
        String password = account.getString("password");
        loadingField.set(true);
        getDisposables().add(ApiClient.getUserService().registerAccount(username, password, account.getString("email"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<Auth>() {
                    @Override
                    protected void handleSuccess(Auth auth) {
                        // The new account's auth is stored first, then the credentials, and only
                        // then is the loading flag cleared and the owner told.
                        AppGraph.getInstance().saveAuth(auth);
                        AppGraph.getInstance().saveCredentials(username, password);
                        loadingField.set(false);
                        ((RegisterNextView) getOwner()).onRegistered();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared on failure too, so the flag never stays set after a request
                        // ends.
                        loadingField.set(false);
                        ((RegisterNextView) getOwner()).showError(getErrorDescription(e));
                    }
                }));
    }
}
