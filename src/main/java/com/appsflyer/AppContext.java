/*
 * Reads the activity that MediationSdk.initSdk stored in the AppsFlyerPluginCore singleton and
 * returns that activity's application context.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.plugin.AppsFlyerPluginCore;

/**
 * The application context of the game's activity, null before the game hands one in.
 */
public class AppContext {

    public static Context get() {
        Activity activity = AppsFlyerPluginCore.getInstance().activity;
        return activity == null ? null : activity.getApplicationContext();
    }
}
