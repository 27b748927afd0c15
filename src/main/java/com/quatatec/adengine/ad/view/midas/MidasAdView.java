package com.quatatec.adengine.ad.view.midas;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quatatec.adengine.ad.entity.AdInfo;
import com.quatatec.adengine.listener.AdListener;

import java.util.Random;

/**
 * Base of the engine's ad views: inflates getLayoutId() into itself, then initView(); parseAd
 * keeps the ad; exposure, click and close go to the listener.
 */
public abstract class MidasAdView extends FrameLayout {

    public Context mContext;
    public AdInfo mAdInfo;
    public AdListener mAdListener;
    private final Random random = new Random();

    public MidasAdView(Context context) {
        super(context);
        mContext = context;
        // Inflated into this view before initView runs, so initView can look up the layout's
        // children.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void parseAd(AdInfo adInfo) {
        mAdInfo = adInfo;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    /** Ad-logo badge placement for a youlianghui big-image ad; none by default. */
    public FrameLayout.LayoutParams initBigImgParam(boolean useNewsStyle) {
        // Null by default; a subclass that places the badge overrides this.
        return null;
    }

    public void adExposed(AdInfo adInfo) {
        if (mAdListener != null) {
            mAdListener.adExposed(adInfo);
        }
    }

    public void adClicked(AdInfo adInfo) {
        if (mAdListener != null) {
            mAdListener.adClicked(adInfo);
        }
    }

    public void adClose(AdInfo adInfo) {
        if (mAdListener != null) {
            mAdListener.adClose(adInfo);
        }
    }

    /** A view count shown in news style: 1000 to 9999. */
    public int getRandomViewCount() {
        // nextInt(9000) gives 0 to 8999, so the result is 1000 to 9999.
        return 1000 + random.nextInt(9000);
    }

    /** Minutes ago shown in news style: 1 to 59. */
    public int getRandomTime() {
        // nextInt(59) gives 0 to 58, so the result is 1 to 59.
        return 1 + random.nextInt(59);
    }
}
