package navigation;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the activities that host a FragmentFlow, so their fragments can open a screen on
 * top of the current one or go back from it.
 */
public interface SettingsHost {

    void showFragment(Fragment fragment);

    void navigateBack();
}
