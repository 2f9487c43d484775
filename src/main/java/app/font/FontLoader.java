/*
 * Loads downloadable-font typefaces through FontsContractCompat and caches them in an LRU cache
 * keyed by request identifier and style. getFontSync and getFontAsync both check the cache first;
 * on a miss they use queryFont, which fetches the fonts, turns the status into a result code and
 * caches any typeface it creates. An async request for a key already in flight only joins
 * pendingReplies. The first request for that key runs the query, then removes the key and delivers
 * the result to every waiting callback. Results reach the caller through FontResultDispatcher.
 */
package app.font;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import app.util.pool.ResultCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

abstract class FontLoader {
    /**
     * LruCache counts entries by default, so it holds at most 16 typefaces.
     */
    static final LruCache typefaceCache = new LruCache(16);
    private static final ExecutorService fontExecutor = FontExecutors.newFontExecutor("fonts-androidx", 10, 10000);
    static final Object lock = new Object();
    // Callbacks waiting per cache key, so concurrent requests for the same font share one query
    static final SimpleArrayMap pendingReplies = new SimpleArrayMap();

    /**
     * resultCode 0 means success with a typeface; any other code is a failure and typeface is
     * null.
     */
    static final class FontResult {
        final Typeface typeface;
        final int resultCode;

        FontResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        FontResult(int resultCode) {
            this.typeface = null;
            this.resultCode = resultCode;
        }

        boolean isSuccess() {
            return this.resultCode == 0;
        }
    }

    /**
     * Combines the request identifier and the style, so a request with identifier "id" and style 1
     * yields "id-1".
     */
    private static String cacheKey(FontRequest fontRequest, int style) {
        StringBuilder sb = new StringBuilder();
        sb.append(fontRequest.getIdentifier());
        sb.append("-");
        sb.append(style);
        return sb.toString();
    }

    /**
     * Fetch status 1 gives -2, and any other non-zero status gives -3. With status 0, a null or
     * empty font list gives 1, the first font with a positive code returns that code, a negative
     * code gives -3, and all-zero codes give 0.
     */
    private static int statusCodeFromResult(FontsContractCompat.FontFamilyResult result) {
        int resultCode = -3;
        int i = 1;
        if (result.getStatusCode() != 0) {
            if (result.getStatusCode() != 1) {
                return -3;
            }
            return -2;
        }
        FontsContractCompat.FontInfo[] entries = result.getFonts();
        if (entries != null && entries.length != 0) {
            i = 0;
            for (FontsContractCompat.FontInfo fontFamilyEntry : entries) {
                int resultCode2 = fontFamilyEntry.getResultCode();
                if (resultCode2 != 0) {
                    return resultCode2 >= 0 ? resultCode2 : resultCode;
                }
            }
        }
        return i;
    }

    static FontResult queryFont(String key, Context context, FontRequest fontRequest, int style) {
        LruCache lruCache = typefaceCache;
        // Checked again because another query may have filled the cache after the caller's own
        // check.
        Typeface typeface = (Typeface) lruCache.get(key);
        if (typeface != null) {
            return new FontResult(typeface);
        }
        try {
            FontsContractCompat.FontFamilyResult fetchFonts = FontsContractCompat.fetchFonts(context, null, fontRequest);
            int status = statusCodeFromResult(fetchFonts);
            if (status != 0) {
                return new FontResult(status);
            }
            // A null typeface from conversion is reported as failure -3 and is not cached.
            Typeface newTypeface = TypefaceCompat.createFromFontInfo(context, null, fetchFonts.getFonts(), style);
            if (newTypeface != null) {
                lruCache.put(key, newTypeface);
                return new FontResult(newTypeface);
            }
            return new FontResult(-3);
        } catch (PackageManager.NameNotFoundException exception) {
            // A provider package that cannot be found is reported as -1.
            return new FontResult(-1);
        }
    }

    static Typeface getFontAsync(final Context context, final FontRequest fontRequest, final int style, Executor executor, final FontResultDispatcher fontResultManager) {
        final String key = cacheKey(fontRequest, style);
        LruCache lruCache = typefaceCache;
        Typeface cachedTypeface = (Typeface) lruCache.get(key);
        // On a hit the result is dispatched and also returned directly.
        if (cachedTypeface != null) {
            fontResultManager.dispatch(new FontResult(cachedTypeface));
            return cachedTypeface;
        }
        ResultCallback callback = new ResultCallback() {
            public void handleResult(FontResult result) {
                FontResult result2;
                // A null result comes from a query that threw inside CallbackRunnable, and it
                // becomes failure -3.
                if(result == null) {
                    result2=new FontResult(-3);
                } else {
                    result2 = result;
                }
                fontResultManager.dispatch(result2);
            }

            @Override
            public void onResult(Object result) {
            handleResult((FontResult) result);
            }
        };
        // The check and insert happen under one lock, so only the first caller for a key goes on
        // to start a query. Later callers are queued and get null back.
        synchronized (lock) {
            SimpleArrayMap pendingReplies = FontLoader.pendingReplies;
            ArrayList replies = (ArrayList) pendingReplies.get(key);
            if (replies != null) {
                replies.add(callback);
                return null;
            }
            replies = new ArrayList();
            replies.add(callback);
            pendingReplies.put(key, replies);
        }
        Callable query = new Callable() {
            @Override
            public FontResult call() throws Exception {
                try {
                    return FontLoader.queryFont(key, context, fontRequest, style);
                } catch (Throwable unused) {
                    return new FontResult(-3);
                }
            }
        };
        // A null executor falls back to the shared single-thread fontExecutor.
        FontExecutors.execute(executor == null ? fontExecutor : executor, query, new ResultCallback() {
            public void handleResult(FontResult result) {
                ArrayList replies;
                // The key is removed under the lock, so a later request starts a fresh query or
                // hits the cache. The callbacks run outside the lock.
                synchronized (FontLoader.lock) {
                    replies = (ArrayList) FontLoader.pendingReplies.get(key);
                    if (replies == null) {
                        return;
                    }
                    FontLoader.pendingReplies.remove(key);
                }
                for (int i = 0; i < replies.size(); i++) {
                    ((ResultCallback) replies.get(i)).onResult(result);
                }
            }

            @Override
            public void onResult(Object fontResult) {
                handleResult((FontResult) fontResult);
            }
        });
        // A cache miss returns null; the typeface arrives later through the dispatcher.
        return null;
    }

    static Typeface getFontSync(final Context context, final FontRequest fontRequest, FontResultDispatcher fontResultManager, final int style, int timeout) {
        final String key = cacheKey(fontRequest, style);
        Typeface cachedTypeface = (Typeface) typefaceCache.get(key);
        if (cachedTypeface != null) {
            fontResultManager.dispatch(new FontResult(cachedTypeface));
            return cachedTypeface;
        }
        // A timeout of -1 runs the query on the calling thread with no limit. This path and the
        // timed path bypass pendingReplies.
        if (timeout == -1) {
            FontResult typeface = queryFont(key, context, fontRequest, style);
            fontResultManager.dispatch(typeface);
            return typeface.typeface;
        }
        try {
            // Waits up to timeout milliseconds on fontExecutor. A timeout or an interrupt
            // dispatches -3 and returns null.
            FontResult result = (FontResult) FontExecutors.submitWithTimeout(fontExecutor, new Callable() {
                @Override
                public FontResult call() throws Exception {
                    return FontLoader.queryFont(key, context, fontRequest, style);
                }
            }, timeout);
            fontResultManager.dispatch(result);
            return result.typeface;
        } catch (InterruptedException unused) {
            fontResultManager.dispatch(new FontResult(-3));
            return null;
        }
    }
}
