/*
 * Tests of the Unity and Cocos bridges, read through System.out, where those bridges print what
 * they send. Unity calls are dropped until the game-ready flag is set. Each billing list becomes a
 * JSON array on one line. Cocos runs a script only when the stored activity is a Cocos2dxActivity.
 * The registry and the plug-in core are process singletons, so each test sets its own bridge and
 * activity.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.bridge.cocos.CocosBridge;
import app.bridge.unity.UnityBridge;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.MediationSdk;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.PluginApiRegistry;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    private final ByteArrayOutputStream game = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void captureGame() {
        out = System.out;
        // Stdout goes to a buffer with autoflush, so what a bridge prints can be read at once.
        System.setOut(new PrintStream(game, true));
    }

    @After
    public void restore() {
        // Puts stdout back so that later tests print normally.
        System.setOut(out);
    }

    /**
     * Stores an activity of activityClass through MediationSdk.initSdk and sets the ready flag, as
     * a game joining the plug-in would.
     */
    private void join(Class<? extends Activity> activityClass, boolean gameReady) {
        MediationSdk.initSdk(Robolectric.buildActivity(activityClass).setup().get());
        AppsFlyerPluginCore.getInstance().gameInitSuccess = gameReady;
    }

    @Test
    public void unityHearsEventsOnlyOnceTheGameIsReady() {
        PluginApiRegistry.getInstance().registerBridge(new UnityBridge());
        join(Activity.class, false);
        PluginApiRegistry.getInstance().onReward("early");
        // Not ready yet: nothing reaches the game.
        assertEquals("", game.toString());

        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
        PluginApiRegistry.getInstance().onReward("level_end");
        // Only the end of the Unity line is checked: the method and the message, then a closing
        // parenthesis.
        assertTrue(game.toString().endsWith(", onReward, level_end)\n"));
    }

    @Test
    public void unityBillingMessagesAreJsonArraysOfTheItems() throws Exception {
        // Called directly rather than through the registry, so no bridge needs registering.
        UnityBridge bridge = new UnityBridge();
        join(Activity.class, true);
        BillingItemDetails details = new BillingItemDetails();
        details.id = "coins";
        BillingIapUnconsumedItem unconsumed = new BillingIapUnconsumedItem();
        unconsumed.orderId = "order-1";
        BillingSubscriptionItem subscription = new BillingSubscriptionItem();
        subscription.expireTime = 1000L;

        // Two items each, so a one-item array could not pass the length check.
        bridge.onBillingIapItemDetails(Arrays.asList(details, details));
        bridge.onBillingIapUnconsumedItemUpdated(Arrays.asList(unconsumed, unconsumed));
        bridge.onBillingSubscribeItemDetails(Arrays.asList(details, details));
        bridge.onBillingSubscribeUpdated(Arrays.asList(subscription, subscription));

        String[] lines = game.toString().split("\n");
        assertEquals(4, lines.length);
        for (String line : lines) {
            // Each call printed one line, and the text from its first '[' to its last ']' must
            // parse as a two-item JSON array.
            assertEquals(2, new JSONArray(line.substring(line.indexOf('['), line.lastIndexOf(']') + 1)).length());
        }
    }

    @Test
    public void cocosRunsTheScriptOnlyInTheGamesCocosActivity() {
        PluginApiRegistry.getInstance().registerBridge(new CocosBridge());
        join(Activity.class, true);
        PluginApiRegistry.getInstance().onBannerShow("banner-unit");
        // With a plain Activity stored, the Cocos bridge prints nothing.
        assertEquals("", game.toString());

        // Same process, now with a Cocos2dxActivity as the stored activity, so the bridge acts.
        join(Cocos2dxActivity.class, true);
        PluginApiRegistry.getInstance().onBannerShow("banner-unit");
        String script = game.toString();
        // The script is run through evalString and names both the event and the entry.
        assertTrue(script.startsWith("evalString("));
        assertTrue(script.contains("onBannerShow") && script.contains("banner-unit"));
    }
}
