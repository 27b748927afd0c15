package weatherlib.app.main.module.lock;

import android.content.Context;

import com.pelvivel.jk.weather.app.MainApp;

import okhttp3.HttpUrl;

/** The lock screen's news feed page, served by the server the app is set to. */
public class FeedUrlHelper {

    /** The feed page; a blank page while no server is set. */
    public static String getFeedUrl(Context context) {
        String server = MainApp.getServerUrl();
        if (server == null) {
            return "about:blank";
        }
        // The path is resolved relative to the server: with a trailing slash it follows the last
        // segment, without one it replaces it. A malformed server address throws.
        return HttpUrl.get(server).newBuilder("feed/lock")
                .addQueryParameter("packageName", context.getPackageName()).build().toString();
    }
}
