package unnamed;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * SDK持有的应用上下文与屏幕尺寸换算
 */
public class AdContextProvider {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getContext() {
        return sApplication;
    }

    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    private static float density() {
        return sApplication.getResources().getDisplayMetrics().density;
    }

    /** 屏幕宽度 px */
    public static int getScreenWidth() {
        return sApplication.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕宽度 dp */
    public static int getScreenWidthDp() {
        return px2dp(getScreenWidth());
    }

    /** 广告默认宽度 px：屏幕宽度 */
    public static int getDefaultWidth() {
        return getScreenWidth();
    }

    /** 模板广告的宽度 dp */
    public static int getExpressWidth(int widthPx) {
        return px2dp(widthPx);
    }

    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(int px) {
        return (int) (px / density() + 0.5f);
    }
}
