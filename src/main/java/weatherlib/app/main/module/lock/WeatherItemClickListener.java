package weatherlib.app.main.module.lock;

import android.view.View;

import com.pelvivel.jk.weather.lockscreen.LockActivity;

/** A tap on the weather card scrolls the feed up to the title bar. */
public class WeatherItemClickListener implements View.OnClickListener {

    private final LockActivity activity;

    public WeatherItemClickListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] location = new int[2];
        activity.lwWebview.getLocationOnScreen(location);
        // The feed's top on screen minus the top bar's height; e.g. 1500 and 200 scroll by 1300.
        activity.scrollByDistance(location[1] - activity.getTopHeight());
    }
}
