/*
 * Static helpers for an Android app: a lazily created private SharedPreferences store whose String
 * entries pass through encryptValue/decryptValue while int, float, long and boolean entries are
 * stored as is, plus network-type, proxy and interface-name checks, app launching, manifest
 * meta-data lookup, a blocking HTTP POST, private-file read/write with optional encryption, a
 * random percentage test and JSON-to-map parsing. The only shared mutable state is the cached
 * sharedPrefs instance, created by the first preference call that gets a non-null Context. On API
 * 23 and above, strings are encrypted with TinkEncryptor after a separator and the package name
 * are appended as a suffix, which decryption checks and strips; below that, AesCipher keyed by the
 * package name is used instead.
 */
package app.device;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.appsflyer.LogTools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.AesCipher;
import app.crypto.TinkEncryptor;
import util.StringDecoder;

/**
 * Every put helper calls commit(), so the lint hint that suggests apply() is silenced; each write
 * blocks until it reaches disk, and the boolean result of commit() is ignored.
 */
@SuppressLint("ApplySharedPref")
public class SdkUtils {


    /**
     * Synchronized so that concurrent first calls create one instance; once cached, the Context
     * passed in later calls is not used to pick the file, whose name is the package name plus a
     * decoded suffix.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences(context.getPackageName() + StringDecoder
                    .decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return sharedPrefs;
    }


    /**
     * Stored unencrypted, unlike the String overload; a null Context makes the call a no-op.
     */
    public static void putAndCommitKey(Context context, String key, int value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }


    public static void putAndCommitKey(Context context, String key, float value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }


    public static void putAndCommitKey(Context context, String key, long value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }


    /**
     * The value is encrypted with the package name as password before storing, so only the String
     * getByKey overload reads it back as plain text; if encryption throws on API 23 and above, an
     * empty string is stored.
     */
    public static void putAndCommitKey(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        String result = encryptValue(context, value, context.getPackageName());
        getSharedPreferences(context).edit().putString(key, result).commit();
    }


    public static void putAndCommitKey(Context context, String key, boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }


    /**
     * The numeric and boolean getters return defValue when the Context is null or the key is
     * absent; SharedPreferences throws ClassCastException if the key holds a different type.
     */
    public static int getByKey(Context context, String key, int defValue) {
        if (context == null) {
            return defValue;
        }
        return getSharedPreferences(context).getInt(key, defValue);
    }


    public static float getByKey(Context context, String key, float defValue) {
        if (context == null) {
            return defValue;
        }
        return getSharedPreferences(context).getFloat(key, defValue);
    }


    public static long getByKey(Context context, String key, long defValue) {
        if (context == null) {
            return defValue;
        }
        return getSharedPreferences(context).getLong(key, defValue);
    }


    /**
     * When the key is absent, defValue itself goes through decryptValue, so a null or empty
     * default comes back as "", and a non-empty default is handled like stored ciphertext.
     */
    public static String getByKey(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }
        String result = getSharedPreferences(context).getString(key, defValue);
        return decryptValue(context, result, context.getPackageName());
    }

    /**
     * get value by key
     *
     * @param context context
     * @param key     key
     * @param defValue default return value
     * @return key related value
     */
    public static Boolean getByKey(Context context, String key, Boolean defValue) {
        // defValue must not be null, because it is unboxed for getBoolean.
        if (context == null) {
            return defValue;
        }
        return getSharedPreferences(context).getBoolean(key, defValue);
    }

    /**
     * Converts the given dp value to pixels
     *
     * @param context context
     * @param dp      dp value
     * @return pixels
     */
    public static int dpToPx(Context context, int dp) {
        // Density scales dp to pixels and rounds to nearest, e.g. density 2.75 and 16 dp give
        // 44.0, so 44 px.
        float screenDensity = context.getResources().getDisplayMetrics().density;
        return Math.round(screenDensity * dp);
    }


    /**
     * remove not ansii characters
     *
     * @param str str
     * @return new string
     */
    public static String removeNotAnsii(String str) {
        // Null or empty input yields "" rather than null.
        if (TextUtils.isEmpty(str))
            return "";
        String ansii = StringDecoder.decode(new byte[]{}, "");
        // Each match of the decoded regular expression becomes a space, then leading and trailing
        // whitespace is trimmed.
        return str.replaceAll(ansii, " ").trim();
    }


    /**
     * Cached preferences instance, assigned only inside the synchronized getSharedPreferences.
     */
    private static SharedPreferences sharedPrefs;


    /**
     * Returns "" for a null Context or missing service; otherwise a decoded label for Wi-Fi, for
     * other network types and for no active network, or the cleaned mobile extra info.
     */
    public static String getNetString(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                (StringDecoder.decode(new byte[]{}, ""));
        if (connectivityManager == null) {
            return "";
        }
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return StringDecoder.decode(new byte[]{}, "");
            }else if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                // getExtraInfo may return null, so cleaning is skipped then and the decoded
                // fallback label is returned instead.
                String result = netInfo.getExtraInfo();
                if(result != null){
                   result = removeNotAnsii(result);
                }
                return TextUtils.isEmpty(result) ? StringDecoder.decode(new byte[]{}, ""): result;
            }
            return StringDecoder.decode(new byte[]{}, "");
        }
        return StringDecoder.decode(new byte[]{}, "");
    }


    /**
     * Determine whether a proxy is set
     */
    public static boolean isProxy() {
        // Only presence is tested: any of the four system properties being set, whatever its
        // value, makes the result true.
        Properties props = System.getProperties();
        String firstProperty = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String secondProperty = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String thirdProperty = props.getProperty(StringDecoder.decode(new byte[]{}, ""));
        String fourthProperty = props.getProperty(StringDecoder.decode(new byte[]{}, ""));


        if (firstProperty != null || secondProperty != null || thirdProperty != null || fourthProperty != null) {
            return true;
        }
        return false;
    }


    /**
     * Determine whether VPN exists
     */
    public static boolean isVPN() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();

            while(nis.hasMoreElements()){
                String interfaceName = nis.nextElement().getName();
                if (interfaceName == null) {
                    interfaceName = "";
                }
                // Two substring tests and one exact-name test against decoded names; the first
                // matching interface ends the scan with true.
                if (interfaceName.contains(StringDecoder.decode(new byte[]{}, ""))
                        || interfaceName.equals(StringDecoder.decode(new byte[]{}, ""))
                        || interfaceName.contains(StringDecoder.decode(new byte[]{}, ""))) {
                    return true;
                }
            }

        } catch (SocketException e) {
            // A SocketException while listing interfaces is logged and the method falls through to
            // false.
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        }

        return false;
    }


    /**
     * Two independent reflective steps, each in its own try so that a failure in the first does
     * not skip the second; exceptions are only printed.
     */
    public static void closeAndroidPDialog() {
        try {
            Class aClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            // The one-String constructor is looked up and made accessible but never invoked here.
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cl = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            @SuppressWarnings("unchecked")
            Method get = cl.getDeclaredMethod(StringDecoder.decode(new byte[]{}, ""));
            get.setAccessible(true);
            // A static no-argument method is invoked to obtain an instance, on which a boolean
            // field is then set to true.
            Object instance =  get.invoke(null);
            Field field = cl.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
            field.setAccessible(true);
            field.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Launches the package's launcher intent; when there is none, or anything throws, a short
     * toast is shown instead.
     */
    public static void openApp(Context context, String packageName){
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent it = packageManager.getLaunchIntentForPackage(packageName);
            if(it != null){
                String specialPackageName = StringDecoder.decode(new byte[]{}, "");
                // For one decoded package name, the intent is redirected to an explicit decoded
                // component instead of the default launcher activity.
                if(packageName.equals(specialPackageName)){
                    ComponentName comp = new ComponentName(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    it.setComponent(comp);
                }
                context.startActivity(it);
            } else {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     check if the app is installed
     */
    public static boolean checkAppInstalled(Context context, String packageName){
        // Installation is inferred from having a launch intent, so an installed package with no
        // launcher activity reports false; exceptions also give false.
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent it = packageManager.getLaunchIntentForPackage(packageName);
            if(it != null){
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * Returns null when the key is absent from the bundle, and "" when lookup throws, including
     * when the app has no meta-data so the bundle is null.
     */
    public static String getMetaData(Context context, String desKey){
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            return bundle.getString(desKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getCurrentTime() {
        // Milliseconds are divided down to whole seconds and cast to int, e.g. 1,700,000,000,123
        // ms gives 1,700,000,000.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     *
     * Send an HTTP request and get the returned data
     *
     * @param url requested server url
     * @param param request parameters, in the form of "username=user&password=123"
     */
    public static String postHttp(String url, String param) {
        // Blocking call, so it must run off the main thread; returns the body only for HTTP 200
        // and null for any other code or IOException.
        HttpURLConnection conn = null;
        try {
            java.net.URL u = new java.net.URL(url);
            conn = (HttpURLConnection) u.openConnection();
            String requestMethod = StringDecoder.decode(new byte[]{}, "");
            conn.setRequestMethod(requestMethod);
            // Connect and read each time out after 5000 ms.
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            // note: set true to indicate that HttpURLConnection's input stream is available
            conn.setDoInput(true);
            // note: set the flag indicating whether this connection allows output. The default is false.
            conn.setDoOutput(true);
            // note: disable caching for this request
            conn.setUseCaches(false);
            OutputStream ows = conn.getOutputStream();

            // param is written as-is in the platform default charset, so the caller must supply
            // already-encoded form data.
            ows.write(param.getBytes());
            ows.flush();
            // Reading the response code is what sends the request and waits for the reply.
            int code = conn.getResponseCode();
            LogTools.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+code);
            if (code == HttpURLConnection.HTTP_OK) {
                InputStream ips = conn.getInputStream();
                BufferedReader br = new BufferedReader(new InputStreamReader(ips));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = br.readLine()) != null) {
                    // readLine drops line terminators, so a multi-line body is returned joined
                    // without newlines.
                    sb.append(line);
                }
                return sb.toString();
            }
            else {
                // Non-200 responses are logged with the code and URL, and the method then returns
                // null.
                LogTools.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + code + StringDecoder.decode(new byte[]{}, "") + url);
            }


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                // disconnect runs on every path, including after the body has been returned.
                conn.disconnect();
            }
        }
        return null;
    }


    /**
     * Encrypt data
     * @return encrypted data
     */
    public static String encryptValue(Context context, String value, String password) {
        // Example on API 23 and above: value "abc" with password "com.x" encrypts "abc" +
        // separator + "com.x"; on failure "" is returned; below API 23 password is ignored and
        // AesCipher uses the package name.
        String result = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if(!TextUtils.isEmpty(password)){
                    // If value is null and password is non-empty, concatenation turns it into the
                    // text "null".
                    value = value + StringDecoder.decode(new byte[]{}, "") + password;
                }
                result = TinkEncryptor.getInstance(context).encryptString(value, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        return AesCipher.encrypt(value, context.getPackageName());
    }


    /**
     * Decrypt data
     * @return decrypted data
     */
    public static String decryptValue(Context context, String value, String password) {
        // Null or empty ciphertext returns "" before any decryption is tried.
        if( TextUtils.isEmpty(value)){
            return "";
        }
        String result = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                result =  TinkEncryptor.getInstance(context).decryptString(value, null);
                if(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(result)){
                    String temp = StringDecoder.decode(new byte[]{}, "") + password;
                    // Plain text not ending with separator + password is rejected as "", so data
                    // encrypted under another password never comes back.
                    if(!result.endsWith(temp)){
                        return "";
                    }
                    // endsWith above means lastIndexOf finds the trailing suffix, e.g. "abc" +
                    // separator + "com.x" becomes "abc".
                    result = result.substring(0, result.lastIndexOf(temp));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
        // Below API 23 the password argument is ignored and AesCipher with the package name
        // decrypts.
        return AesCipher.decrypt(value, context.getPackageName());
    }

    /**
     * Write data to internal storage
     * @param context
     * @param fileName file name
     * @param writestr data to be written
     * @param encryptWay encrypted way to write or not
     */
    public static void writeFile(Context context, String fileName, String writestr, boolean encryptWay) {
        BufferedWriter bufWriter = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name in the app's private files
            // directory.
            FileOutputStream fout = context.openFileOutput(fileName, Context.MODE_PRIVATE);

            OutputStreamWriter outWriter = new OutputStreamWriter(fout);
            bufWriter = new BufferedWriter(outWriter);

            // With encryptWay, the text is encrypted under the package name, so readFile needs
            // decryptWay true to recover it.
            bufWriter.write(encryptWay ? encryptValue(context, writestr,context.getPackageName())  : writestr);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        finally {
            if(bufWriter != null){
                try {
                    // Closing the BufferedWriter flushes buffered text and closes the wrapped
                    // writer and stream.
                    bufWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *
     * Read data from the internal store
     *
     * @param context
     * @param fileName file name
     * @param decryptWay is it decrypted way to read
     * @return The read data is returned after processing
     */
    public static String readFile(Context context, String fileName, boolean decryptWay){
        // Returns null when the file cannot be opened or read; otherwise the whole content, read
        // in 1024-character chunks.
        String ret = null;
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            FileInputStream fin = context.openFileInput(fileName);
            reader = new BufferedReader(new InputStreamReader(fin));
            char[] buf = new char[1024];
            int n;
            while ((n = reader.read(buf)) != -1) {
                sb.append(buf, 0, n);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            return ret;
        }
        finally {
            if(reader != null){
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Decryption runs after the reader is closed; an empty file read with decryptWay gives "".
        ret = decryptWay ? decryptValue(context, sb.toString(),context.getPackageName()) : sb.toString();
        return ret;
    }


    /**
     * Log tag for isHitProbability, decoded once when the class loads.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * odd is a percentage: 100 or more always hits, 0 or less never does, and otherwise it hits
     * when a uniform draw in [0, 100) is at most odd, e.g. odd 30 hits on draw 29.5 and misses on
     * 30.2; NaN fails every comparison and returns false.
     */
    public static boolean isHitProbability(double odd){
        double value = 0;

        if (odd >= 100) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return true;
        }

        if (odd <= 0) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return false;
        }


        value = Math.random() * 100;

        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + odd + StringDecoder.decode(new byte[]{}, "") + value);

        return  odd >= value;

    }

    /**
     * Returns null for null, empty or malformed JSON; otherwise a new map of every non-empty
     * top-level key to its value as a string, via getString.
     */
    public static Map<String, String> parseJsonToMap(String string){
        if(TextUtils.isEmpty(string)){
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(string);
            Map<String, String> map = new HashMap<String, String>();
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()){
                String key = keys.next();
                if(!TextUtils.isEmpty(key)){
                    String value = jsonObject.has(key) ? jsonObject.getString(key): "";
                    map.put(key, value);
                }
            }
            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }



}
