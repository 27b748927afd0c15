package weatherlib.app.main.module.lock;

import com.pelvivel.jk.weather.lockscreen.LockActivity;
import com.pelvivel.jk.weather.lockscreen.widget.SlideHorLockView;

/** The slide view reached its end: the lock screen unlocks. */
public class SlideLockListener implements SlideHorLockView.OnLockListener {

    private final LockActivity activity;

    public SlideLockListener(LockActivity activity) {
        this.activity = activity;
    }

    /**
     * Unlocking is left entirely to the lock screen; this only forwards the slide's end.
     */
    @Override
    public void onUnlock() {
        activity.onSlideToUnlock();
    }
}
