/*
 * Process-wide singleton that reports the gap between interstitials in seconds; nothing in the
 * class moves it from 0.
 */
package app.config;

public class RemoteConfig {

    private static final RemoteConfig INSTANCE = new RemoteConfig();
    private float threshold = 0;

    private RemoteConfig() {

    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /**
     * @return the seconds that must pass between two interstitials
     */
    public float getThreshold() {
        return threshold;
    }
}
