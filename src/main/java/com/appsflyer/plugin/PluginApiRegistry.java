/*
 * Process-wide singleton that turns each ad event into sendMessage(eventName, entry) on the
 * registered GameBridge; the event name equals the method name. registerBridge must come first,
 * because events sent before it are logged and lost, not queued. Registering again replaces the
 * bridge.
 */
package com.appsflyer.plugin;

import android.util.Log;

/**
 * Hands the ad events to the bridge that the game registers.
 */
public class PluginApiRegistry {

    private static final String TAG = "PluginApiRegistry";
    private static final PluginApiRegistry INSTANCE = new PluginApiRegistry();
    private GameBridge bridge;

    private PluginApiRegistry() {

    }

    public static PluginApiRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier bridge; passing null leaves events only logged.
     */
    public void registerBridge(GameBridge bridge) {
        this.bridge = bridge;
    }

    public void onRewardedVideoAdPlayStart(String entry) {
        send("onRewardedVideoAdPlayStart", entry);
    }

    public void onRewardedVideoAdPlayClicked(String entry) {
        send("onRewardedVideoAdPlayClicked", entry);
    }

    public void onRewardedVideoAdClosed(String entry) {
        send("onRewardedVideoAdClosed", entry);
    }

    public void onReward(String entry) {
        send("onReward", entry);
    }

    public void onInterstitialAdShow(String entry) {
        send("onInterstitialAdShow", entry);
    }

    public void onInterstitialAdClicked(String entry) {
        send("onInterstitialAdClicked", entry);
    }

    public void onInterstitialAdClose(String entry) {
        send("onInterstitialAdClose", entry);
    }

    public void onBannerShow(String entry) {
        send("onBannerShow", entry);
    }

    public void onBannerClicked(String entry) {
        send("onBannerClicked", entry);
    }

    public void onBannerClose(String entry) {
        send("onBannerClose", entry);
    }

    /**
     * Every event goes through here. With no bridge, onReward("x") logs "no bridge registered,
     * onReward not sent" and returns.
     */
    private void send(String event, String entry) {
        if (bridge == null) {
            Log.e(TAG, "no bridge registered, " + event + " not sent");
            return;
        }
        bridge.sendMessage(event, entry);
    }
}
