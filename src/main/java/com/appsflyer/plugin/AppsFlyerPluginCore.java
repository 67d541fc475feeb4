/*
 * Process-wide singleton of shared plug-in state: the activity stored by MediationSdk.initSdk and
 * read by AppContext, and the game-ready flag.
 */
package com.appsflyer.plugin;

import android.app.Activity;

public class AppsFlyerPluginCore {

    private static final AppsFlyerPluginCore INSTANCE = new AppsFlyerPluginCore();
    public Activity activity;
    /**
     * Set by the game once its engine is ready to hear events.
     */
    public boolean gameInitSuccess = false;

    private AppsFlyerPluginCore() {

    }

    public static AppsFlyerPluginCore getInstance() {
        return INSTANCE;
    }
}
