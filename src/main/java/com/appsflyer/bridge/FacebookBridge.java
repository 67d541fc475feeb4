/*
 * One shared main-looper Handler; work posted through it, such as banner retries, runs on the UI
 * thread.
 */
package com.appsflyer.bridge;

import android.os.Handler;
import android.os.Looper;

public class FacebookBridge {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return HANDLER;
    }
}
