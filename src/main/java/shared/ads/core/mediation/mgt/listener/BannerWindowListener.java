package shared.ads.core.mediation.mgt.listener;

import com.mintegral.msdk.out.MTGBannerView;
import com.lorvivia.sdk.ad.widget.EmptyView;

/**
 * Window events of the banner's container: the banner is released when it leaves the window.
 */
public class BannerWindowListener implements EmptyView.OnWindowListener {
    public MTGBannerView mBannerView;

    public BannerWindowListener(MTGBannerView bannerView) {
        this.mBannerView = bannerView;
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
        // Attach does nothing, so a banner released here stays released if its container is
        // attached again.
        mBannerView.release();
    }
}
