package weatherlib.app.main.module.lock;

import android.view.View;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.lockscreen.widget.SlideHorLockView;

public class LockViewUtils {

    /** The full style sets the slide view on its bar; the plain style (nothing below it) drops the bar. */
    public static void updateLockStyle(SlideHorLockView lockView, boolean full) {
        // Resource id 0 clears the background.
        lockView.setBackgroundResource(full ? R.drawable.lock_slide_bg : 0);
    }

    /** Fades the view in. */
    public static void animateShow(View view) {
        // Reset to 0 first, so the 300 ms fade starts from invisible even if the view was already
        // showing.
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
