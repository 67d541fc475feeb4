/*
 * Process-wide singleton whose server time is just the device clock, in epoch milliseconds.
 */
package billing;

public class HeartbeatTimer {

    private static final HeartbeatTimer INSTANCE = new HeartbeatTimer();

    private HeartbeatTimer() {

    }

    public static HeartbeatTimer getInstance() {
        return INSTANCE;
    }

    /**
     * @return the server time in milliseconds
     */
    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
