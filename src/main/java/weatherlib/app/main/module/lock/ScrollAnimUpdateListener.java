/*
 * On each animation frame, scrolls LockActivity's scrollView vertically to the animated value,
 * keeping the current horizontal offset.
 */
package weatherlib.app.main.module.lock;

import android.animation.ValueAnimator;

import com.pelvivel.jk.weather.lockscreen.LockActivity;

/** Each animation step scrolls the lock screen to the animated position. */
public class ScrollAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final LockActivity activity;

    public ScrollAnimUpdateListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast expects the animator to yield Integer values, as ValueAnimator.ofInt does; any
        // other value type throws ClassCastException.
        activity.scrollView.scrollTo(activity.scrollView.getScrollX(), (Integer) animation.getAnimatedValue());
    }
}
