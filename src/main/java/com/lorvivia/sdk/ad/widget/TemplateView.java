/*
 * Holds a template ad object with an optional size in dp, and places itself into a host container.
 * Callers set the object and size through the setters, call inflateInContainer to attach the view,
 * and call destroy to release the ad object according to its concrete type. Sizes are stored in dp
 * and converted to pixels only when the view is attached.
 */
package com.lorvivia.sdk.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.meishu.sdk.core.ad.recycler.RecyclerAdData;
import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.qq.e.ads.nativ.NativeExpressADView;

import unnamed.AdContextProvider;
import unnamed.AdLogger;
import unnamed.ViewLayoutUtil;

public class TemplateView extends FrameLayout {

    /** 模板元素 */
    public Object mObject;
    /** 模板View宽度 dp值 */
    public float mViewWidth;
    /** 模板View高度 dp值 */
    public float mViewHeight;

    public TemplateView(@NonNull Context context) {
        super(context);
    }

    public TemplateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The first three type checks are mutually exclusive. The MtgNativeHandler check is separate
     * and runs on its own. mObject is not cleared afterwards, so a second call repeats the release
     * calls.
     */
    public void destroy() {
        if (mObject == null) {
            return;
        }
        if (mObject instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) mObject).destroy();
        } else if (mObject instanceof NativeExpressADView) {
            ((NativeExpressADView) mObject).destroy();
        } else if (mObject instanceof RecyclerAdData) {
            ((RecyclerAdData) mObject).destroy();
        }
        if (mObject instanceof MtgNativeHandler){
            ((MtgNativeHandler) mObject).release();
            try {
                // Looks for an MTGMediaView as the first child of the FrameLayout at index 1 of
                // this view's first child. The search only happens when that root has more than
                // two children. A different hierarchy makes a cast throw, and the catch ignores
                // it.
                if (getChildCount() > 0){
                    ViewGroup templateRoot = (ViewGroup) getChildAt(0);
                    if (templateRoot.getChildCount() > 2){
                        View cover = templateRoot.getChildAt(1);
                        if (cover instanceof FrameLayout && ((FrameLayout) cover).getChildCount() > 0){
                            FrameLayout frameLayout = (FrameLayout) cover;
                            if (frameLayout.getChildAt(0) instanceof MTGMediaView)
                            ((MTGMediaView) frameLayout.getChildAt(0)).destory();
                        }
                    }
                }
            }catch (Exception ignored){

            }

        }
    }

    /**
     * 将模板view添加到容器中
     */
    public void inflateInContainer(ViewGroup containerView) {
        if (containerView == null) {
            return;
        }
        try {
            // The view is attached only when it has no parent. A repeated call therefore never
            // clears the container again or moves the view.
            if (getParent() == null) {
                // The container is emptied first so the template becomes its only child.
                containerView.removeAllViews();
                // An explicit size is used only when both dimensions are positive. For example,
                // 300 x 150 dp first resizes the container, then becomes the child's pixel layout
                // params.
                if (mViewWidth > 0 && mViewHeight > 0) {
                    ViewLayoutUtil.resizeContainer(containerView, this, mViewWidth, mViewHeight);
                    containerView.addView(this, new ViewGroup.LayoutParams(
                            AdContextProvider.dp2px(mViewWidth),
                            AdContextProvider.dp2px(mViewHeight)));
                } else {
                    // This branch requires the container to already have layout params. Otherwise
                    // the exception is caught and logged, and nothing is added.
                    containerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    containerView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (Exception ex) {
            AdLogger.log(ex.getMessage());
        }
    }

    public void setObject(Object mObject) {
        this.mObject = mObject;
    }

    public void setViewWidth(float mViewWidth) {
        this.mViewWidth = mViewWidth;
    }

    public void setViewHeight(float mViewHeight) {
        this.mViewHeight = mViewHeight;
    }
}
