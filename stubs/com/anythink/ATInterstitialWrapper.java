// Stand-in for the ad network's interstitial, which is not served here: every load fills
// (unless noFill is set, as a network without ads would answer), and a shown ad is displayed
// and closed at once.
package com.anythink;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class ATInterstitialWrapper {

    /** When set, every load fails as with no ad to fill it. */
    public static boolean noFill = false;
    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    public ATInterstitialWrapper(String unitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = !noFill;
        if (ready) {
            listener.onAdLoaded(ad);
        } else {
            listener.onAdLoadFailed(null, 204);
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement) {
        ready = false;
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }
}
