/*
 * Entry point for the game: initSdk only stores the activity in AppsFlyerPluginCore, where
 * AppContext reads it.
 */
package com.appsflyer;

import android.app.Activity;

import com.appsflyer.plugin.AppsFlyerPluginCore;

public class MediationSdk {

    public static void initSdk(Activity activity) {
        AppsFlyerPluginCore.getInstance().activity = activity;
    }
}
