/*
 * Forwards a FontResult to a FontRequestCallback on the given handler's thread. Code 0 calls
 * onTypefaceRetrieved, and any other code calls onTypefaceRequestFailed with that code. Both paths
 * post to the handler rather than calling the callback directly, so the callback runs later on the
 * handler's looper even when dispatch is called on that same thread.
 */
package app.font;

import android.graphics.Typeface;
import android.os.Handler;

import androidx.core.provider.FontsContractCompat;

class FontResultDispatcher {
    private final FontsContractCompat.FontRequestCallback callback;
    private final Handler handler;

    FontResultDispatcher(FontsContractCompat.FontRequestCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    private void postFailure(final int i) {
        final FontsContractCompat.FontRequestCallback fontCallback = this.callback;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                fontCallback.onTypefaceRequestFailed(i);
            }
        });
    }

    private void postSuccess(final Typeface typeface) {
        final FontsContractCompat.FontRequestCallback fontCallback = this.callback;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                fontCallback.onTypefaceRetrieved(typeface);
            }
        });
    }

    void dispatch(FontLoader.FontResult fontResult) {
        if (fontResult.isSuccess()) {
            postSuccess(fontResult.typeface);
        } else {
            postFailure(fontResult.resultCode);
        }
    }
}
