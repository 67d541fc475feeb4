/*
 * Process-wide singleton that reports the chance of showing an interstitial; nothing in the class
 * changes it from 100.
 */
package app.config;

public class InviteTracker {

    private static final InviteTracker INSTANCE = new InviteTracker();
    private int percentage = 100;

    private InviteTracker() {

    }

    public static InviteTracker getInstance() {
        return INSTANCE;
    }

    /**
     * @return the chance, in percent, that an interstitial is shown
     */
    public int getPercentage() {
        return percentage;
    }
}
