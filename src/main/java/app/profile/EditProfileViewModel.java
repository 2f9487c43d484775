/*
 * Holds the edit-profile form state. The constructor requests the account settings, and
 * onSettingsLoaded copies them into observables, fills the colour list, records which images are
 * already set and gives the gender to the view. Click and text-change handlers call the
 * EditProfileView passed to setView without a null check, so setView must run before any of them
 * fires. revokeImage and updateProfile send requests; updateProfile reports its outcome to that
 * same view.
 */
package app.profile;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.sylera.raf.data.model.Auth;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.EditProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.network.ApiErrorHandler;
import app.ui.base.BaseViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * State of the edit-profile screen, loaded from the account settings. The form binding shows the
 * texts and images; EditProfileFragment reads the colours and sends the changes through
 * updateProfile. Codes 100 and 101 are the portrait and landscape image, as in the fragment.
 */
public class EditProfileViewModel extends BaseViewModel {
    /**
     * Raw ObservableFields accept any value; the getter comments say what each one holds.
     */
    private final ObservableField firstText = new ObservableField();
    private final ObservableField secondText = new ObservableField();
    private final ObservableField thirdText = new ObservableField();
    private final ObservableField fourthText = new ObservableField();
    private final ObservableField fifthText = new ObservableField();
    private final ObservableField imageUrl = new ObservableField();
    private final ObservableField iconUrl = new ObservableField();
    private final ObservableField colorState = new ObservableField();
    private final ObservableField selectedColor = new ObservableField();
    private final ObservableBoolean premiumState = new ObservableBoolean();
    /**
     * The list is refilled, never replaced, so a list returned earlier by getColors still shows
     * the latest load.
     */
    private final List colors = new ArrayList();
    /**
     * Whether each image is set. The loaded settings give the starting values, the setters change
     * them, and the click handlers pass them to the image source dialog.
     */
    private boolean portraitSelected;
    private boolean landscapeSelected;
    private EditProfileView view;

    public EditProfileViewModel() {
        // The settings request starts in the constructor, so it runs once per view model.
        getDisposables().add(getDispatcher().getSettings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<EditProfile>() {
                    @Override
                    protected void handleSuccess(EditProfile profile) {
                        onSettingsLoaded(profile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only loading is cleared; the form keeps whatever it held
                        // before.
                        setLoading(false);
                        super.onError(e);
                    }
                }));
    }

    private void onSettingsLoaded(EditProfile profile) {
        firstText.set(profile.getEmail());
        secondText.set(profile.getWebsite());
        thirdText.set(profile.getUsername());
        fourthText.set(profile.getFullName());
        fifthText.set(profile.getOverview());
        imageUrl.set(profile.getImageSm());
        iconUrl.set(profile.getImageLand());
        colorState.set(profile.getColor());
        premiumState.set(Boolean.TRUE.equals(profile.getHasPremium()));
        // Clearing first keeps a second load from duplicating colours; a null list leaves the list
        // empty.
        colors.clear();
        if (profile.getColors() != null) colors.addAll(profile.getColors());
        // An image counts as set when its URL is non-null. A profile with a portrait but no
        // landscape image gives true and false.
        portraitSelected = profile.getImageSm() != null;
        landscapeSelected = profile.getImageLand() != null;
        // The gender goes straight to the view and not into an observable. If setView has not been
        // called when the settings arrive, the gender is skipped.
        if (view != null && profile.getGender() != null) view.setGender(profile.getGender());
        // Loading is cleared only after every field is filled.
        setLoading(false);
    }

    public void setView(EditProfileView view) {
        this.view = view;
    }

    /** Email. */
    public ObservableField getFirstText() {
        return firstText;
    }

    /** Website. */
    public ObservableField getSecondText() {
        return secondText;
    }

    /** Username. */
    public ObservableField getThirdText() {
        return thirdText;
    }

    /** Full name. */
    public ObservableField getFourthText() {
        return fourthText;
    }

    /** Bio. */
    public ObservableField getFifthText() {
        return fifthText;
    }

    /** The portrait image's URL. */
    public ObservableField getImageUrl() {
        return imageUrl;
    }

    /** The landscape image's URL. */
    public ObservableField getIconUrl() {
        return iconUrl;
    }

    /** The portrait's border colour as saved; null for none. */
    public ObservableField getColorState() {
        return colorState;
    }

    /** The colour picked in the open colour dialog, not yet applied. */
    public ObservableField getSelectedColor() {
        return selectedColor;
    }

    public ObservableBoolean getPremiumState() {
        return premiumState;
    }

    public List getColors() {
        return colors;
    }

    public void setPortraitSelected(boolean portraitSelected) {
        this.portraitSelected = portraitSelected;
    }

    public void setLandscapeSelected(boolean landscapeSelected) {
        this.landscapeSelected = landscapeSelected;
    }

    /** The landscape image was tapped. */
    public void onFirstClick() {
        // Code 101 and whether a landscape image is already set both go to the view's source
        // dialog.
        view.showImageSourceDialog(101, landscapeSelected);
    }

    /** The portrait image was tapped. */
    public void onSecondClick() {
        view.showImageSourceDialog(100, portraitSelected);
    }

    /** The password button was tapped. */
    public void onThirdClick() {
        view.openPasswordScreen();
    }

    public void onFirstTextChanged(CharSequence s, int start, int before, int count) {
        // The parameters match TextWatcher.onTextChanged so the binding can call this method. Any
        // edit at all enables saving, even one that restores the old text.
        view.enableSave();
    }

    public void onSecondTextChanged(CharSequence s, int start, int before, int count) {
        view.enableSave();
    }

    public void onThirdTextChanged(CharSequence s, int start, int before, int count) {
        view.enableSave();
    }

    public void revokeImage(HashMap<String, String> map) {
        // Nothing is done on success; failures go to ApiErrorHandler.
        getDisposables().add(getDispatcher().revokeImage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<ResponseBody>() {
                    @Override
                    protected void handleSuccess(ResponseBody body) {
                    }
                }));
    }

    public void updateProfile(MultipartBody.Part image, MultipartBody.Part imageLand, RequestBody fullName,
                              RequestBody email, RequestBody overview, RequestBody gender, RequestBody username,
                              RequestBody website, RequestBody colorId) {
        // All nine parts are sent in one account update request.
        getDisposables().add(getDispatcher().updateAccount(image, imageLand, fullName, email, overview, gender,
                        username, website, colorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiErrorHandler<Auth>() {
                    @Override
                    protected void handleSuccess(Auth auth) {
                        // Success and failure both go to the view. onError does not call super, so
                        // ApiErrorHandler's own error handling is skipped, and loading is left as
                        // it was.
                        view.onProfileSaved(auth);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSaveError(e);
                    }
                }));
    }
}
