/*
 * Shows a toast for each stage of a grid ad's APK download, taking the text from the holder's
 * context.
 */
package com.weather.app.core.modules.usercenter.adapter.helper;

import android.net.Uri;

import com.common.base.utils.ToastUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterCommonHolder;
import com.quatatec.adengine.download.DownloadUtils;

/** Tells the user how the APK download of a grid ad goes. */
public class ApkDownloadCallback implements DownloadUtils.DownloadCallback {
    private final CenterCommonHolder mHolder;

    public ApkDownloadCallback(CenterCommonHolder holder) {
        this.mHolder = holder;
    }

    @Override
    public void onStart() {
        // Called on the calling thread right after the download is queued.
        ToastUtils.showToast(mHolder.mContext.getString(R.string.download_start_tips));
    }

    @Override
    public void onSuccess(Uri apk) {
        // Called from the completion receiver, which runs on the main thread by default; the
        // installer opens after this toast.
        ToastUtils.showToast(mHolder.mContext.getString(R.string.download_success_tips));
    }

    @Override
    public void onFail() {
        ToastUtils.showToast(mHolder.mContext.getString(R.string.download_failed_tips));
    }
}
