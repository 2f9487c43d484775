/*
 * Builds and immediately shows an alert with a themed confirm message and a positive button, and
 * adds the negative button only when the fixed watch-next flag is set.
 */
package app.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.resources2.ThemeIds;

/**
 * Utility methods.
 */
public abstract class DialogUtils {

    public static void showConfirmDialog(
            Context context,
            DialogInterface.OnClickListener positiveButtonListener,
            DialogInterface.OnClickListener negativeButtonListener,
            boolean isFixedWatchNextType) {

        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(context);

        alertDialogBuilder.setMessage(context.getString(ThemeIds.confirmMessage));

        alertDialogBuilder.setPositiveButton(context.getString(ThemeIds.confirmPositive), positiveButtonListener);
        // Without the flag the dialog has a single button, so negativeButtonListener goes unused.
        if (isFixedWatchNextType) {
            alertDialogBuilder.setNegativeButton(context.getString(ThemeIds.confirmNegative), negativeButtonListener);
        }

        alertDialogBuilder.show();
    }
}
