/*
 * Handles the dislike choice for a template view handed to the business side: the view is taken
 * off whatever parent holds it, then the callback gets a close; a cancelled dialog changes
 * nothing.
 */
package adsdk.core.ads.impl.csj.listener;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.listener.AbsAdCallBack;
import com.lorvivia.sdk.ad.widget.TemplateView;

/**
 * 交给业务方的模板View的"不喜欢"：把TemplateView从父容器移除并回调关闭
 */
public class TemplateDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    public final AbsAdCallBack mAbsAdCallBack;
    public final AdInfo mAdInfo;
    public final TemplateView mTemplateView;

    public TemplateDislikeCallback(AbsAdCallBack absAdCallBack, AdInfo adInfo, TemplateView templateView) {
        this.mAbsAdCallBack = absAdCallBack;
        this.mAdInfo = adInfo;
        this.mTemplateView = templateView;
    }

    @Override
    public void onSelected(int position, String value) {
        // Only a ViewGroup parent can remove a child, and a null parent fails the instanceof test,
        // so a detached view is left as is and the close is still reported.
        if (mTemplateView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mTemplateView.getParent()).removeView(mTemplateView);
        }
        mAbsAdCallBack.onAdClose(mAdInfo);
    }

    @Override
    public void onCancel() {
    }
}
