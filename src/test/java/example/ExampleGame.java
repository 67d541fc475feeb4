/*
 * Runnable sample of a host game using the plug-in; it asserts nothing. Each case sets up an
 * activity, registers a bridge, initialises AdManager and makes ad and billing calls. It prints
 * headers so that the bridge's output reads as a log. start keeps the order the plug-in needs:
 * unit ids, bridge, init, then the ready flag.
 */
package example;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.bridge.cocos.CocosBridge;
import app.bridge.unity.UnityBridge;

import com.appsflyer.BillingIapUnconsumedItem;
import com.appsflyer.BillingItemDetails;
import com.appsflyer.BillingSubscriptionItem;
import com.appsflyer.ad.AdManager;
import com.appsflyer.ad.AppsFlyerBanner;
import com.appsflyer.ad.AppsFlyerInterstitial;
import com.appsflyer.ad.AppsFlyerRewarded;
import com.appsflyer.plugin.AppsFlyerPluginCore;
import com.appsflyer.plugin.PluginApiRegistry;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The host's part: a game that loads the plug-in, as Unity and as Cocos would.
 * Run it with {@code mvn -B -q test -Dtest=ExampleGame}.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void unityGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityBridge bridge = new UnityBridge();
        // Unity runs in a plain Activity.
        start(activity, bridge);
        AdManager ads = AdManager.getInstance();

        // Readiness is printed, not asserted, and the show call follows either way.
        System.out.println("-- Unity game: rewarded video ready: " + ads.hasRewardedVideo("level_end"));
        ads.showRewardedVideo("level_end");
        System.out.println("-- interstitial ready: " + ads.hasInterstitialAd("pause"));
        ads.showInterstitialAd("pause");
        System.out.println("-- banner");
        // Gravity.BOTTOM puts the banner at the bottom of its FrameLayout container.
        ads.showBannerAd(Gravity.BOTTOM);
        ads.hideBannerAd();

        System.out.println("-- billing");
        BillingItemDetails coins = new BillingItemDetails();
        coins.id = "coins_100";
        coins.type = "inapp";
        coins.price = "0.99";
        coins.originalPrice = "1.99";
        BillingIapUnconsumedItem unconsumed = new BillingIapUnconsumedItem();
        unconsumed.id = "coins_100";
        unconsumed.orderId = "order-1";
        BillingItemDetails vip = new BillingItemDetails();
        vip.id = "vip_month";
        vip.type = "subs";
        vip.price = "4.99";
        vip.originalPrice = "4.99";
        BillingSubscriptionItem subscription = new BillingSubscriptionItem();
        subscription.id = "vip_month";
        // Thirty days ahead in milliseconds: 30 × 24 × 3600 × 1000 = 2,592,000,000. That is above
        // the int maximum, so the 30L keeps the product long.
        subscription.expireTime = System.currentTimeMillis() + 30L * 24 * 3600 * 1000;
        // Billing events go straight to the bridge; PluginApiRegistry carries only ad events.
        bridge.onBillingIapItemDetails(Collections.singletonList(coins));
        bridge.onBillingIapUnconsumedItemUpdated(Collections.singletonList(unconsumed));
        bridge.onBillingSubscribeItemDetails(Collections.singletonList(vip));
        bridge.onBillingSubscribeUpdated(Collections.singletonList(subscription));
    }

    @Test
    public void cocosGame() {
        // Cocos needs a Cocos2dxActivity as the stored activity; BridgeTest shows that with a
        // plain one the bridge prints nothing.
        Activity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        start(activity, new CocosBridge());

        System.out.println("-- Cocos game: rewarded video");
        AdManager.getInstance().showRewardedVideo("revive");
    }

    /**
     * The singletons carry over between the two games, so each run sets every id and the bridge
     * again.
     */
    private static void start(Activity activity, com.appsflyer.plugin.GameBridge bridge) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AppsFlyerRewarded.getInstance().setUnitId("rewarded-unit");
        AppsFlyerInterstitial.getInstance().setUnitId("interstitial-unit");
        AppsFlyerBanner.getInstance().setUnitId("banner-unit");
        // Replaces the bridge the other game left behind, if that game ran first.
        PluginApiRegistry.getInstance().registerBridge(bridge);
        AdManager.getInstance().init(activity, container);
        AppsFlyerPluginCore.getInstance().gameInitSuccess = true;
    }
}
