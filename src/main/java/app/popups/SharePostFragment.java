/*
 * Builds a shareable card for a post in a bottom sheet and sends it as an image plus a web link.
 * The post and link arrive as arguments. onViewBound fills the card with the name, a status label,
 * a username footer and a cover image, and loads a blurred background through a Picasso Target.
 * Three switches show or hide the footer and the status label and turn the blur on or off. Sharing
 * logs an analytics event for the post type, renders the card to a JPEG in the cache directory,
 * exposes it through a FileProvider URI and opens the system chooser.
 */
package app.popups;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.databinding.BaseScreenBinding;
import app.resources2.ColorRes;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.core.AppGraph;
import app.ui.base.BindingBottomSheetFragment;
import app.ui.util.BlurUtils;

import com.sylera.raf.data.model.post.ResponsePost;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SharePostFragment extends BindingBottomSheetFragment<BaseScreenBinding, Object> {

    /**
     * The unblurred background, kept so the image switch can swap between it and a blurred copy.
     */
    private Bitmap bitmap = null;
    private FirebaseAnalytics analytics;
    private Bundle eventParams;
    /**
     * Picasso keeps only a weak reference to a Target, so bindPost also stores this one as the tag
     * of iconStart to keep it alive until the image arrives.
     */
    private Target imageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            // Keeps the original and shows a blurred copy, so the background starts out blurred.
            SharePostFragment.this.bitmap = bitmap;
            getBinding().iconStart.setImageBitmap(BlurUtils.blurWithParams(getBinding().iconStart.getContext(), bitmap, 0.6f, 4.f));
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    private ResponsePost.Post post;
    private String webLink;

    public static SharePostFragment newInstance(ResponsePost.Post item, String link) {
        Bundle args = new Bundle();
        args.putParcelable("post", item);
        args.putString("web_link", link);
        SharePostFragment fragment = new SharePostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            post = getArguments().getParcelable("post");
            webLink = getArguments().getString("web_link");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.n;
    }

    @Override
    protected void onViewBound() {
        analytics = FirebaseAnalytics.getInstance(requireContext());
        eventParams = new Bundle();
        // Every event logged by logShareEvent carries the target's id and the content type "text".
        eventParams.putInt(FirebaseAnalytics.Param.ITEM_ID, post.getTarget().getId());
        eventParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "text");
        bindPost();
        setupListeners();
    }


    private void bindPost() {
        bindTypeLabel();
        getBinding().captionText.setText(getDisplayName());
        getBinding().footerText.setText(getString(ThemeIds.resIdSmallV0, AppGraph.getInstance().getUsername()));
        Picasso.get().load(post.getTarget().getImageUrl()).placeholder(ColorRes.k).into(getBinding().iconEnd);
        getBinding().iconStart.setTag(imageTarget);
        // A landscape image enables the image switch and becomes the background; without one the
        // switch is disabled and the background uses the same cover image as iconEnd.
        if (post.getTarget().getImageLandUrl() != null) {
            getBinding().switchPrimary.setClickable(true);
            getBinding().switchPrimary.setFocusable(true);
            getBinding().switchPrimary.setEnabled(true);
            Picasso.get().load(post.getTarget().getImageLandUrl()).placeholder(ColorRes.k).into(imageTarget);
        } else {
            getBinding().switchPrimary.setClickable(false);
            getBinding().switchPrimary.setFocusable(false);
            getBinding().switchPrimary.setEnabled(false);
            Picasso.get().load(post.getTarget().getImageUrl()).placeholder(ColorRes.k).into(imageTarget);
        }
    }

    private void bindTypeLabel() {
        // Type 2 and all other types use separate label sets. Each of the four status values picks
        // a string, a null status picks the type's default, and an unlisted status leaves
        // subtitleText as it was; "half" uses the same string in both sets.
        if (post.getType() == 2) {
            if (post.getTarget().getIsInRaf() != null) {
                switch (post.getTarget().getIsInRaf()) {
                    case "ed":
                        getBinding().subtitleText.setText(getString(ThemeIds.resIdN2));
                        break;
                    case "ing":
                        getBinding().subtitleText.setText(getString(ThemeIds.resIdK0));
                        break;
                    case "half":
                        getBinding().subtitleText.setText(getString(ThemeIds.resIdB1));
                        break;
                    case "will":
                        getBinding().subtitleText.setText(getString(ThemeIds.resIdSmallE4));
                        break;
                }

            } else {
                getBinding().subtitleText.setText(getString(ThemeIds.resIdD1));
            }
        } else {
            if (post.getTarget().getIsInRaf() != null) {
                switch (post.getTarget().getIsInRaf()) {
                    case "ed":
                        getBinding().subtitleText.setText(getString(ThemeIds.resIdSmallA4));
                        break;
                    case "ing":
                        getBinding().subtitleText.setText(getString(ThemeIds.resIdL0));
                        break;
                    case "half":
                        getBinding().subtitleText.setText(getString(ThemeIds.resIdB1));
                        break;
                    case "will":
                        getBinding().subtitleText.setText(getString(ThemeIds.resIdSmallF4));
                        break;
                }

            } else {
                getBinding().subtitleText.setText(getString(ThemeIds.resIdE1));

            }
        }
    }

    private String getDisplayName() {
        // Falls back to the original name when the name is null or empty; for example, a name of
        // "" gives getOriginalName().
        return post.getTarget().getName() != null && !post.getTarget().getName().isEmpty() ? post.getTarget().getName() : post.getTarget().getOriginalName();
    }


    private void setupListeners() {
        // switchTertiary toggles the footer, switchPrimary the blur and switchSecondary the status
        // label.
        getBinding().switchTertiary.setOnCheckedChangeListener((compoundButton, checked) -> onTitleToggled(compoundButton, checked));
        getBinding().switchPrimary.setOnCheckedChangeListener((compoundButton, checked) -> onImageToggled(compoundButton, checked));
        getBinding().switchSecondary.setOnCheckedChangeListener((compoundButton, checked) -> onOverlayToggled(compoundButton, checked));
        getBinding().actionButton.setOnClickListener(this::onShareClicked);
    }

    private void onTitleToggled(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            getBinding().footerText.setVisibility(View.VISIBLE);
        } else {
            getBinding().footerText.setVisibility(View.GONE);
        }
    }

    private void onImageToggled(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            getBinding().iconStart.setImageBitmap(BlurUtils.blurWithParams(getBinding().iconStart.getContext(), bitmap, 0.6f, 4));
        } else {
            getBinding().iconStart.setImageBitmap(bitmap);
        }
    }

    private void onOverlayToggled(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            getBinding().subtitleText.setVisibility(View.VISIBLE);
        } else {
            getBinding().subtitleText.setVisibility(View.GONE);
        }
    }

    private void logShareEvent() {
        // Types 0, 1 and 2 each log their own event name; any other type logs nothing, but the
        // share still goes ahead.
        if (post.getType() == 0) {
            analytics.logEvent("item_movie_share", eventParams);
        } else if (post.getType() == 1) {
            analytics.logEvent("item_serie_share", eventParams);
        } else if (post.getType() == 2) {
            analytics.logEvent("item_book_share", eventParams);
        }
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap; the layout call places it
     * at its measured size at the origin before drawing.
     */
    private Bitmap captureView(View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(c);
        return bm;
    }

    private void onShareClicked(View view) {
        logShareEvent();
        try {
            // Overwrites the same cache file on every share, at JPEG quality 100. If writing
            // fails, a stack trace is printed and nothing is shared.
            File mediaStorage = new File(requireContext().getCacheDir(), "images");
            mediaStorage.mkdirs();
            FileOutputStream out = new FileOutputStream(mediaStorage + "/image.jpeg");
            Bitmap bmp = captureView(getBinding().cardContainer);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Rebuilds the path written above so the URI points at the file just saved.
        File mediaStorage = new File(requireContext().getCacheDir(), "images");
        File imageDestFile = new File(mediaStorage, "image.jpeg");

        // The authority must match a FileProvider declared by the app, and the file must lie under
        // a path that provider exposes, or getUriForFile throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(requireContext(), "com.sylera.raf.fileprovider", imageDestFile);
        if (imageUri != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(imageUri, requireContext().getContentResolver().getType(imageUri));
            shareIntent.putExtra(Intent.EXTRA_TEXT, webLink);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            startActivity(Intent.createChooser(shareIntent, null));
        }
        // Reached after a successful write whether or not a chooser opened; a write failure
        // returns earlier and leaves the sheet open.
        dismiss();
    }

    @Override
    public void onDestroy() {
        imageTarget = null;
        super.onDestroy();
    }
}
