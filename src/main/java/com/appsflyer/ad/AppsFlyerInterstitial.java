/*
 * Manages one interstitial ad through ATInterstitialWrapper: init loads it, and its callbacks
 * reach a single AdListener, tagged with the entry of the last show request. After a close it
 * reloads at once; after a load or display failure it schedules a retry through the shared handler
 * with exponential backoff. Any successful load, display or close resets the backoff. It also
 * keeps the time of the last show, which callers read to space out interstitials.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATInterstitialWrapper;
import com.appsflyer.bridge.FacebookBridge;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

import java.util.Date;

public class AppsFlyerInterstitial {

    private static final String TAG = "AppsFlyerInterstitial";
    private static final AppsFlyerInterstitial INSTANCE = new AppsFlyerInterstitial();
    /**
     * Entry of the last showInterstitialAd call that found an ad ready; every callback reports
     * this value, so it stays empty until the first show.
     */
    public static String interstitialEntry = "";
    private long lastShowInterstitialTime = 0;
    private AdListener adListener = null;
    private String unitId = "";
    private ATInterstitialWrapper interstitialAd;
    /**
     * Consecutive failure count that sets the retry delay; clamped to 9 before each use.
     */
    private int adFailedCnt = 0;
    /**
     * Posted by tryReloadAd for delayed retries; it does nothing if init never created the ad.
     */
    private final Runnable loadAdRunnable = new Runnable() {
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };

    private AppsFlyerInterstitial() {

    }

    public static AppsFlyerInterstitial getInstance() {
        return INSTANCE;
    }

    /**
     * Requires setUnitId beforehand. Every call that passes the check creates a new wrapper,
     * replacing the previous one and its listener.
     */
    public AppsFlyerInterstitial init(Activity activity) {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit id is empty");
            return this;
        }
        interstitialAd = new ATInterstitialWrapper(
                unitId,
                activity
        );

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdLoaded(interstitialEntry);
                }
                resetTryReloadAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                Log.e(TAG, "onInterstitialAdLoadFail errorCode: " + errorCode);
                if (adListener != null) {
                    adListener.onAdLoadFailed(interstitialEntry);
                }
                tryReloadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdShow(interstitialEntry);
                }
                updateShowAdTime();
                resetTryReloadAd();
            }

            // On close the backoff is reset and the next ad is loaded at once, before the listener
            // hears of the close.
            @Override
            public void onAdHidden(MaxAd maxAd) {
                resetTryReloadAd();
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }

                if (adListener != null) {
                    adListener.onAdClosed(interstitialEntry);
                }

                // The time is set again at close, so the spacing in AdManager is measured from the
                // end of the ad, not only from its display.
                updateShowAdTime();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdClicked(interstitialEntry);
                }
            }

            // A display failure retries loading but sends nothing to the listener.
            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
                Log.e(TAG, "onAdDisplayFailed errorCode: " + errorCode);
                tryReloadAd();
            }
        });
        interstitialAd.loadAd();
        return this;
    }

    public boolean hasInterstitialAd(String entry) {
        if (interstitialAd == null) {
            return false;
        }

        if (interstitialAd.isReady()) {
            return true;
        }
        return false;
    }

    /**
     * The entry is stored only when an ad is ready, so a call with nothing ready leaves the
     * previous entry in place.
     */
    public void showInterstitialAd(String entry) {
        if (hasInterstitialAd(entry)) {
            interstitialEntry = entry;
            interstitialAd.showAd(entry);
        }
    }

    public long getLastShowInterstitialTime() {
        return lastShowInterstitialTime;
    }

    public void updateShowAdTime() {
        lastShowInterstitialTime = (new Date()).getTime();
    }

    public AppsFlyerInterstitial setAdListener(AdListener listener) {
        adListener = listener;
        return this;
    }

    public AppsFlyerInterstitial setUnitId(String id) {
        unitId = id;
        return this;
    }

    /**
     * The delay is 2^n seconds for n from 0 to 9, that is 1 s, 2 s, 4 s and so on up to 512 s.
     * Example: after ten straight failures the count reaches 10, is clamped back to 9, and gives
     * 512000 ms again.
     */
    private void tryReloadAd() {
        if (adFailedCnt > 9) {
            adFailedCnt = 9;
        }
        int delay = (int) Math.pow(2, adFailedCnt) * 1000;
        FacebookBridge.getHandler().postDelayed(loadAdRunnable, delay);
        adFailedCnt++;
    }

    private void resetTryReloadAd() {
        adFailedCnt = 0;
    }
}
