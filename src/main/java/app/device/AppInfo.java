/*
 * Static helpers that read facts about the running app and device: the APK archive comment, OS
 * release, default locale language, version name and code, package name, and whether the build is
 * debuggable. Version lookups go through getPackageInfo, which queries the PackageManager for the
 * current package. isDebug reads the debuggable flag from ApplicationInfo, and getPackageName uses
 * it to return a fixed decoded value in place of the real name. No state is kept between calls.
 */
package app.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipFile;

import util.StringDecoder;

public class AppInfo {

    public static String getApkComment(Context context) {
        File file = new File(context.getPackageCodePath());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // ZipFile.getComment exists only from API 19, hence the version gate.
                // Try-with-resources closes the archive after reading. Below KitKat, or on an
                // IOException, control falls through to the decoded fallback.
                try (ZipFile zip = new ZipFile(file)) {
                    return zip.getComment();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return StringDecoder.decode(new byte[]{},"");
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getLongVersionCode packs versionCodeMajor into the high 32 bits. Going through a
            // string and parseInt throws NumberFormatException once that exceeds int range. For
            // example, major 1 with code 5 gives 4294967301.
            return Integer.parseInt(String.valueOf(getPackageInfo(context).getLongVersionCode()));
        } else {
            return Integer.parseInt(String.valueOf(getPackageInfo(context).versionCode));
        }
    }

    public static String getPackageName(Context context) {
        if (isDebug(context)) {
            return StringDecoder.decode(new byte[]{},"");
        } else {
            return context.getPackageName();
        }
    }

    public static PackageInfo getPackageInfo(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for basic fields. If the package is not found, the exception is
            // printed and null is returned.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;

    }

    public static boolean isDebug(Context context) {
        boolean isDebug = false;
        // Nonzero when the FLAG_DEBUGGABLE bit is set in the application's flags.
        if ((0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
            //调试模式
            isDebug = true;
        }
        return isDebug;
    }

}
