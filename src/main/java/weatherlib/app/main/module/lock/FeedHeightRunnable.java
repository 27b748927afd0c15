package weatherlib.app.main.module.lock;

import android.view.ViewGroup;

import com.pelvivel.jk.weather.lockscreen.LockActivity;

/**
 * Sizes the feed to the screen below the top bar, so that docked it fills it; with isSetLinPad the
 * content also gets a bottom padding of the bottom slide view's height.
 */
public class FeedHeightRunnable implements Runnable {

    private final LockActivity activity;
    private final boolean isSetLinPad;

    public FeedHeightRunnable(LockActivity activity, boolean isSetLinPad) {
        this.activity = activity;
        this.isSetLinPad = isSetLinPad;
    }

    /**
     * Meant to run after layout; before that getHeight returns 0 for the root and the slide view.
     */
    @Override
    public void run() {
        // E.g. a 2000 px root and a 200 px top bar give a 1800 px feed.
        activity.mRootHeight = activity.flLockRoot.getHeight() - activity.getTopHeight();
        ViewGroup.LayoutParams params = activity.lwWebview.getLayoutParams();
        params.height = activity.mRootHeight;
        activity.lwWebview.setLayoutParams(params);
        if (isSetLinPad) {
            activity.llContent.setPadding(0, 0, 0, activity.slideHorLockView.getHeight());
        }
    }
}
