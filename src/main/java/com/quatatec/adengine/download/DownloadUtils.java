/*
 * Starts an APK download through the system DownloadManager, saving the file in the app's external
 * Downloads folder. It then waits for the completion broadcast of that one download id to hand the
 * file to the callback and open the package installer. One shared instance serves all calls. Each
 * call registers its own receiver, which unregisters itself when its download finishes.
 */
package com.quatatec.adengine.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

/**
 * Downloads APKs with Android's DownloadManager into the app's download folder and opens the
 * installer when one is done.
 */
public class DownloadUtils {
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final DownloadUtils INSTANCE = new DownloadUtils();

    /** Hears how one download goes. */
    public interface DownloadCallback {
        void onStart();

        void onSuccess(Uri apk);

        void onFail();
    }

    public static DownloadUtils getInstance() {
        return INSTANCE;
    }

    public void downloadApk(DownloadParameter parameter, DownloadCallback callback) {
        // A null parameter or an empty url fails at once. The callback must be non-null here and
        // on every later path.
        if (parameter == null || TextUtils.isEmpty(parameter.url)) {
            callback.onFail();
            return;
        }
        // The receiver is registered on the application context rather than the caller's.
        Context context = parameter.context.getApplicationContext();
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(parameter.url);
        // For example, a url ending in /files/app.apk gives app.apk, and a url with no path gives
        // download.apk.
        String name = TextUtils.isEmpty(uri.getLastPathSegment()) ? "download.apk" : uri.getLastPathSegment();
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setTitle(name)
                .setMimeType(APK_MIME_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, name);
        long id = manager.enqueue(request);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The broadcast goes out for every finished download, so one with another id is
                // skipped and the receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistering before anything else means the receiver handles its id only once.
                context.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(id);
                // A null uri means the download did not succeed, and the installer is not opened.
                if (apk == null) {
                    callback.onFail();
                    return;
                }
                callback.onSuccess(apk);
                context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_MIME_TYPE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33, registerReceiver must be given the exported flag explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        // onStart runs on the calling thread, after the download is already queued.
        callback.onStart();
    }
}
