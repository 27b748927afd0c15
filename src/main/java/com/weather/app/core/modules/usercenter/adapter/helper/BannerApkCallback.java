/*
 * Reports each stage of an ad engine APK download as a short toast whose text comes from the app's
 * string resources through the application context, so no activity is needed.
 */
package com.weather.app.core.modules.usercenter.adapter.helper;

import android.net.Uri;

import com.common.base.utils.ToastUtils;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.modules.usercenter.adapter.holder.CenterBannerHolder;
import com.quatatec.adengine.download.DownloadUtils;

/** Tells the user how the APK download of a banner ad goes. */
public class BannerApkCallback implements DownloadUtils.DownloadCallback {
    private final CenterBannerHolder.TopBannerAdapter mAdapter;

    public BannerApkCallback(CenterBannerHolder.TopBannerAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public void onStart() {
        // Called as the download begins.
        ToastUtils.showToast(MainApp.getContext().getString(R.string.download_start_tips));
    }

    @Override
    public void onSuccess(Uri apk) {
        // The downloaded file's Uri is not used; only the success text is shown.
        ToastUtils.showToast(MainApp.getContext().getString(R.string.download_success_tips));
    }

    @Override
    public void onFail() {
        ToastUtils.showToast(MainApp.getContext().getString(R.string.download_failed_tips));
    }
}
