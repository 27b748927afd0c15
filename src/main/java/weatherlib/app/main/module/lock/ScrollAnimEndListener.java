package weatherlib.app.main.module.lock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.pelvivel.jk.weather.lockscreen.LockActivity;

/** The scroll animation ended: a sticky move shows the docked title; sticky handling resumes. */
public class ScrollAnimEndListener extends AnimatorListenerAdapter {

    private final LockActivity activity;
    private final boolean sticky;

    public ScrollAnimEndListener(LockActivity activity, boolean sticky) {
        this.activity = activity;
        this.sticky = sticky;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (sticky) {
            activity.updateTitle(true, true);
        }
        // Set whether or not the move was sticky, so sticky handling never stays off after an
        // animation ends or is cancelled.
        activity.canXiding = true;
    }
}
