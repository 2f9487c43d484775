package app.profile;

import com.sylera.raf.data.model.Auth;

/**
 * Callbacks the profile view model uses to drive the edit screen.
 */
public interface EditProfileView {
    void enableSave();

    void onProfileSaved(Auth auth);

    void onSaveError(Throwable error);

    void openPasswordScreen();

    void setGender(String gender);

    /**
     * imageCode is 100 for the portrait image and 101 for landscape; removable adds a remove
     * option.
     */
    void showImageSourceDialog(int imageCode, boolean removable);
}
