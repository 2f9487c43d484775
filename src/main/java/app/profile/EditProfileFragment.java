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

/**
 * Edits the profile. Codes 100 and 101 select the portrait and landscape image throughout the
 * class.
 */
public class EditProfileFragment extends BaseFragment<FormBinding, EditProfileViewModel> implements EditProfileView, ColorAdapter.OnColorSelectedListener {

    /**
     * Called with the new original image URL after a save, before the screen closes.
     */
    public interface ImageUrlListener {
        void onImageUrlChanged(String str);
    }

    private MenuItem saveMenuItem;
    private FormBinding binding;
    private ActivityResultLauncher portraitImagePicker;
    private ActivityResultLauncher landscapeImagePicker;
    private CircleImageView colorPreviewView;
    private EditProfileViewModel viewModel;
    /**
     * Compressed JPEG bytes waiting for upload. Null means that image is left out of the save
     * request.
     */
    private byte[] profileImageBytes;
    private byte[] landscapeImageBytes;
    private ImageUrlListener imageUrlListener;

    /**
     * Any code other than 100 revokes the landscape image.
     */
    private void showRemoveImageDialog(final int i) {
        String revoke = i == 100 ? "image" : "image_land";
        final HashMap hashMap = new HashMap();
        hashMap.put("revoke", revoke);
        new AlertDialog.Builder(requireContext()).setTitle(getString(StringIds.removeImageTitle)).setNegativeButton(getString(StringIds.cancelRemove), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                dismissDialog(dialogInterface, i);
            }
        }).setPositiveButton(getString(StringIds.confirmRemove), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i2) {
                onRemoveImageConfirmed(hashMap, i, dialogInterface, i2);
            }
        }).show();
    }

    // Sample size that keeps the decoded image within about twice the requested pixel count
    private static int calculateInSampleSize(BitmapFactory.Options options, int i, int i2) {
        int i3 = options.outHeight;
        int i4 = options.outWidth;
        // Bounds already within the limit decode at full size.
        if (i3 <= i2 && i4 <= i) {
            return 1;
        }
        // Starts from the smaller of the two rounded ratios, and the loop only ever increases it.
        int iRound = Math.round((float) i3 / i2);
        int iRound2 = Math.round((float) i4 / i);
        if (iRound >= iRound2) {
            iRound = iRound2;
        }
        // Example: a 2400x1300 image gives ratios 1 and 2, so it starts at 1. 3,120,000 pixels
        // exceeds 2,880,000, so the loop moves to 2, leaving 780,000 pixels.
        float f = i4 * i3;
        float f2 = i * i2 * 2;
        while (f / (iRound * iRound) > f2) {
            iRound++;
        }
        return iRound;
    }

    /**
     * Recycles the source bitmap; callers must use only the returned one.
     */
    private Bitmap flipBitmap(Bitmap bitmap, boolean z, boolean z2) {
        Matrix matrix = new Matrix();
        matrix.preScale(z ? -1.0f : 1.0f, z2 ? -1.0f : 1.0f);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return bitmapCreateBitmap;
    }

    /**
     * Spinner positions 1, 2 and 3 map to F, M and C; any other position maps to U. This must
     * match setGender and the order of the genders array.
     */
    private String genderCode(int i) {
        return i != 1 ? i != 2 ? i != 3 ? "U" : "C" : "M" : "F";
    }

    /**
     * Besides returning the bitmap, this stores its upload bytes in the field chosen by i. It
     * returns null on decode or IO failure and leaves both fields unchanged.
     */
    private Bitmap decodeSampledBitmap(Context context, Uri uri, int i) {
        InputStream inputStreamOpenInputStream;
        Bitmap bitmapDecodeStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions, so the sample size is known before any
            // pixels are allocated.
            options.inJustDecodeBounds = true;
            inputStreamOpenInputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStreamOpenInputStream, null, options);
            if (inputStreamOpenInputStream != null) {
                inputStreamOpenInputStream.close();
            }
            options.inSampleSize = calculateInSampleSize(options, 1200, 1200);
            options.inJustDecodeBounds = false;
            // The stream is opened again because the bounds pass consumed the first one.
            inputStreamOpenInputStream = context.getContentResolver().openInputStream(uri);
            bitmapDecodeStream = BitmapFactory.decodeStream(inputStreamOpenInputStream, null, options);
            if (inputStreamOpenInputStream != null) {
                inputStreamOpenInputStream.close();
            }
            if (bitmapDecodeStream != null) {
                bitmapDecodeStream = correctOrientation(bitmapDecodeStream, uri);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // The upload uses these quality-60 JPEG bytes taken after orientation correction,
                // not the original file.
                bitmapDecodeStream.compress(Bitmap.CompressFormat.JPEG, 60, byteArrayOutputStream);
                if (i == 100) {
                    this.profileImageBytes = byteArrayOutputStream.toByteArray();
                } else {
                    this.landscapeImageBytes = byteArrayOutputStream.toByteArray();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapDecodeStream;
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onRemoveImageConfirmed(HashMap map, int i, DialogInterface dialogInterface, int i2) {
        // The revoke request is sent at once, not on save, and the local state is cleared whatever
        // its result.
        this.viewModel.revokeImage(map);
        if (i == 101) {
            this.landscapeImageBytes = null;
            this.viewModel.setLandscapeSelected(false);
            this.binding.iconImage.setImageBitmap(null);
            this.binding.iconImage.setBackgroundColor(ContextCompat.getColor(requireContext(), ColorRes.placeholderColor));
            return;
        }
        if (i == 100) {
            this.profileImageBytes = null;
            this.viewModel.setPortraitSelected(false);
            Picasso.get().load("https://media.example/media/default/profile.png").into(this.binding.profileImage);
        }
    }

    private void onPortraitPicked(ActivityResult activityResult) {
        handlePickResult(activityResult, 100);
    }

    private void onLandscapePicked(ActivityResult activityResult) {
        handlePickResult(activityResult, 101);
    }

    private void onColorConfirmed(DialogInterface dialogInterface, int i) {
        this.viewModel.getColorState().set((Color) this.viewModel.getSelectedColor().get());
        dialogInterface.dismiss();
    }

    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onAddColorRequested(DialogInterface dialogInterface, int i) {
        showFragment(SupportUsFragment.newInstance());
    }

    private void onImageOptionSelected(CharSequence[] charSequenceArr, int i, DialogInterface dialogInterface, int i2) {
        // Options are matched by their label text, so each label must be a distinct string.
        if (charSequenceArr[i2].equals(getString(StringIds.chooseImage))) {
            // API 33 and later use the system photo picker action; older versions fall back to
            // GET_CONTENT.
            Intent intent = Build.VERSION.SDK_INT >= 33 ? new Intent("android.provider.action.PICK_IMAGES") : new Intent("android.intent.action.GET_CONTENT");
            intent.setType("image/*");
            if (i == 100) {
                this.portraitImagePicker.launch(intent);
                return;
            } else {
                if (i == 101) {
                    this.landscapeImagePicker.launch(intent);
                    return;
                }
                return;
            }
        }
        if (charSequenceArr[i2].equals(getString(StringIds.removeImage))) {
            showRemoveImageDialog(i);
            dialogInterface.dismiss();
        } else if (charSequenceArr[i2].equals(getString(StringIds.chooseBorderColor))) {
            showColorPicker();
            dialogInterface.dismiss();
        } else if (charSequenceArr[i2].equals(getString(StringIds.removeBorderColor))) {
            clearColor();
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }

    public static EditProfileFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("hide_bottom", true);
        EditProfileFragment editProfileFragment = new EditProfileFragment();
        editProfileFragment.setArguments(bundle);
        return editProfileFragment;
    }

    private void handlePickResult(ActivityResult activityResult, int i) {
        Intent data = activityResult.getData();
        // -1 is RESULT_OK; a cancelled pick does nothing.
        if (activityResult.getResultCode() == -1) {
            if (data == null) {
                MessageUtils.show(this.binding.rootLayout, getString(StringIds.genericError));
                return;
            }
            Bitmap bitmapDecodeSampledBitmap = decodeSampledBitmap(requireContext(), data.getData(), i);
            // If decoding fails, neither the preview nor the selected flag changes.
            if (bitmapDecodeSampledBitmap != null) {
                if (i == 100) {
                    this.binding.profileImage.setImageBitmap(bitmapDecodeSampledBitmap);
                    this.viewModel.setPortraitSelected(true);
                } else if (i == 101) {
                    this.binding.iconImage.setImageBitmap(bitmapDecodeSampledBitmap);
                    this.viewModel.setLandscapeSelected(true);
                }
            }
        }
    }

    private void clearColor() {
        // The border colour is revoked on the server at once, not with the next save.
        this.viewModel.getColorState().set(null);
        HashMap map = new HashMap();
        map.put("revoke", "image_border");
        this.viewModel.revokeImage(map);
    }

    /**
     * Recycles the source bitmap; callers must use only the returned one.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int i) {
        Matrix matrix = new Matrix();
        matrix.postRotate(i);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return bitmapCreateBitmap;
    }

    private Bitmap correctOrientation(Bitmap bitmap, Uri uri) {
        InputStream inputStreamOpenInputStream = null;
        ExifInterface exifInterface;
        try {
            inputStreamOpenInputStream = requireActivity().getContentResolver().openInputStream(uri);
            exifInterface = inputStreamOpenInputStream != null ? new ExifInterface(inputStreamOpenInputStream) : null;
        } catch (IOException e) {
            e.printStackTrace();
            exifInterface = null;
        } finally {
            if (inputStreamOpenInputStream != null) {
                try {
                    inputStreamOpenInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Follows the EXIF orientation values. A missing tag reads as 1, and unreadable EXIF gives
        // 0. Any value not handled below returns the bitmap unchanged.
        int attributeInt = exifInterface != null ? exifInterface.getAttributeInt("Orientation", 1) : 0;
        if (attributeInt == 2) {
            return flipBitmap(bitmap, true, false);
        }
        if (attributeInt == 3) {
            return rotateBitmap(bitmap, 180);
        }
        if (attributeInt == 4) {
            return flipBitmap(bitmap, false, true);
        }
        // 6 means the image is stored rotated, so it is turned 90 degrees to display upright.
        if (attributeInt == 6) {
            return rotateBitmap(bitmap, 90);
        }
        if (attributeInt != 8) {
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
        // Needs at least one colour; an empty list throws here. The first colour is preselected.
        Color color = (Color) this.viewModel.getColors().get(0);
        // Only the pending selection changes here; colorState is set only when the positive button
        // is pressed.
        this.viewModel.getSelectedColor().set(color);
        View viewInflate = getLayoutInflater().inflate(LayoutIds.colorPicker, null);
        RecyclerView recyclerView = (RecyclerView) viewInflate.findViewById(ViewIds.colorList);
        TextView textView = (TextView) viewInflate.findViewById(ViewIds.premiumNotice);
        this.colorPreviewView = (CircleImageView) viewInflate.findViewById(ViewIds.colorPreview);
        Picasso.get().load((String) this.viewModel.getImageUrl().get()).into(this.colorPreviewView);
        this.colorPreviewView.setBorderColor(color.argb());
        recyclerView.setAdapter(colorAdapter);
        builder.setView(viewInflate);
        builder.setPositiveButton(getString(StringIds.applyColor), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                onColorConfirmed(dialogInterface, i);
            }
        });
        builder.setNegativeButton(getString(StringIds.cancel), new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                cancelDialog(dialogInterface, i);
            }
        });
        // Non-premium users see the notice and a button leading to the support screen.
        if (!this.viewModel.getPremiumState().get()) {
            textView.setVisibility(View.VISIBLE);
            builder.setNeutralButton(getString(StringIds.moreColors), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialogInterface, int i) {
                    onAddColorRequested(dialogInterface, i);
                }
            });
        }
        builder.create().show();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding = (FormBinding) getBinding();
        ArrayAdapter<CharSequence> arrayAdapterCreateFromResource = ArrayAdapter.createFromResource(view.getContext(), ArrayRes.genders, android.R.layout.simple_spinner_dropdown_item);
        arrayAdapterCreateFromResource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.binding.categorySpinner.setAdapter(arrayAdapterCreateFromResource);
    }

    @Override
    public void setGender(String str) {
        String str2 = str;
        char c = 65535;
        // Each case branches on the hash of a single-letter code. An unknown code selects position
        // 0, and str must not be null.
        switch (str2.hashCode()) {
            case 67:
                if (str2.equals("C")) {
                    c = 3;
                    break;
                }
                break;
            case 70:
                if (str2.equals("F")) {
                    c = 1;
                    break;
                }
                break;
            case 77:
                if (str2.equals("M")) {
                    c = 2;
                    break;
                }
                break;
        }
        if (c == 1) {
            this.binding.categorySpinner.setSelection(1);
            return;
        }
        if (c == 2) {
            this.binding.categorySpinner.setSelection(2);
        } else if (c != 3) {
            this.binding.categorySpinner.setSelection(0);
        } else {
            this.binding.categorySpinner.setSelection(3);
        }
    }

    @Override
    public void enableSave() {
        // The menu may not exist yet, in which case this call does nothing.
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
        // Auth is stored before listeners run and before the screen closes.
        getStateStore().saveAuth(auth);
        ImageUrlListener imageUrlListener = this.imageUrlListener;
        if (imageUrlListener != null) {
            imageUrlListener.onImageUrlChanged(auth.getImageOriginal());
        }
        requireActivity().onBackPressed();
    }

    @Override
    public void onSaveError(Throwable th) {
        MenuItem item = this.saveMenuItem;
        if (item != null) {
            // Removes the progress indicator set when save was tapped.
            item.setActionView((View) null);
        }
        JsonParser jsonParser = new JsonParser();
        if (!(th instanceof HttpException)) {
            Toast.makeText(getContext(), getString(StringIds.genericError), Toast.LENGTH_LONG).show();
            return;
        }
        // 413 means the upload was too large, so it gets its own message.
        if (((HttpException) th).code() == 413) {
            Toast.makeText(getContext(), getString(StringIds.fileTooLarge), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Response response = ((HttpException) th).response();
            if (response != null) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    // The error body can be read only once.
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
        // The title goes into the arguments before super.onAttach runs.
        if (getArguments() != null) {
            getArguments().putString("title", getString(StringIds.editProfileTitle));
        }
        super.onAttach(context);
        // Result launchers must be registered before the fragment is created, which rules out
        // registering them when a dialog opens.
        this.portraitImagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onPortraitPicked((ActivityResult) activityResult));
        this.landscapeImagePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), activityResult -> onLandscapePicked((ActivityResult) activityResult));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // viewModel is only assigned in createViewModel, which must already have run here.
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
            // The progress view replaces the save icon until onSaveError clears it or a successful
            // save closes the screen.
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
        // Throws if an input has no text buffer.
        String string2 = Objects.requireNonNull(this.binding.fifthInput.getText()).toString();
        String string3 = Objects.requireNonNull(this.binding.secondInput.getText()).toString();
        String string4 = Objects.requireNonNull(this.binding.firstInput.getText()).toString();
        if (!string2.equals("")) {
            if (!string2.startsWith("http://") && !string2.startsWith("https://")) {
                string2 = "http://" + string2;
            }
        }
        // Uses the default locale for lowercasing.
        String lowerCase = Objects.requireNonNull(this.binding.fourthInput.getText()).toString().toLowerCase();
        String strGenderCode = genderCode(this.binding.categorySpinner.getSelectedItemPosition());
        // Trims the text, turns each run of CR or LF into one newline and each run of spaces into
        // one space. For example, "a\r\n\r\nb  c" becomes "a\nb c".
        String bio = Objects.requireNonNull(this.binding.thirdInput.getText()).toString().trim().replaceAll("[\r\\n]+", "\n").replaceAll(" +", " ");
        RequestBody requestBodyCreate = RequestBody.create(MediaType.parse("text/plain"), string3);
        RequestBody requestBodyCreate2 = RequestBody.create(MediaType.parse("text/plain"), string4);
        RequestBody requestBodyCreate3 = RequestBody.create(MediaType.parse("text/plain"), strGenderCode);
        RequestBody requestBodyCreate4 = RequestBody.create(MediaType.parse("text/plain"), bio);
        RequestBody requestBodyCreate5 = RequestBody.create(MediaType.parse("text/plain"), lowerCase);
        RequestBody requestBodyCreate6 = RequestBody.create(MediaType.parse("text/plain"), string2);
        Color color = (Color) this.viewModel.getColorState().get();
        Integer colorId = color != null ? color.getId() : null;
        // The colour id is sent only when a border colour is set.
        RequestBody requestBodyCreate7 = colorId != null ? RequestBody.create(MediaType.parse("text/plain"), String.valueOf(colorId)) : null;
        // An image part is sent only when new bytes were picked in this session.
        MultipartBody.Part partCreateFormData = this.profileImageBytes != null ? MultipartBody.Part.createFormData("image", "upload.jpeg", RequestBody.create(MediaType.parse("image/*"), this.profileImageBytes)) : null;
        MultipartBody.Part partCreateFormData2 = this.landscapeImageBytes != null ? MultipartBody.Part.createFormData("image_land", "upload.jpeg", RequestBody.create(MediaType.parse("image/*"), this.landscapeImageBytes)) : null;
        // Arguments follow updateProfile's parameter order, in which bio comes before the gender
        // code.
        this.viewModel.updateProfile(partCreateFormData, partCreateFormData2, requestBodyCreate, requestBodyCreate2, requestBodyCreate4, requestBodyCreate3, requestBodyCreate5, requestBodyCreate6, requestBodyCreate7);
    }

    @Override
    public void showImageSourceDialog(final int i, final boolean z) {
        ArrayList arrayList = new ArrayList();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        arrayList.add(getString(StringIds.chooseImage));
        // The remove option appears only when z is true. Border options appear only for the
        // portrait image, and the remove option only when a colour is set.
        if (z) {
            arrayList.add(getString(StringIds.removeImage));
        }
        if (i == 100) {
            arrayList.add(getString(StringIds.chooseBorderColor));
            if (this.viewModel.getColorState().get() != null) {
                arrayList.add(getString(StringIds.removeBorderColor));
            }
        }
        arrayList.add(getString(StringIds.cancel));
        final CharSequence[] charSequenceArr = (CharSequence[]) arrayList.toArray(new CharSequence[0]);
        builder.setItems(charSequenceArr, new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i2) {
                onImageOptionSelected(charSequenceArr, i, dialogInterface, i2);
            }
        });
        // When the fragment is not resumed, the dialog is silently dropped.
        if (isResumed()) {
            builder.show();
        }
    }

    @Override
    public void onColorSelected(Color color) {
        // Null until the colour picker has been shown.
        CircleImageView circleImageView = this.colorPreviewView;
        if (circleImageView != null) {
            circleImageView.setBorderColor(color.argb());
        }
        this.viewModel.getSelectedColor().set(color);
    }
}
