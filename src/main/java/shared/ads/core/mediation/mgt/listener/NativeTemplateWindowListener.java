/*
 * Frees the native ad's resources when its container leaves the window: the cached native handler
 * is released and the media view inside the template's video container is destroyed; attaching
 * does nothing.
 */
package shared.ads.core.mediation.mgt.listener;

import android.view.View;
import android.view.ViewGroup;

import com.mintegral.msdk.nativex.view.MTGMediaView;
import com.mintegral.msdk.out.MtgNativeHandler;
import com.qq.e.comm.util.ResourceUtil;
import com.lorvivia.sdk.ad.entity.AdInfo;
import com.lorvivia.sdk.ad.widget.EmptyView;

import unnamed.AdContextProvider;

/**
 * Window events of the native template's container: leaving the window frees the native handler
 * and the template's media view.
 */
public class NativeTemplateWindowListener implements EmptyView.OnWindowListener {
    public AdInfo mAdInfo;
    public View mTemplateView;

    public NativeTemplateWindowListener(AdInfo adInfo, View templateView) {
        this.mAdInfo = adInfo;
        this.mTemplateView = templateView;
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
        // Released only when the ad's extra cache object is a native handler; other types are left
        // alone.
        if (mAdInfo.mExtraCacheObject instanceof MtgNativeHandler) {
            ((MtgNativeHandler) mAdInfo.mExtraCacheObject).release();
        }
        // The id is resolved by name through the SDK's application context, so that context must
        // be set first.
        View videoView = mTemplateView.findViewById(ResourceUtil.getId(AdContextProvider.getContext(), "video_view"));
        // Only a media view as the container's first child is destroyed.
        if (videoView instanceof ViewGroup && ((ViewGroup) videoView).getChildAt(0) instanceof MTGMediaView) {
            ((MTGMediaView) ((ViewGroup) videoView).getChildAt(0)).destory();
        }
    }
}
