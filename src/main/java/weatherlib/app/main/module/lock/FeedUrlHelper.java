package weatherlib.app.main.module.lock;

import android.content.Context;

import com.pelvivel.jk.weather.app.MainApp;

import okhttp3.HttpUrl;

/** The lock screen's news feed page, served by the server the app is set to. */
public class FeedUrlHelper {

    public static String getFeedUrl(Context context) {
        return HttpUrl.get(MainApp.getServerUrl()).newBuilder("feed/lock")
                .addQueryParameter("packageName", context.getPackageName()).build().toString();
    }
}
