/*
 * Thin wrapper that passes a verbose message straight to android.util.Log.v.
 */
package com.appsflyer;

import android.util.Log;

public class LogTools {

    public static void v(String tag, String message) {
        Log.v(tag, message);
    }
}
