// Stand-in for the ad network SDK's ad type, which is not served here.
package com.applovin.mediation;

/**
 * Declares no methods, unlike AppLovin's MaxAd, which has getters.
 */
public interface MaxAd {
}
