/*
 * Callbacks an ad wrapper sends to its owner; AppsFlyerBanner passes its unit id as the entry.
 */
package com.appsflyer.ad;

public interface AdListener {
    void onAdLoaded(String entry);

    void onAdLoadFailed(String entry);

    void onAdShow(String entry);

    void onAdClicked(String entry);

    void onAdClosed(String entry);

    void onAdRewarded(String entry);
}
