// Stand-in for the UTDID SDK, which is not served here: a device id made once and kept in the context's preferences.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {

    private static final String KEY = "utdid";

    /**
     * Always returns a random UUID kept in this stub's own preferences, not an id made by the
     * UTDID SDK.
     */
    public static String getUtdid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        String utdid = preferences.getString(KEY, null);
        if (utdid == null) {
            utdid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY, utdid).commit();
        }
        return utdid;
    }
}
