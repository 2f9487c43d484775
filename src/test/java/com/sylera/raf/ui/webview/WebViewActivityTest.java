package com.sylera.raf.ui.webview;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import app.network.ApiClient;
import app.resources2.StringRes;
import app.resources2.ViewIds;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    @After
    public void stopServer() {
        StandInServer.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    @Test
    public void opensTheTermsPageFromTheBackendOnThisMachine() throws Exception {
        String base = StandInServer.start();
        // Set before the activity is built, because the asserted URL is this base plus
        // pages/terms, so the loaded address follows this property.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, base);
        Application app = RuntimeEnvironment.getApplication();
        // As the settings screen opens it.
        Intent intent = new Intent(app, WebViewActivity.class)
                .putExtra("title", "Terms")
                .putExtra("url", app.getString(StringRes.terms_url));

        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // Robolectric's WebView shadow only records what loadUrl received and renders nothing, so
        // the page body is fetched separately below.
        String url = shadowOf((WebView) activity.findViewById(ViewIds.webView)).getLastLoadedUrl();
        assertEquals(base + "pages/terms", url);
        assertEquals("Terms", activity.getSupportActionBar().getTitle());
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("<title>Terms of use</title>"));
    }
}
