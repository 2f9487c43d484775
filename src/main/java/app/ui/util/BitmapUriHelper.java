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

    /** Stores the bitmap in the device's images and returns its URI. */
    public static Uri toUri(Context context, Bitmap bitmap) {
        return Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Raf", null));
    }
}
