package adsdk.internal.selfrender.callback.impl;

import android.app.Activity;

import com.lorvivia.sdk.ad.entity.SelfRenderBean;

import unnamed.LifeCycleManager;

/**
 * Lifecycle of the activity that requested the bean's ad: resuming it resumes the ad, destroying
 * it releases the ad and ends this registration. Other activities are ignored.
 */
public class BeanLifeCycleCallback implements LifeCycleManager.LifeCycleCallback {
    public SelfRenderBean mBean;

    public BeanLifeCycleCallback(SelfRenderBean bean) {
        this.mBean = bean;
    }

    @Override
    public void onResume(Activity activity) {
        if (isOwnActivity(activity)) {
            mBean.onResume();
        }
    }

    /**
     * Unregistered after the bean is destroyed, so this callback hears nothing further.
     */
    @Override
    public void onDestroy(Activity activity) {
        if (isOwnActivity(activity)) {
            mBean.onDestroy();
            LifeCycleManager.getInstance().unregister(this);
        }
    }

    /**
     * Compares activities by identity. A bean without AdInfo or parameters matches no activity, so
     * it is never resumed or destroyed here.
     */
    private boolean isOwnActivity(Activity activity) {
        return mBean.adInfo != null && mBean.adInfo.mAdParameter != null && mBean.adInfo.mAdParameter.getActivity() == activity;
    }
}
