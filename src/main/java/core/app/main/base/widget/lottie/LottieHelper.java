package core.app.main.base.widget.lottie;

import android.animation.Animator;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Plays a Lottie animation from the assets on one view.
 */
public class LottieHelper {
    private final LottieAnimationView mView;

    public LottieHelper(LottieAnimationView view) {
        this.mView = view;
    }

    /** Plays the asset file; the listener, when given, hears the animation's events. */
    public void playAnimation(Context context, Animator.AnimatorListener listener, String assetName) {
        // With no view or no context nothing plays, and the earlier listeners stay attached.
        if (mView == null || context == null) {
            return;
        }
        // Earlier listeners are removed first, so a replay does not call them again.
        mView.removeAllAnimatorListeners();
        if (listener != null) {
            mView.addAnimatorListener(listener);
        }
        // assetName names a file in the app's assets. It replaces the previous composition before
        // playing.
        mView.setAnimation(assetName);
        mView.playAnimation();
    }

    public void cancelAnimation() {
        if (mView != null) {
            mView.cancelAnimation();
        }
    }
}
