/*
 * Static helpers that gather device and environment identifiers: Android ID, manufacturer and
 * model, network type and connectivity, root indicators, screen resolution, a stored preference
 * value, attribution IDs, the UT device ID and a hash of the app's signing certificate. Some
 * methods take a Context; others call AppContext.get() themselves. Service names, setting keys,
 * paths, command parts and algorithm names are all produced by StringDecoder at each call. Most
 * failures become -1, false, null, "" or a decoded fallback rather than propagating exceptions.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.appsflyer.AppContext;
import com.ut.device.UTDevice;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import util.StringDecoder;

public class DeviceInfo {

    /**
     * Reads a secure setting through the content resolver. A null or empty result and any thrown
     * exception all map to the same decoded fallback, so callers cannot tell them apart.
     */
    public static String getAndroidId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{},""));
            if (TextUtils.isEmpty(id)) {
                return StringDecoder.decode(new byte[]{},"");
            } else {
                return id;
            }
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{},"");
        }
    }

    public static String getManufacturer() {
        // SdkUtils.removeNotAnsii filters the raw build string; getModel does the same for the
        // model.
        return SdkUtils.removeNotAnsii(Build.MANUFACTURER);
    }

    public static String getModel() {
        return SdkUtils.removeNotAnsii(Build.MODEL);
    }

    public static String getNetworkString(Context context) {
        return SdkUtils.getNetString(context);
    }



    /**
     * Returns the ConnectivityManager type constant of the active network. It returns -1 both when
     * the service is unavailable and when no network is active.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},""));
        if (null == cm) {
            return -1;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (null == info) {
            return -1;
        }
        return info.getType();
    }

    /**
     * Three checks run in order, and the first hit returns true: the build tags contain a decoded
     * marker, any of ten decoded file paths exists, or a two-part decoded command prints at least
     * one line. Only when all three find nothing is false returned.
     */
    public static boolean isRooted() {
        String buildTags = Build.TAGS;
        if (buildTags != null && buildTags.contains(StringDecoder.decode(new byte[]{},""))) {
            return true;
        }
        // 判断以下路径是否存在
        String[] paths = {StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""),
                StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""),
                StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")};
        try {
            for (String path : paths) {
                if (new File(path).exists()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // runCommand returns null when exec fails and an empty list when the process prints
        // nothing. Both cases count as not rooted.
        ArrayList<String> processResult = runCommand(new String[]{StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")});
        if(processResult != null && processResult.size() > 0){
            return true;
        }
        return false;
    }

    /**
     * Runs the command array directly, without a shell, and collects each stdout line until end of
     * stream. Reading blocks until the process closes its output. The process is destroyed in
     * finally, and a read error keeps whatever lines were read so far.
     */
    private static ArrayList<String> runCommand(String command[]){
        ArrayList<String> processResult = new ArrayList<String>();
        Process process;
        try {
            process =  Runtime.getRuntime().exec(command);
        }catch (Exception e){
            return null;
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));

        try{
            String result = null;
            while((result = in.readLine()) != null){
                processResult.add(result);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            process.destroy();
        }
        return processResult;
    }


    /**
     * Returns true only if an active network exists and is available and some network is then seen
     * as connected. On Lollipop and later, every network is checked and VPN-type entries are
     * skipped. Earlier versions accept any connected NetworkInfo from getAllNetworkInfo.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{},""));

        if (connectivityManager == null) {

            return false;

        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

        if (null == activeNetworkInfo) {

            return false;

        }

        if (!activeNetworkInfo.isAvailable()) {

            return false;

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Network[] networks = connectivityManager.getAllNetworks();

            for (Network network : networks) {

                NetworkInfo info = connectivityManager.getNetworkInfo(network);

                if (info != null) {

                    if (info.getType() != ConnectivityManager.TYPE_VPN && info.getState().equals(NetworkInfo.State.CONNECTED)) {

                        return true;

                    }

                }

            }

        } else {

            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();

            if (null == info) {

                return false;

            }

            for (NetworkInfo anInfo : info) {

                if (anInfo.isConnected()) {

                    return true;

                }

            }

        }

        return false;

    }

    /**
     * getRealMetrics reports the full display size without subtracting system decorations. The
     * result joins width and height with a decoded separator, so a 1080 by 2340 panel gives 1080,
     * the separator, then 2340.
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},""));
        wm.getDefaultDisplay().getRealMetrics(metric);
        int width = metric.widthPixels; // 宽度（PX）
        int height = metric.heightPixels; // 高度（PX）
        return width + StringDecoder.decode(new byte[]{},"") + height;
    }

    /**
     * Same lookup and fallbacks as getAndroidId, but it uses the application context from
     * AppContext.get() instead of a caller-supplied one.
     */
    public static String getSettingsAndroidId() {
        try {
            String id = Settings.Secure.getString(AppContext.get().getContentResolver(), StringDecoder.decode(new byte[]{},""));
            if (TextUtils.isEmpty(id)) {
                return StringDecoder.decode(new byte[]{},"");
            } else {
                return id;
            }
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{},"");
        }

    }

    public static String getStoredValue() {
        // SdkUtils.getByKey is called with a decoded key and "" as the default.
        return SdkUtils.getByKey(AppContext.get(), StringDecoder.decode(new byte[]{},""), "");
    }

    /**
     * Builds a map with two decoded keys, one for the Adjust ID and one for the settings Android
     * ID. Any exception while building it returns null instead of a partial map.
     */
    public static Map<String, String> getDeviceIds() {
        try {
            String adjid = Adjust.getAdid();
            String androidid = getSettingsAndroidId();

            Map<String, String> gaids = new HashMap<String, String>();
            gaids.put(StringDecoder.decode(new byte[]{},""), adjid);
            gaids.put(StringDecoder.decode(new byte[]{},""), androidid);
            return gaids;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getUtdid() {
        return UTDevice.getUtdid(AppContext.get());
    }

    /**
     * Returns "" for debuggable builds or a missing context. Otherwise it reads the package with
     * GET_SIGNATURES and parses the first signature as an X509 certificate using a decoded factory
     * type. It then hashes the encoded form with a decoded digest algorithm and Base64-encodes the
     * result without line wraps. Checked exceptions are caught one step at a time and leave sig
     * null. Any later runtime exception reaches the outer catch, which returns "".
     */
    public static String getSignatureHash() {
        String sig = null;
        if(AppInfo.isDebug(AppContext.get())){
            return "";
        }
        try{
            Context context = AppContext.get();
            if (null == context){
                return  "";
            }
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            PackageInfo packageInfo = null;
            try {
                packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Signature[] signatures = packageInfo.signatures;
            // Only the first signer is hashed; any further signatures are ignored.
            byte[] cert = signatures[0].toByteArray();
            InputStream is = new ByteArrayInputStream(cert);
            CertificateFactory cf = null;
            try {
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{},""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(is);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},""));
                sig = Base64.encodeToString(md.digest(c.getEncoded()), Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
           return "";
        }
        return sig;
    }
}
