/*
 * Shows a single image from a URL passed in the intent and offers a Share menu item. Picasso loads
 * the image into the photo view. Sharing loads it again as a bitmap, turns it into a content Uri
 * with BitmapUriHelper, and opens a chooser with the image and a fixed text. A null or empty URL
 * skips the display and turns Share into a snackbar message.
 */
package com.sylera.raf.ui.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.PhotoViewBinding2;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.ui.base.BaseActivity;
import app.ui.util.BitmapUriHelper;
import app.ui.util.MessageUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import viewmodelbase.DefaultViewModel;

public class ImageActivity extends BaseActivity<PhotoViewBinding2, DefaultViewModel> {

    private PhotoViewBinding2 binding;

    private DefaultViewModel viewModel;

    private String imageUrl;

    /**
     * Kept in a field because Picasso holds targets only weakly. A target held only locally could
     * be collected before the bitmap arrives, and the share would never open.
     */
    private Target shareTarget;

    private void setupToolbar(Toolbar bar) {
        setSupportActionBar(bar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    @Override
    public int getLayoutRes() {
        return LayoutIds.IMAGE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the URL is set before any code the base class runs.
        imageUrl = getIntent().getStringExtra("imageUrl");

        super.onCreate(savedInstanceState);

        binding = getBinding();
        setupToolbar(binding.toolbar);

        // A null or empty URL is not handed to Picasso, matching the check done for sharing.
        if (imageUrl != null && !imageUrl.equals("")) {
            Picasso.get().load(imageUrl).into(binding.photoView);
        }
        // viewModel is assigned only in getViewModel, so that must have run during super.onCreate
        // or this throws.
        viewModel.setOwner(this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id onOptionsItemSelected switches on. SHOW_AS_ACTION_IF_ROOM puts it in
        // the toolbar when there is space.
        MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, getString(StringIds.share));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                // Same null-or-empty check as onCreate: with no URL there is nothing to load, so a
                // message is shown on the coordinator layout.
                if (imageUrl == null || imageUrl.equals("")) {
                    MessageUtils.show(binding.coordinatorLayout, "Resim y\u00fcklenemedi");
                } else {
                    // Each Share tap replaces the previous target. Load failures are ignored, so
                    // the user gets no feedback when the download fails.
                    shareTarget = new Target() {
                        @Override
                        public void onPrepareLoad(Drawable errorDrawable) {

                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            // Grants the receiving app read access to the content Uri attached
                            // below.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            final String APP_CONTEXT = "H\u00e2l\u00e2 bir Raf'\u0131n yok mu?" + " -> shelf.example";

                            share.putExtra(Intent.EXTRA_TEXT, APP_CONTEXT);
                            Uri imageUri = BitmapUriHelper.toUri(getApplicationContext(), bitmap);
                            // An image that could not be stored is not shared, like a failed load.
                            if (imageUri == null) return;
                            share.setDataAndType(imageUri, getContentResolver().getType(imageUri));
                            share.putExtra(Intent.EXTRA_STREAM,
                                    imageUri);
                            // A null chooser title leaves the system's default heading.
                            startActivity(Intent.createChooser(share, null));
                        }
                    };
                    Picasso.get().load(imageUrl).into(shareTarget);
                }

                break;
        }

        // Every item, including Share, is also passed to the base class, so the home and up
        // handling there still applies.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public DefaultViewModel getViewModel() {
        viewModel = new ViewModelProvider(this).get(DefaultViewModel.class);
        return viewModel;
    }
}
