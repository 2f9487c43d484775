package com.sylera.raf.ui.webview;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.network.ApiClient;
import app.resources2.LayoutIds;
import app.resources2.ThemeIds;
import app.resources2.ViewIds;

public class WebViewActivity extends AppCompatActivity {

  private void setupToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    // Add the back button
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  /**
   * The toolbar's up arrow behaves exactly like the system back button.
   */
  @Override public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutIds.webViewLayout);

    Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
    setupToolbar(toolbar);

    // Not cancelable; onPageFinished dismisses it, or it is dismissed at once when nothing is loaded.
    final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(ThemeIds.loadingMessage), true);
    progressDialog.setCancelable(false);

    WebView webView = findViewById(ViewIds.webView);
    webView.setWebViewClient(new WebViewClient() {
      @Override public void onPageFinished(WebView view, String url) {
        if (progressDialog.isShowing()) {
          progressDialog.dismiss();
        }
        super.onPageFinished(view, url);
      }

      // Every link is both handed to an external ACTION_VIEW activity and loaded here. Returning
      // true stops the WebView from loading it a second time.
      @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        final Intent application = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
        try {
          startActivity(application);
        } catch (ActivityNotFoundException e) {
          // No installed handler for this link; it is still loaded here.
        }

        view.loadUrl(request.getUrl().toString());
        // return true if this method handled the link event
        return true;
      }
    });


    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // A missing "url" extra becomes an empty string.
      String intentUrl = bundle.getString("url", "");

      // A page of the backend's (a path, no scheme) comes from the backend's base URL.
      if (!intentUrl.contains("http")) {
        intentUrl = System.getProperty(ApiClient.BASE_URL_PROPERTY, "https://backend.example/") + intentUrl;
      }

      if (getSupportActionBar() != null) {
        getSupportActionBar().setTitle(bundle.getString("title", ""));
      }
      webView.loadUrl(intentUrl);
    } else {
      progressDialog.dismiss();
    }
  }
}
