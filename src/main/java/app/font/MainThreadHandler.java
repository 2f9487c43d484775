package app.font;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler that font results are delivered on (FontExecutors.execute).
 */
final class MainThreadHandler {

    private MainThreadHandler() {
    }

    static Handler get() {
        return new Handler(Looper.getMainLooper());
    }
}
