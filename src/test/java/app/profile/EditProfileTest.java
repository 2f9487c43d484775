/*
 * Tests EditProfileViewModel together with the edit-profile layout bound to it. The test class
 * itself serves as the EditProfileView, recording each callback in calls, saved or failed. Before
 * each test the server starts signed in, the view model is created and bound, and the test waits
 * for the loading flag to turn false before executing pending bindings, so the fields hold the
 * account's values. save() calls updateProfile and waits for either onProfileSaved or onSaveError.
 * stop() shuts the server down after each test.
 */
package app.profile;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import app.databinding.EditFormBinding;
import app.follow.SignedInServer;

import com.sylera.raf.R;
import com.sylera.raf.data.model.Auth;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The edit-profile form (fragment_edit_profile bound to EditProfileViewModel): the account's
 * settings fill it, the images open their source dialog with codes 100 and 101, and a save sends
 * name, bio and a picked image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditProfileTest implements EditProfileView {
    /**
     * Callbacks recorded as strings, e.g. showImageSourceDialog(100, false) becomes "image 100
     * false".
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Set by onProfileSaved, while failed is set by onSaveError. save() waits until one of the two
     * is non-null.
     */
    private Auth saved;
    private Throwable failed;
    private EditProfileViewModel viewModel;
    private EditFormBinding form;

    @Override
    public void enableSave() {
        calls.add("enableSave");
    }

    @Override
    public void onProfileSaved(Auth auth) {
        saved = auth;
    }

    @Override
    public void onSaveError(Throwable th) {
        failed = th;
    }

    @Override
    public void openPasswordScreen() {
        calls.add("password");
    }

    @Override
    public void setGender(String str) {
        calls.add("gender " + str);
    }

    @Override
    public void showImageSourceDialog(int i, boolean z) {
        calls.add("image " + i + " " + z);
    }

    @Before
    public void openForm() throws Exception {
        SignedInServer.start("ada", "ada-pass-1");
        viewModel = new EditProfileViewModel();
        viewModel.setView(this);
        // Inflated with the app theme so the layout's themed attributes resolve. The binding is
        // built straight from the inflated root.
        form = new EditFormBinding(null, LayoutInflater.from(new ContextThemeWrapper(
                RuntimeEnvironment.getApplication(), R.style.AppTheme)).inflate(R.layout.fragment_edit_profile, null));
        form.setViewModel(viewModel);
        // Waits for the initial account load to finish. Only after that does
        // executePendingBindings copy the loaded values into the fields.
        SignedInServer.await(() -> !(Boolean) viewModel.getLoading().getValue());
        form.executePendingBindings();
    }

    @After
    public void stop() {
        SignedInServer.stop();
    }

    private static RequestBody text(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    private void save(String username, MultipartBody.Part image) throws Exception {
        // Only the username and the image vary between tests. The other text parts are fixed, and
        // the second argument and the last one are null.
        viewModel.updateProfile(image, null, text("Ada Lovelace"), text("ada@example.com"), text("Notes on engines"),
                text("F"), text(username), text(""), null);
        SignedInServer.await(() -> saved != null || failed != null);
    }

    @Test
    public void fillsTheFormAndSavesNameBioAndAPickedImage() throws Exception {
        assertEquals("ada@example.com", form.firstInput.getText().toString());
        // firstInput shows the account's email and fourthInput its username.
        assertEquals("ada", form.fourthInput.getText().toString());
        form.profileImage.performClick();
        form.iconImage.performClick();
        form.secondInput.setText("Ada L.");
        // The two images ask for the source dialog with codes 100 and 101 respectively, and
        // editing a field turns on saving.
        assertTrue(calls.contains("image 100 false") && calls.contains("image 101 false"));
        assertTrue(calls.contains("enableSave"));

        // A four-byte image part named upload.jpeg, sent as the picked image.
        save("ada", MultipartBody.Part.createFormData("image", "upload.jpeg",
                RequestBody.create(MediaType.parse("image/*"), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2})));
        assertEquals("Ada Lovelace", saved.getFullName());
        assertEquals("Notes on engines", saved.getOverview());
        // A small image URL comes back once a saved profile includes an image.
        assertNotNull(saved.getImageSm());
    }

    @Test
    public void aTakenUsernameComesBackAsTheSaveError() throws Exception {
        save("bora", null);
        // A username that is already taken fails the save. The error arrives through onSaveError
        // as an HttpException with code 400.
        assertEquals(400, ((HttpException) failed).code());
    }
}
