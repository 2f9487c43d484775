package app.font;

import android.graphics.Typeface;
import android.os.Handler;

/**
 * Hands a FontResult to the callback on the handler's thread. Code 0 goes to onSuccess, and any
 * other code goes to onFailure with that code.
 */
class FontResultDispatcher {
    private final FontFamily.FontCallback callback;
    private final Handler handler;

    FontResultDispatcher(FontFamily.FontCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    private void postFailure(final int i) {
        final FontFamily.FontCallback fontCallback = this.callback;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                fontCallback.onFailure(i);
            }
        });
    }

    private void postSuccess(final Typeface typeface) {
        final FontFamily.FontCallback fontCallback = this.callback;
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                fontCallback.onSuccess(typeface);
            }
        });
    }

    /**
     * Both branches post rather than call directly, so the callback runs later even when the
     * result came from the cache.
     */
    void dispatch(FontLoader.FontResult fontResult) {
        if (fontResult.isSuccess()) {
            postSuccess(fontResult.typeface);
        } else {
            postFailure(fontResult.resultCode);
        }
    }
}
