package app.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's settings kept on the device (night mode, the item list layout, whether the prompt is
 * shown) and the progress dialog that screens show while a request runs.
 */
public final class ProgressDialogs {

    private ProgressDialogs() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * One of the AppCompatDelegate.MODE_NIGHT_* values; follow-system until one is chosen.
     */
    public static int getThemeMode(Context context) {
        return preferences(context).getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    public static void setThemeMode(Context context, int mode) {
        preferences(context).edit().putInt("theme_mode", mode).apply();
    }

    /**
     * The item list layout, 1 or 2; 1 until one is chosen.
     */
    public static int getSavedLayout(Context context) {
        return preferences(context).getInt("list_layout", 1);
    }

    public static void saveLayout(Context context, int layout) {
        preferences(context).edit().putInt("list_layout", layout).apply();
    }

    /**
     * Whether the prompt is still to be shown; true until it is turned off.
     */
    public static boolean isEnabled(Context context) {
        return preferences(context).getBoolean("prompt_shown", true);
    }

    public static void setPromptShown(Context context, boolean shown) {
        preferences(context).edit().putBoolean("prompt_shown", shown).apply();
    }

    /**
     * An indeterminate dialog that the user cannot cancel, with the given message, or none for 0.
     */
    public static ProgressDialog show(Context context, int messageId) {
        return ProgressDialog.show(context, null, messageId != 0 ? context.getString(messageId) : null, true, false);
    }
}
