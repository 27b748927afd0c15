/*
 * Drives the lock screen's ad container from the ad engine's callbacks. A loaded ad's view is
 * moved into mAdContainer and isAdSucess is set; a close empties the container and clears the
 * flag; an error only clears the flag. Each of these ends with isOpenAd, so the activity
 * re-evaluates from the updated flag. Exposure and click callbacks do nothing.
 */
package weatherlib.app.main.module.lock;

import android.view.View;
import android.view.ViewGroup;

import com.pelvivel.jk.weather.lockscreen.LockActivity;
import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.listener.AdListener;

/** The lock ad: a loaded ad goes into the ad container; a failed or closed one leaves it. */
public class LockAdListener implements AdListener {

    private final LockActivity activity;

    public LockAdListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adSuccess(AdInfo info) {
        activity.mAdInfo = info;
        View adView = info.getAdView();
        // A view can have only one parent, so it is detached from any earlier one; addView would
        // otherwise throw IllegalStateException.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // Clearing first keeps at most one ad view in the container when ads load again.
        activity.mAdContainer.removeAllViews();
        activity.mAdContainer.addView(adView);
        activity.isAdSucess = true;
        activity.isOpenAd();
    }

    @Override
    public void adExposed(AdInfo info) {
    }

    @Override
    public void adClicked(AdInfo info) {
    }

    @Override
    public void adClose(AdInfo info) {
        activity.mAdContainer.removeAllViews();
        activity.isAdSucess = false;
        activity.isOpenAd();
    }

    @Override
    public void adError(AdInfo info, int errorCode, String errorMsg) {
        activity.isAdSucess = false;
        activity.isOpenAd();
    }
}
