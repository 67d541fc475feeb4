/*
 * Manages one rewarded video ad obtained from ATRewardVideoAdWrapper.getInstance, loading it at
 * init and passing its callbacks to a single AdListener, tagged with the entry of the last show
 * request. A close notifies the listener and then starts the next load. Load and display failures
 * schedule a retry through the shared handler with exponential backoff, and a successful load,
 * display or close resets it. Unlike the interstitial wrapper it keeps no show timestamp;
 * AdManager records one in the interstitial wrapper when a rewarded video closes.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.anythink.ATRewardVideoAdWrapper;
import com.appsflyer.bridge.FacebookBridge;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class AppsFlyerRewarded {

    private static final String TAG = "AppsFlyerRewarded";
    private static final AppsFlyerRewarded INSTANCE = new AppsFlyerRewarded();
    /**
     * Entry of the last showRewardedVideo call that found an ad ready; callbacks report it,
     * including the reward.
     */
    public static String videoEntry = "";
    private String unitId = "";
    private ATRewardVideoAdWrapper videoAd;
    /**
     * Consecutive failure count for the retry delay, reset by any successful callback.
     */
    private int adFailedCnt = 0;
    private AdListener adListener = null;
    private final Runnable loadAdRunnable = new Runnable() {
        public void run() {
            if (videoAd != null) {
                videoAd.loadAd();
            }
        }
    };

    private AppsFlyerRewarded() {

    }

    public static AppsFlyerRewarded getInstance() {
        return INSTANCE;
    }

    public AppsFlyerRewarded init(Activity activity) {
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit id is empty");
            return this;
        }
        // Requires setUnitId beforehand, otherwise init only logs and leaves videoAd null, so
        // hasRewardedVideo stays false.
        videoAd = ATRewardVideoAdWrapper.getInstance(
                unitId,
                activity
        );

        videoAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                if (adListener != null) {
                    adListener.onAdRewarded(videoEntry);
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
                
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                
            }

            public void onAdLoaded(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdLoaded(videoEntry);
                }
                resetTryReloadAd();
            }

            public void onAdLoadFailed(String adUnitId, int errorCode) {
                Log.e(TAG, "onRewardedVideoAdFailed code: " + errorCode);
                if (adListener != null) {
                    adListener.onAdLoadFailed(videoEntry);
                }
                tryReloadAd();
            }

            public void onAdDisplayed(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdShow(videoEntry);
                }
                resetTryReloadAd();
            }

            // Unlike the interstitial, the listener is told of the close before the backoff reset
            // and the immediate reload.
            public void onAdHidden(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdClosed(videoEntry);
                }
                resetTryReloadAd();

                if (videoAd != null) {
                    videoAd.loadAd();
                }
            }

            public void onAdClicked(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdClicked(videoEntry);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
                Log.e(TAG, "onAdDisplayFailed code: " + errorCode);
                tryReloadAd();
            }
        });
        videoAd.loadAd();
        return this;
    }

    public boolean hasRewardedVideo(String entry) {
        if (videoAd == null) {
            return false;
        }

        if (videoAd.isReady()) {
            return true;
        }
        return false;
    }

    /**
     * When no ad is ready nothing happens and the previous entry is kept.
     */
    public void showRewardedVideo(String entry) {
        if (hasRewardedVideo(entry)) {
            videoEntry = entry;
            videoAd.showAd(entry);
        }
    }

    public AppsFlyerRewarded setAdListener(AdListener listener) {
        adListener = listener;
        return this;
    }

    public AppsFlyerRewarded setUnitId(String id) {
        unitId = id;
        return this;
    }

    /**
     * Same backoff as the interstitial: 2^n seconds with n held at 9 or below, so 1000 ms after
     * the first failure, 2000 ms after the second, and at most 512000 ms.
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
