package weatherlib.app.main.module.lock;

import com.pelvivel.jk.weather.config.listener.ConfigRequestListener;
import com.pelvivel.jk.weather.lockscreen.LockActivity;

/** The ad switch config request ended: the lock screen applies its switches, stored ones on failure. */
public class AdConfigListener implements ConfigRequestListener {

    private final LockActivity activity;

    public AdConfigListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigSuccess() {
        activity.getSwitchOpen();
    }

    /**
     * Failure takes the same path as success: the lock screen applies whatever switches are
     * stored; the code is not used.
     */
    @Override
    public void onConfigFailed(int code) {
        activity.getSwitchOpen();
    }
}
