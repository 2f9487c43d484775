/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur after first shrinking it by a scale
 * factor, so the blurred bitmap it returns is smaller than the input. Both public methods pass
 * their values to applyBlur. Each applyBlur call creates its own RenderScript objects and destroys
 * them before returning, so no state is shared between calls.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Helper class that blurs an image.
 */
public abstract class BlurUtils {

    public static Bitmap blurWithDefaults(Context context, Bitmap original) {
        // The defaults shrink the image to 60% and blur with radius 15, so a 1000x500 bitmap comes
        // back 600x300.
        return applyBlur(context, original, 0.6f, 15f);
    }

    public static Bitmap blurWithParams(
            Context context, Bitmap original, float scale, float radius) {
        return applyBlur(context, original, scale, radius);
    }

    private static Bitmap applyBlur(
            Context context, Bitmap original, float scale, float radius) {
        if (original == null) {
            return null;
        }

        // The target size is rounded, so the scale must leave at least one pixel on each side or
        // bitmap creation throws; a 0.6 scale on a 101-pixel width gives 61.
        Bitmap unscaledCopy = Bitmap.createScaledBitmap(
                original,
                Math.round(original.getWidth() * scale),
                Math.round(original.getHeight() * scale),
                false
        );

        Bitmap scaledCopy = Bitmap.createBitmap(unscaledCopy);

        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(
                renderScript, Element.U8_4(renderScript));

        Allocation allocationIn =
                Allocation.createFromBitmap(renderScript, unscaledCopy);
        Allocation allocationOut =
                Allocation.createFromBitmap(renderScript, scaledCopy);

        // The blur intrinsic accepts radii above 0 and up to 25; it throws on other values.
        scriptIntrinsicBlur.setRadius(radius);
        scriptIntrinsicBlur.setInput(allocationIn);
        scriptIntrinsicBlur.forEach(allocationOut);

        allocationOut.copyTo(scaledCopy);

        // The allocations, the script and the RenderScript context are released once the result is
        // copied out, because every call creates new ones.
        allocationIn.destroy();
        allocationOut.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();

        return scaledCopy;
    }
}
