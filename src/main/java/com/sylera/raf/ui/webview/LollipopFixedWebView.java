package com.sylera.raf.ui.webview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that is always created with a context carrying a default configuration.
 */
public class LollipopFixedWebView extends WebView {

  public LollipopFixedWebView(final Context context, final AttributeSet attrs) {
    super(withDefaultConfiguration(context), attrs);
  }

  /**
   * Builds the WebView on a context made from an empty Configuration rather than the caller's
   * context as is.
   */
  public static Context withDefaultConfiguration(Context context) {
    return context.createConfigurationContext(new Configuration());
  }
}
