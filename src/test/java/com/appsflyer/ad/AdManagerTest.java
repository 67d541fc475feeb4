/*
 * Drives AdManager end to end with a Unity bridge and reads what the game heard from System.out.
 * start builds an activity with a FrameLayout container, sets the three unit ids, registers the
 * bridge, initialises the manager and marks the game ready. heard trims each printed line to
 * "method, message". The noFill switches on the two ad wrappers make loads fail, and they are
 * reset after each test.
 */
package com.appsflyer.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.bridge.unity.UnityBridge;

import com.anythink.ATInterstitialWrapper;
import com.anythink.ATRewardVideoAdWrapper;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.PluginApiRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/**
 * The ad jobs, as a Unity game joins the plug-in. The ad classes are singletons that keep their
 * ads once set up, so the test with empty unit ids runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdManagerTest {

    private final ByteArrayOutputStream game = new ByteArrayOutputStream();
    private PrintStream out;
    private FrameLayout container;

    @Before
    public void captureGame() {
        out = System.out;
        System.setOut(new PrintStream(game, true));
    }

    @After
    public void restore() {
        System.setOut(out);
        // Reset here as well, so a test that stops early cannot leave loads failing for the next
        // test.
        ATRewardVideoAdWrapper.noFill = false;
        ATInterstitialWrapper.noFill = false;
    }

    private void start(String rewarded, String interstitial, String banner) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Unit ids go in before init, which reads them when it builds the ads.
        AppsFlyerRewarded.getInstance().setUnitId(rewarded);
        AppsFlyerInterstitial.getInstance().setUnitId(interstitial);
        AppsFlyerBanner.getInstance().setUnitId(banner);
        PluginApiRegistry.getInstance().registerBridge(new UnityBridge());
        AdManager.getInstance().init(activity, container);
        // Set after init, so the game counts as ready only once the ads exist.
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
    }

    private void start() {
        start("rewarded-unit", "interstitial-unit", "banner-unit");
    }

    /** What the game heard: "method, message" a line, without the Unity object's (hidden) name. */
    private String heard() {
        StringBuilder heard = new StringBuilder();
        for (String line : game.toString().split("\n")) {
            // Skips the single empty string that splitting empty output gives.
            if (!line.isEmpty()) {
                // Keeps each line from just after its first ", " to just before its last
                // character, so a line ending ", onReward, x)" gives "onReward, x".
                heard.append(line, line.indexOf(", ") + 2, line.length() - 1).append('\n');
            }
        }
        return heard.toString();
    }

    @Test
    public void a_emptyUnitIdsLeaveEveryAdOff() {
        // Empty ids mean no ad is built, so every call below must do nothing and tell the game
        // nothing.
        start("", "", "");
        AdManager ads = AdManager.getInstance();

        assertFalse(ads.hasRewardedVideo("entry"));
        assertFalse(ads.hasInterstitialAd("entry"));
        ads.showRewardedVideo("entry");
        ads.showInterstitialAd("entry");
        ads.showBannerAd(Gravity.BOTTOM);
        ads.hideBannerAd();

        // No banner view was added to the container.
        assertEquals(0, container.getChildCount());
        assertEquals("", heard());
    }

    @Test
    public void b_rewardedVideoPlaysRewardsClosesAndReloads() {
        start();
        assertTrue(AdManager.getInstance().hasRewardedVideo("level_end"));

        AdManager.getInstance().showRewardedVideo("level_end");

        // The game hears the start, then the reward, then the close, in that order.
        assertEquals("onRewardedVideoAdPlayStart, level_end\n"
                + "onReward, level_end\n"
                + "onRewardedVideoAdClosed, level_end\n", heard());
        // Ready again right after the close, so the ad was loaded anew.
        assertTrue(AdManager.getInstance().hasRewardedVideo("level_end"));
    }

    @Test
    public void c_failedLoadsRetryAfterOneSecondThenTwo() {
        // Both are set before start, so the loads in init fail and retries get scheduled.
        ATRewardVideoAdWrapper.noFill = true;
        ATInterstitialWrapper.noFill = true;
        start();
        assertFalse(AdManager.getInstance().hasRewardedVideo("entry"));
        assertFalse(AdManager.getInstance().hasInterstitialAd("entry"));

        // the first retry comes after a second and fails again; the next one waits two
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ATRewardVideoAdWrapper.noFill = false;
        ATInterstitialWrapper.noFill = false;
        // 1999 ms after the first retry, the second one, due after two seconds, has not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(AdManager.getInstance().hasRewardedVideo("entry"));
        assertFalse(AdManager.getInstance().hasInterstitialAd("entry"));
        // The last millisecond brings the second retry, which now fills.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(AdManager.getInstance().hasRewardedVideo("entry"));
        assertTrue(AdManager.getInstance().hasInterstitialAd("entry"));
    }

    @Test
    public void d_interstitialShowsClosesAndMovesTheLastShowTime() throws InterruptedException {
        start();
        // Moves the clock past the setup time, so a last show time of at least before can only
        // come from the show itself.
        Thread.sleep(2);
        long before = System.currentTimeMillis();
        assertTrue(AdManager.getInstance().hasInterstitialAd("pause"));

        AdManager.getInstance().showInterstitialAd("pause");

        assertEquals("onInterstitialAdShow, pause\n"
                + "onInterstitialAdClose, pause\n", heard());
        assertTrue(AppsFlyerInterstitial.getInstance().getLastShowInterstitialTime() >= before);
    }

    @Test
    public void e_bannerShowsAtItsSideIsClickedAndHides() {
        start();
        // The container's only child is the banner view that init added.
        View banner = container.getChildAt(0);

        AdManager.getInstance().showBannerAd(Gravity.BOTTOM);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The gravity lands on the view's FrameLayout params.
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The banner wrapper turns a click on the view into an ad click.
        banner.performClick();
        AdManager.getInstance().hideBannerAd();

        assertEquals(View.GONE, banner.getVisibility());
        assertEquals("onBannerShow, banner-unit\n"
                + "onBannerClicked, banner-unit\n"
                + "onBannerClose, banner-unit\n", heard());
    }
}
