/*
 * Owns the single banner view. setUnitId must come before init, which builds the view hidden
 * inside the given container and starts the first load. Load results go to the optional AdListener
 * with the unit id. Failures schedule retries on the main-thread handler with doubling delays, and
 * a successful load resets the count. showBannerAd and hideBannerAd only set the view's visibility
 * and gravity.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.ATBannerWrapper;
import com.appsflyer.bridge.FacebookBridge;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class AppsFlyerBanner {

    private static final String TAG = "AppsFlyerBanner";
    private static final AppsFlyerBanner INSTANCE = new AppsFlyerBanner();
    private AdListener adListener = null;
    /**
     * Empty by default; while it is empty, init builds nothing.
     */
    private String unitId = "";
    private ATBannerWrapper bannerAd;
    /**
     * Failures since the last successful load. It is the exponent of the retry delay, and
     * tryReloadAd caps it at 9.
     */
    private int adFailedCnt = 0;
    /**
     * One shared Runnable, so every retry posts the same object. It does nothing while no view
     * exists.
     */
    private final Runnable loadAdRunnable = new Runnable() {
        public void run() {
            if (bannerAd != null) {
                bannerAd.loadAd();
            }
        }
    };

    private AppsFlyerBanner() {

    }

    public static AppsFlyerBanner getInstance() {
        return INSTANCE;
    }

    public AppsFlyerBanner init(Activity activity, ViewGroup container) {
        // Without a unit id, bannerAd stays null, so showBannerAd and hideBannerAd later return at
        // once.
        if (TextUtils.isEmpty(unitId)) {
            Log.e(TAG, "unit id is empty");
            return this;
        }
        bannerAd = new ATBannerWrapper(unitId, activity);
        // Stays hidden after it loads, until showBannerAd is called.
        bannerAd.setVisibility(View.GONE);
        // Full width, own height. These FrameLayout params are what showBannerAd later sets
        // gravity on.
        container.addView(bannerAd, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        bannerAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdLoaded(unitId);
                }
                // A fill ends the run of failures, so the next failure waits one second again.
                resetTryReloadAd();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {
                Log.e(TAG, "onBannerAdLoadFail errorCode: " + errorCode);
                if (adListener != null) {
                    adListener.onAdLoadFailed(unitId);
                }
                tryReloadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (adListener != null) {
                    adListener.onAdClicked(unitId);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {
                Log.e(TAG, "onAdDisplayFailed errorCode: " + errorCode);
                // A display failure retries too, and shares the backoff counter with load
                // failures.
                tryReloadAd();
            }
        });
        // The listener must be set before this first load so that its result is heard.
        bannerAd.loadAd();
        return this;
    }

    /**
     * @param side an android.view.Gravity value: where the banner stands in its container
     */
    public void showBannerAd(int side) {
        // Does nothing until a load has succeeded; the listener hears no show event then.
        if (bannerAd == null || !bannerAd.isReady()) {
            return;
        }
        ViewGroup.LayoutParams params = bannerAd.getLayoutParams();
        // Gravity is set only when the params are FrameLayout params, as init makes them.
        // setLayoutParams is what applies the change.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = side;
            bannerAd.setLayoutParams(params);
        }
        bannerAd.setVisibility(View.VISIBLE);
        if (adListener != null) {
            adListener.onAdShow(unitId);
        }
    }

    public void hideBannerAd() {
        if (bannerAd == null) {
            return;
        }
        // Hides the view even if it never loaded, and reports onAdClosed whenever a view exists,
        // shown or not.
        bannerAd.setVisibility(View.GONE);
        if (adListener != null) {
            adListener.onAdClosed(unitId);
        }
    }

    public AppsFlyerBanner setAdListener(AdListener listener) {
        adListener = listener;
        return this;
    }

    public AppsFlyerBanner setUnitId(String id) {
        unitId = id;
        return this;
    }

    /**
     * The delay is 2^count seconds: 1 s after the first failure, then 2, 4, and so on. Once count
     * is clamped to 9, the delay is 512 s. The count then rises to 10 but is clamped back on the
     * next call.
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
