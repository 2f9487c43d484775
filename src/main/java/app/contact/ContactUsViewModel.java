/*
 * Keeps the last text seen by onTextChanged and, on send, posts it with the stored email. The
 * result goes to the owner, which must be a ContactView.
 */
package app.contact;

import app.core.AppGraph;
import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

/**
 * The contact form (fragment_contact_us): the typed message goes to the server from the signed-in
 * user's email. An empty message is not sent.
 */
public class ContactUsViewModel extends BaseViewModel {

    public interface ContactView {
        void onMessageSent();

        void showError(String message);
    }

    private String message = "";

    /**
     * Has the signature of a text-changed callback; only the whole new text is kept, and the
     * positions are unused.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        message = s.toString();
    }

    public void send() {
        // Blank text is not sent, but any other text is sent untrimmed, e.g. "  hi " goes as "  hi
        // ".
        if (message.trim().isEmpty()) return;
        getDisposables().add(getDispatcher().sendContactMessage(AppGraph.getInstance().getEmail(), message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                        ((ContactView) getOwner()).onMessageSent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler sees the error first; then the owner gets its
                        // description.
                        super.onError(e);
                        ((ContactView) getOwner()).showError(getErrorDescription(e));
                    }
                }));
    }
}
