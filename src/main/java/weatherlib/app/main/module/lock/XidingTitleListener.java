package weatherlib.app.main.module.lock;

import android.view.View;

import com.pelvivel.jk.weather.lockscreen.LockActivity;

/** A tap on the docked title goes back in the feed page, or back to the lock page. */
public class XidingTitleListener implements View.OnClickListener {

    private final LockActivity activity;

    public XidingTitleListener(LockActivity activity) {
        this.activity = activity;
    }

    /**
     * Which of the two happens is decided by webViewGoback on the lock screen.
     */
    @Override
    public void onClick(View v) {
        activity.webViewGoback();
    }
}
