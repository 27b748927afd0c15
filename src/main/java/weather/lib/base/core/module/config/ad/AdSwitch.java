package weather.lib.base.core.module.config.ad;

/**
 * The app-wide ad switch: while blocked, no ad is shown.
 */
public class AdSwitch {

    private static final AdSwitch INSTANCE = new AdSwitch();

    /**
     * Volatile, so a change made on one thread is seen at once by readers on others.
     */
    private volatile boolean blocked;

    public static AdSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }
}
