/*
 * Applies the saved night-mode setting, sets up the app graph with the application context, and
 * gives out this application's billing manager.
 */
package com.sylera.raf.ui.base;

import billing.BillingManager;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.core.AppGraph;
import app.dialogs.ProgressDialogs;

public class BaseApplication extends Application {

    public BillingManager getBillingManager() {
        return BillingManager.getInstance(this);
    }

    @Override
    public void onCreate() {
        // The night mode is set before super.onCreate, so it is in place from the start.
        AppCompatDelegate.setDefaultNightMode(ProgressDialogs.getThemeMode(getApplicationContext()));
        super.onCreate();

        AppGraph.init(getApplicationContext());
    }

}
