/*
 * Screen for editing a user profile: text fields, a gender spinner, a portrait image (code 100), a
 * landscape image (code 101) and a portrait border colour. A picked image is decoded at reduced
 * size, turned upright from its EXIF orientation, compressed to JPEG and kept as bytes until save.
 * Saving reads and normalises the form, wraps each value as a multipart part and hands them to the
 * view model's updateProfile. The outcome returns through the EditProfileView callbacks:
 * onProfileSaved stores the auth, notifies the listener and goes back, while onSaveError turns the
 * failure into a toast or field errors. onCreate uses viewModel, which only createArgument
 * assigns, so createArgument must run first.
 */
package app.profile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import billing.SupportUsFragment;

import app.password.ChangePasswordFragment;

import app.clan.colors.ColorAdapter;

import com.sylera.raf.data.model.Auth;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.errors.RegisterError;
import com.sylera.raf.views.ProgressBarFactory;
import com.squareup.picasso.Picasso;

import androidx.activity.result.contract.ActivityResultContracts;

import app.databinding.FormBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import android.media.ExifInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import resources.ArrayRes;
import app.resources2.ColorRes;
import app.resources2.LayoutIds;
import app.resources2.MenuIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import retrofit2.Response;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;

import retrofit2.HttpException;

import app.ui.base.BaseFragment;

import app.ui.util.MessageUtils;

public class EditProfileFragment extends BaseFragment<FormBinding, EditProfileViewModel> implements EditProfileView, ColorAdapter.OnColorSelectedListener {

    /**
     * Told the new original image URL after a save succeeds, if one was set through
     * setImageUrlListener.
     */
    public interface ImageUrlListener {
        void onImageUrlChanged(String imageUrl);
    }

    /**
     * Captured in onCreateOptionsMenu; null until the menu is inflated, so each use checks for
     * null.
     */
    private MenuItem saveMenuItem;
    private FormBinding binding;
    private ActivityResultLauncher portraitImagePicker;
    private ActivityResultLauncher landscapeImagePicker;
    /**
     * Preview inside the open colour picker, assigned by showColorPicker so onColorSelected can
     * recolour its border.
     */
    private CircleImageView colorPreviewView;
    private EditProfileViewModel viewModel;
    /**
     * JPEG bytes of a newly picked image waiting to be uploaded; null when none is pending or
     * after the image is removed.
     */
    private byte[] profileImageBytes;
    private byte[] landscapeImageBytes;
    private ImageUrlListener imageUrlListener;

    private void showRemoveImageDialog(final int imageCode) {
        // Any code other than 100 revokes the landscape image; the values match the part names
        // used in submitProfile.
        String revoke = imageCode == 100 ? "image" : "image_land";
        final HashMap revokeParams = new HashMap();
        revokeParams.put("revoke", revoke);
        new AlertDialog.Builder(requireContext()).setTitle(getString(StringIds.removeImageTitle)).setNegativeButton(getString(StringIds.cancelRemove), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                dismissDialog(dialog, which);
            }
        }).setPositiveButton(getString(StringIds.confirmRemove), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                onRemoveImageConfirmed(revokeParams, imageCode, dialog, which);
            }
        }).show();
    }

    // Sample size that keeps the decoded image within about twice the requested pixel count
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Worked example for a 4000x3000 image and a 1200x1200 request: both ratios round to 3,
        // and 12,000,000 / 9 is about 1,333,333, under the 2,880,000 cap, so the result is 3. The
        // decoder rounds that down to a power of two, 2.
        int height = options.outHeight;
        int width = options.outWidth;
        // An image already within both bounds is decoded at full size.
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }
        int inSampleSize = Math.round((float) height / reqHeight);
        int widthRatio = Math.round((float) width / reqWidth);
        // Keeping the smaller of the two ratios leaves at least one side at or above its requested
        // size. The loop below then raises the factor only while the pixel count exceeds the cap.
        if (inSampleSize >= widthRatio) {
            inSampleSize = widthRatio;
        }
        float totalPixels = width * height;
        float totalReqPixelsCap = reqWidth * reqHeight * 2;
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
            inSampleSize++;
        }
        return inSampleSize;
    }

    private Bitmap flipBitmap(Bitmap bitmap, boolean horizontal, boolean vertical) {
        Matrix matrix = new Matrix();
        // A scale of -1 mirrors that axis.
        matrix.preScale(horizontal ? -1.0f : 1.0f, vertical ? -1.0f : 1.0f);
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled, so callers must use only the returned bitmap from here on.
        bitmap.recycle();
        return flipped;
    }

    private String genderCode(int position) {
        // Spinner positions 1, 2 and 3 give F, M and C, and any other position gives U. This
        // matches the order setGender selects, so a loaded value saves back unchanged.
        return position != 1 ? position != 2 ? position != 3 ? "U" : "C" : "M" : "F";
    }

    /**
     * Besides returning the bitmap, this stores its upload bytes in the field chosen by imageCode.
     * It returns null on decode or IO failure and leaves both fields unchanged.
     */
    private Bitmap decodeSampledBitmap(Context context, Uri uri, int imageCode) {
        InputStream inputStream;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass only fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            options.inSampleSize = calculateInSampleSize(options, 1200, 1200);
            options.inJustDecodeBounds = false;
            // The bounds pass has consumed the first stream, so the URI is opened again for the
            // real decode.
            inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                inputStream.close();
            }
            if (bitmap != null) {
                // correctOrientation may recycle this bitmap and return a new one, so the
                // reassignment is needed before compressing.
                bitmap = correctOrientation(bitmap, uri);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 60 keeps the upload smaller. The same bytes are what submitProfile later
                // sends.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                if (imageCode == 100) {
                    this.profileImageBytes = byteArrayOutputStream.toByteArray();
                } else {
                    this.landscapeImageBytes = byteArrayOutputStream.toByteArray();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onRemoveImageConfirmed(HashMap map, int imageCode, DialogInterface dialog, int which) {
        // The revoke request goes out first. Clearing the pending bytes afterwards keeps
        // submitProfile from uploading an image the user just removed.
        this.viewModel.revokeImage(map);
        if (imageCode == 101) {
            this.landscapeImageBytes = null;
            this.viewModel.setLandscapeSelected(false);
            this.binding.iconImage.setImageBitmap(null);
            // With no bitmap, the landscape slot shows the placeholder colour instead.
            this.binding.iconImage.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.placeholderColor));
            return;
        }
        if (imageCode == 100) {
            this.profileImageBytes = null;
            this.viewModel.setPortraitSelected(false);
            // The portrait is reset to a default profile image loaded from a fixed URL.
            Picasso.get().load("https://media.example/media/default/profile.png").into(this.binding.profileImage);
        }
    }

    private void onPortraitPicked(ActivityResult activityResult) {
        handlePickResult(activityResult, 100);
    }

    private void onLandscapePicked(ActivityResult activityResult) {
        handlePickResult(activityResult, 101);
    }

    private void onColorConfirmed(DialogInterface dialog, int which) {
        // Only the confirm button copies the previewed colour into the saved colour state, so
        // cancelling the picker leaves the earlier colour in place.
        this.viewModel.getColorState().set((Color) this.viewModel.getSelectedColor().get());
        dialog.dismiss();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onAddColorRequested(DialogInterface dialog, int which) {
        showFragment(SupportUsFragment.newInstance());
    }

    private void onImageOptionSelected(CharSequence[] options, int imageCode, DialogInterface dialog, int which) {
        // Options are matched by label text rather than index because the list length varies with
        // removable, image code and colour state.
        if (options[which].equals(getString(StringIds.chooseImage))) {
            // From API 33 the system photo picker action is used; older releases fall back to a
            // generic content chooser.
            Intent intent = Build.VERSION.SDK_INT >= 33 ? new Intent("android.provider.action.PICK_IMAGES") : new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            if (imageCode == 100) {
                this.portraitImagePicker.launch(intent);
                return;
            } else {
                if (imageCode == 101) {
                    this.landscapeImagePicker.launch(intent);
                    return;
                }
                return;
            }
        }
        if (options[which].equals(getString(StringIds.removeImage))) {
            showRemoveImageDialog(imageCode);
            dialog.dismiss();
        } else if (options[which].equals(getString(StringIds.chooseBorderColor))) {
            showColorPicker();
            dialog.dismiss();
        } else if (options[which].equals(getString(StringIds.removeBorderColor))) {
            clearColor();
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }

    public static EditProfileFragment newInstance() {
        Bundle bundle = new Bundle();
        // Requests that the bottom bar be hidden for this screen.
        bundle.putBoolean("hide_bottom", true);
        EditProfileFragment editProfileFragment = new EditProfileFragment();
        editProfileFragment.setArguments(bundle);
        return editProfileFragment;
    }

    private void handlePickResult(ActivityResult activityResult, int imageCode) {
        Intent data = activityResult.getData();
        // -1 is Activity.RESULT_OK. A cancelled pick does nothing, and a decode that returns null
        // is dropped without a message.
        if (activityResult.getResultCode() == -1) {
            if (data == null) {
                MessageUtils.show(this.binding.rootLayout, getString(StringIds.genericError));
                return;
            }
            Bitmap bitmap = decodeSampledBitmap(requireContext(), data.getData(), imageCode);
            if (bitmap != null) {
                if (imageCode == 100) {
                    this.binding.profileImage.setImageBitmap(bitmap);
                    this.viewModel.setPortraitSelected(true);
                } else if (imageCode == 101) {
                    this.binding.iconImage.setImageBitmap(bitmap);
                    this.viewModel.setLandscapeSelected(true);
                }
            }
        }
    }

    private void clearColor() {
        // Clears the colour locally and asks the server to revoke the stored border.
        this.viewModel.getColorState().set(null);
        HashMap map = new HashMap();
        map.put("revoke", "image_border");
        this.viewModel.revokeImage(map);
    }

    private Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return rotated;
    }

    private Bitmap correctOrientation(Bitmap bitmap, Uri uri) {
        InputStream inputStream = null;
        ExifInterface exifInterface;
        try {
            // EXIF is read from a third stream on the same URI, which the finally block always
            // closes.
            inputStream = requireActivity().getContentResolver().openInputStream(uri);
            exifInterface = inputStream != null ? new ExifInterface(inputStream) : null;
        } catch (IOException e) {
            e.printStackTrace();
            exifInterface = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // EXIF orientation 2 mirrors horizontally, 3 rotates 180, 4 mirrors vertically, 6 rotates
        // 90 and 8 rotates 270. Every other value, including 0 when no EXIF could be read, returns
        // the bitmap as it is.
        int orientation = exifInterface != null ? exifInterface.getAttributeInt("Orientation", 1) : 0;
        if (orientation == 2) {
            return flipBitmap(bitmap, true, false);
        }
        if (orientation == 3) {
            return rotateBitmap(bitmap, 180);
        }
        if (orientation == 4) {
            return flipBitmap(bitmap, false, true);
        }
        if (orientation == 6) {
            return rotateBitmap(bitmap, 90);
        }
        if (orientation != 8) {
            return bitmap;
        }
        return rotateBitmap(bitmap, 270);
    }

    private void showColorPicker() {
        ColorAdapter colorAdapter = new ColorAdapter();
        colorAdapter.setOnColorSelectedListener(this);
        colorAdapter.addAll(this.viewModel.getColors());
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(StringIds.borderColorTitle));
        // The first colour is preselected, so Apply without a tap chooses it. getColors must not
        // be empty, or get(0) throws.
        Color color = (Color) this.viewModel.getColors().get(0);
        this.viewModel.getSelectedColor().set(color);
        View pickerView = getLayoutInflater().inflate(LayoutIds.colorPicker, null);
        RecyclerView recyclerView = (RecyclerView) pickerView.findViewById(ViewIds.colorList);
        TextView premiumNotice = (TextView) pickerView.findViewById(ViewIds.premiumNotice);
        this.colorPreviewView = (CircleImageView) pickerView.findViewById(ViewIds.colorPreview);
        Picasso.get().load((String) this.viewModel.getImageUrl().get()).into(this.colorPreviewView);
        this.colorPreviewView.setBorderColor(color.argb());
        recyclerView.setAdapter(colorAdapter);
        builder.setView(pickerView);
        builder.setPositiveButton(getString(StringIds.applyColor), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                onColorConfirmed(dialog, which);
            }
        });
        builder.setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                cancelDialog(dialog, which);
            }
        });
        // Non-premium users see a notice and an extra button that opens the support screen.
        if (!this.viewModel.getPremiumState().get()) {
            premiumNotice.setVisibility(View.VISIBLE);
            builder.setNeutralButton(getString(StringIds.moreColors), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    onAddColorRequested(dialog, which);
                }
            });
        }
        builder.create().show();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding = (FormBinding) getBinding();
        // Spinner positions from the genders array must line up with genderCode and setGender,
        // which treat 1, 2 and 3 as F, M and C.
        ArrayAdapter<CharSequence> genderAdapter = ArrayAdapter.createFromResource(view.getContext(), ArrayRes.genders, android.R.layout.simple_spinner_dropdown_item);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.categorySpinner.setAdapter(genderAdapter);
    }

    @Override
    public void setGender(String gender) {
        char position = 65535;
        // Each case branches on the hash of a single-letter code. An unknown code selects position
        // 0, and gender must not be null.
        switch (gender.hashCode()) {
            case 67:
                if (gender.equals("C")) {
                    position = 3;
                    break;
                }
                break;
            case 70:
                if (gender.equals("F")) {
                    position = 1;
                    break;
                }
                break;
            case 77:
                if (gender.equals("M")) {
                    position = 2;
                    break;
                }
                break;
        }
        // Example: "F" hashes to 70, matches, and sets position 1, which selects spinner item 1;
        // genderCode(1) turns that back into "F".
        if (position == 1) {
            this.binding.categorySpinner.setSelection(1);
            return;
        }
        if (position == 2) {
            this.binding.categorySpinner.setSelection(2);
        } else if (position != 3) {
            this.binding.categorySpinner.setSelection(0);
        } else {
            this.binding.categorySpinner.setSelection(3);
        }
    }

    @Override
    public void enableSave() {
        // The menu may not exist yet; onCreateOptionsMenu then carries the enabled state into the
        // next inflation.
        MenuItem item = this.saveMenuItem;
        if (item != null) {
            item.setEnabled(true);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.editProfile;
    }

    @Override
    public String getTitle() {
        return "EditProfileScreen";
    }

    @Override
    public void onProfileSaved(Auth auth) {
        getStateStore().saveAuth(auth);
        ImageUrlListener imageUrlListener = this.imageUrlListener;
        if (imageUrlListener != null) {
            // Passes the original-size image URL from the saved auth.
            imageUrlListener.onImageUrlChanged(auth.getImageOriginal());
        }
        // Leaves the screen once the save succeeds, so the progress view set on the save item is
        // never cleared on this path.
        requireActivity().onBackPressed();
    }

    @Override
    public void onSaveError(Throwable error) {
        MenuItem item = this.saveMenuItem;
        if (item != null) {
            // Removes the progress bar that onOptionsItemSelected put on the save item, so the
            // user can try again.
            item.setActionView((View) null);
        }
        JsonParser jsonParser = new JsonParser();
        if (!(error instanceof HttpException)) {
            Toast.makeText(getContext(), getString(StringIds.genericError), Toast.LENGTH_LONG).show();
            return;
        }
        // HTTP 413 means the request body was too large, in practice the uploaded images.
        if (((HttpException) error).code() == 413) {
            Toast.makeText(getContext(), getString(StringIds.fileTooLarge), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Response response = ((HttpException) error).response();
            if (response != null) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // The error body can only be read once; a body that is not valid JSON is only
                    // logged.
                    JsonElement jsonElement = jsonParser.parse(errorBody.string());
                    RegisterError registerError = (RegisterError) new Gson().fromJson(jsonElement, RegisterError.class);
                    // Field errors map as follows: secondInput is the full name, firstInput the
                    // email, fourthInput the username and fifthInput the website.
                    this.binding.secondInput.setError(registerError.getFullNameError());
                    this.binding.firstInput.setError(registerError.getEmailError());
                    this.binding.fourthInput.setError(registerError.getUsernameError());
                    this.binding.fifthInput.setError(registerError.getWebsiteError());
                }
            }
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        if (getArguments() != null) {
            getArguments().putString("title", getString(StringIds.editProfileTitle));
        }
        super.onAttach(context);
        this.portraitImagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onPortraitPicked((ActivityResult) activityResult));
        this.landscapeImagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onLandscapePicked((ActivityResult) activityResult));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.viewModel.setView(this);
    }

    @Override
    public EditProfileViewModel createArgument() {
        this.viewModel = (EditProfileViewModel) new ViewModelProvider(this).get(EditProfileViewModel.class);
        return this.viewModel;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuIds.editProfile, menu);
        // The item is captured on each inflation. It stays disabled until enableSave runs.
        boolean saveEnabled = this.saveMenuItem != null && this.saveMenuItem.isEnabled();
        this.saveMenuItem = menu.findItem(ViewIds.saveProfile);
        this.saveMenuItem.setEnabled(saveEnabled);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void openPasswordScreen() {
        showFragment(ChangePasswordFragment.newInstance());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.saveProfile) {
            // The progress bar stays on the item until onSaveError clears it or onProfileSaved
            // leaves the screen.
            menuItem.setActionView(ProgressBarFactory.createProgressBar(requireContext()));
            submitProfile();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void setImageUrlListener(ImageUrlListener imageUrlListener) {
        this.imageUrlListener = imageUrlListener;
    }

    public void submitProfile() {
        refreshHost();
        // requireNonNull throws if a field has no text object, before any request is built.
        String website = Objects.requireNonNull(this.binding.fifthInput.getText()).toString();
        String fullName = Objects.requireNonNull(this.binding.secondInput.getText()).toString();
        String email = Objects.requireNonNull(this.binding.firstInput.getText()).toString();
        if (!website.equals("")) {
            if (!website.startsWith("http://") && !website.startsWith("https://")) {
                website = "http://" + website;
            }
        }
        // Usernames are always sent in lower case.
        String username = Objects.requireNonNull(this.binding.fourthInput.getText()).toString().toLowerCase();
        String gender = genderCode(this.binding.categorySpinner.getSelectedItemPosition());
        // Trims, collapses each run of CR and LF into one newline, and collapses runs of spaces.
        // For example, "a  b\r\n\r\nc" becomes "a b\nc".
        String bio = Objects.requireNonNull(this.binding.thirdInput.getText()).toString().trim().replaceAll("[\r\\n]+", "\n").replaceAll(" +", " ");
        RequestBody fullNameBody = RequestBody.create(MediaType.parse("text/plain"), fullName);
        RequestBody emailBody = RequestBody.create(MediaType.parse("text/plain"), email);
        RequestBody genderBody = RequestBody.create(MediaType.parse("text/plain"), gender);
        RequestBody bioBody = RequestBody.create(MediaType.parse("text/plain"), bio);
        RequestBody usernameBody = RequestBody.create(MediaType.parse("text/plain"), username);
        RequestBody websiteBody = RequestBody.create(MediaType.parse("text/plain"), website);
        Color color = (Color) this.viewModel.getColorState().get();
        Integer colorId = color != null ? color.getId() : null;
        // No colour state means no colour part; the same goes for each image without pending bytes
        // below.
        RequestBody colorIdBody = colorId != null ? RequestBody.create(MediaType.parse("text/plain"), String.valueOf(colorId)) : null;
        MultipartBody.Part imagePart = this.profileImageBytes != null ? MultipartBody.Part.createFormData("image", "upload.jpeg", RequestBody.create(MediaType.parse("image/*"), this.profileImageBytes)) : null;
        MultipartBody.Part imageLandPart = this.landscapeImageBytes != null ? MultipartBody.Part.createFormData("image_land", "upload.jpeg", RequestBody.create(MediaType.parse("image/*"), this.landscapeImageBytes)) : null;
        this.viewModel.updateProfile(imagePart, imageLandPart, fullNameBody, emailBody, bioBody, genderBody, usernameBody, websiteBody, colorIdBody);
    }

    @Override
    public void showImageSourceDialog(final int imageCode, final boolean removable) {
        ArrayList options = new ArrayList();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        options.add(getString(StringIds.chooseImage));
        // The remove option appears only when removable is true. Border options appear only for
        // the portrait image, and the remove option only when a colour is set.
        if (removable) {
            options.add(getString(StringIds.removeImage));
        }
        // Example: portrait, removable, with a colour set gives five options: choose, remove,
        // choose border, remove border, cancel. A non-removable landscape gives just choose and
        // cancel.
        if (imageCode == 100) {
            options.add(getString(StringIds.chooseBorderColor));
            if (this.viewModel.getColorState().get() != null) {
                options.add(getString(StringIds.removeBorderColor));
            }
        }
        options.add(getString(StringIds.cancel));
        final CharSequence[] optionLabels = (CharSequence[]) options.toArray(new CharSequence[0]);
        builder.setItems(optionLabels, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
                onImageOptionSelected(optionLabels, imageCode, dialog, which);
            }
        });
        // If the fragment is not resumed the dialog is never shown and the request is dropped.
        if (isResumed()) {
            builder.show();
        }
    }

    @Override
    public void onColorSelected(Color color) {
        CircleImageView circleImageView = this.colorPreviewView;
        if (circleImageView != null) {
            // Only the preview and the pending selection change here; the saved colour changes
            // only on confirm.
            circleImageView.setBorderColor(color.argb());
        }
        this.viewModel.getSelectedColor().set(color);
    }
}
