/*
 * Holds back the display of a youlianghui splash ad until its container is about to draw for the
 * first time.
 */
package adsdk.core.ylh.splash.view.listener;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.qq.e.ads.splash.SplashAD;

/**
 * 容器附加到窗口前的开屏：第一次绘制前再展示
 */
public class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewGroup mContainer;
    public final SplashAD mSplashAD;

    public SplashPreDrawListener(ViewGroup container, SplashAD splashAD) {
        this.mContainer = container;
        this.mSplashAD = splashAD;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first, so the ad is shown only once even though pre-draw fires before every
        // draw.
        mContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        mSplashAD.showAd(mContainer);
        return true;
    }
}
