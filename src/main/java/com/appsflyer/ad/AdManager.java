/*
 * Routes app-level ad requests to three singleton wrappers for rewarded video, interstitial and
 * banner ads, and relays their lifecycle callbacks to the plugin callback registry. init must run
 * first: it starts the mediation SDK, then gives each wrapper a listener and calls that wrapper's
 * init. Interstitial shows pass two gates: a probability check against a configured percentage,
 * and a minimum gap since the last recorded show. That timestamp lives in the interstitial wrapper
 * and is also refreshed when a rewarded video closes.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.MediationSdk;
import com.appsflyer.plugin.PluginApiRegistry;

import java.util.Date;

import util.StringDecoder;

import app.config.InviteTracker;
import app.config.RemoteConfig;

import app.device.SdkUtils;

public class AdManager {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final AdManager INSTANCE = new AdManager();
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    private AdManager() {

    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * The SDK is initialised before any wrapper is set up. Each wrapper's init only logs and
     * returns if its unit id is still empty, so setUnitId must be called on every wrapper before
     * this method.
     */
    public void init(Activity activity, ViewGroup bannerAdContainer) {
        MediationSdk.initSdk(activity);

        setupRewardedAd(activity);
        setupInterstitialAd(activity);
        setupBannerAd(activity, bannerAdContainer);
    }

    /**
     * Readiness is checked on the single shared rewarded ad, whatever entry is passed.
     */
    public boolean hasRewardedVideo(String entry) {
        return AppsFlyerRewarded.getInstance().hasRewardedVideo(entry);
    }

    public void showRewardedVideo(String entry) {
        AppsFlyerRewarded.getInstance().showRewardedVideo(entry);
    }

    public boolean hasInterstitialAd(String entry) {
        return AppsFlyerInterstitial.getInstance().hasInterstitialAd(entry);
    }

    public void showInterstitialAd(String entry) {
        // First gate: a false result from the percentage check logs and returns, so this call
        // shows nothing and records no time.
        if (!SdkUtils.isHitProbability(InviteTracker.getInstance().getPercentage())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Second gate: the threshold is in seconds and is scaled by 1000 to compare with
        // milliseconds. Example: a threshold of 30 gives 30000 ms, so a call 12000 ms after the
        // last recorded show returns early. The stored time starts at 0, so the first call passes
        // this gate for any realistic threshold.
        long now = (new Date()).getTime();
        long lastShowAdTime = AppsFlyerInterstitial.getInstance().getLastShowInterstitialTime();
        if (now - lastShowAdTime < RemoteConfig.getInstance().getThreshold() * 1000.0F) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        // Even after both gates, the wrapper shows only if an ad is ready; otherwise nothing is
        // shown and no entry or time is recorded.
        AppsFlyerInterstitial.getInstance().showInterstitialAd(entry);
    }

    /**
     * The side value is handed to the banner wrapper unchanged.
     */
    public void showBannerAd(int side) {
        AppsFlyerBanner.getInstance().showBannerAd(side);
    }

    public void hideBannerAd() {
        AppsFlyerBanner.getInstance().hideBannerAd();
    }

    /**
     * Rewarded show, click, close and reward are forwarded to the plugin registry; load success
     * and failure are not.
     */
    private void setupRewardedAd(Activity activity) {
        AppsFlyerRewarded.getInstance()
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(String entry) {

                    }

                    @Override
                    public void onAdLoadFailed(String entry) {

                    }

                    @Override
                    public void onAdShow(String entry) {
                        PluginApiRegistry.getInstance().onRewardedVideoAdPlayStart(entry);
                    }

                    @Override
                    public void onAdClicked(String entry) {
                        PluginApiRegistry.getInstance().onRewardedVideoAdPlayClicked(entry);
                    }

                    @Override
                    public void onAdClosed(String entry) {
                        PluginApiRegistry.getInstance().onRewardedVideoAdClosed(entry);
                        // a closed rewarded video counts as a recent interstitial show
                        AppsFlyerInterstitial.getInstance().updateShowAdTime();
                    }

                    @Override
                    public void onAdRewarded(String entry) {
                        PluginApiRegistry.getInstance().onReward(entry);
                    }
                })
                .init(activity);
    }

    /**
     * Show, click and close are forwarded; load results and the reward callback, which an
     * interstitial has no use for, are ignored.
     */
    private void setupInterstitialAd(Activity activity) {
        AppsFlyerInterstitial.getInstance()
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(String entry) {

                    }

                    @Override
                    public void onAdLoadFailed(String entry) {

                    }

                    @Override
                    public void onAdShow(String entry) {
                        PluginApiRegistry.getInstance().onInterstitialAdShow(entry);
                    }

                    @Override
                    public void onAdClicked(String entry) {
                        PluginApiRegistry.getInstance().onInterstitialAdClicked(entry);
                    }

                    @Override
                    public void onAdClosed(String entry) {
                        PluginApiRegistry.getInstance().onInterstitialAdClose(entry);
                    }

                    @Override
                    public void onAdRewarded(String entry) {

                    }
                })
                .init(activity);
    }

    /**
     * Banner setup also hands over the container view, which the banner wrapper's init receives
     * together with the activity.
     */
    private void setupBannerAd(Activity activity, ViewGroup bannerAdContainer) {
        AppsFlyerBanner.getInstance()
                .setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded(String entry) {

                    }

                    @Override
                    public void onAdLoadFailed(String entry) {

                    }

                    @Override
                    public void onAdShow(String entry) {
                        PluginApiRegistry.getInstance().onBannerShow(entry);
                    }

                    @Override
                    public void onAdClicked(String entry) {
                        PluginApiRegistry.getInstance().onBannerClicked(entry);
                    }

                    @Override
                    public void onAdClosed(String entry) {
                        PluginApiRegistry.getInstance().onBannerClose(entry);
                    }

                    @Override
                    public void onAdRewarded(String entry) {

                    }
                })
                .init(activity, bannerAdContainer);
    }


}
