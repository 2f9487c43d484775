/*
 * Holds a single static theme resource ID that any code can read or reassign.
 */
package app.theme;

public abstract class AppTheme {
    public static int themeResId = 2131951922;
}
