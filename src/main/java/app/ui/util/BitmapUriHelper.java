package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Gives a bitmap a content URI that another app can read, for sharing it.
 */
public final class BitmapUriHelper {
    private BitmapUriHelper() {
    }

    /** Stores the bitmap in the device's images and returns its URI, or null if it could not be stored. */
    public static Uri toUri(Context context, Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Raf", null);
        return path == null ? null : Uri.parse(path);
    }
}
