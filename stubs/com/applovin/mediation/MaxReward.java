// Stand-in for the ad network SDK's reward type, which is not served here.
package com.applovin.mediation;

/**
 * Empty, unlike AppLovin's MaxReward, which has label and amount getters.
 */
public interface MaxReward {
}
