/*
 * Robolectric tests of AppInfo and DeviceInfo against the test application. Package facts are read
 * back from a package installed in the shadow package manager, and device values are read once
 * MediationSdk holds an activity.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.appsflyer.MediationSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appInfoOfANonDebuggableApp() {
        // Clears the debuggable flag, so isDebug must report false.
        context.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        PackageInfo info = new PackageInfo();
        info.packageName = context.getPackageName();
        info.applicationInfo = context.getApplicationInfo();
        info.versionName = "2.3";
        info.setLongVersionCode(23);
        // Installs this package info under the app's own name, so AppInfo's lookups see these
        // values.
        shadowOf(context.getPackageManager()).installPackage(info);

        assertFalse(AppInfo.isDebug(context));
        assertEquals("2.3", AppInfo.getVersionName(context));
        assertEquals(23, AppInfo.getVersionCode(context));
        assertEquals(context.getPackageName(), AppInfo.getPackageName(context));
    }

    @Test
    public void deviceInfoUsesTheGamesContext() {
        MediationSdk.initSdk(Robolectric.buildActivity(Activity.class).setup().get());
        context.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;

        // Two calls give the same non-empty id, so the id stays fixed within the process.
        assertEquals(DeviceInfo.getUtdid(), DeviceInfo.getUtdid());
        assertFalse(DeviceInfo.getUtdid().isEmpty());
        assertEquals("", DeviceInfo.getSignatureHash());
    }
}
