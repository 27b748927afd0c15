/*
 * Forwards video completion and clicks from a native media view to the business callback, always
 * reporting the ad info given at construction.
 */
package shared.ads.core.mediation.mgt.listener;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.Campaign;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;

/**
 * The media view of an MGT native template: its video end and clicks, told to the callback.
 */
public class MGTMediaViewListener implements MTGMediaView.OnMediaViewListener {
    public AdInfo mAdInfo;
    public AbsAdCallBack mAbsAdCallBack;
    public Campaign mCampaign;

    public MGTMediaViewListener(AdInfo adInfo, AbsAdCallBack absAdCallBack, Campaign campaign) {
        this.mAdInfo = adInfo;
        this.mAbsAdCallBack = absAdCallBack;
        this.mCampaign = campaign;
    }

    /**
     * Video start is not forwarded.
     */
    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoComplete() {
        mAbsAdCallBack.onAdVideoComplete(mAdInfo);
    }

    /**
     * The clicked campaign argument is ignored; the click is reported for the stored ad info.
     */
    @Override
    public void onVideoAdClicked(Campaign campaign) {
        mAbsAdCallBack.onAdClicked(mAdInfo);
    }
}
