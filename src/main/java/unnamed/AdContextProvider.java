/*
 * Holds the application the SDK was given at init and serves it as context, network check and
 * screen size source; the size helpers still work before init by using system display metrics.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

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
        // Returns null until init has been called.
        return sApplication;
    }

    /**
     * 未初始化时无从得知，按已连接处理（随后的未初始化检查报告参数异常）
     */
    public static boolean isNetworkConnected() {
        if (sApplication == null) {
            return true;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** 未初始化时用系统的屏幕参数 */
    private static DisplayMetrics metrics() {
        return (sApplication != null ? sApplication.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    private static float density() {
        return metrics().density;
    }

    /** 屏幕宽度 px */
    public static int getScreenWidth() {
        return metrics().widthPixels;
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
        // Rounds to nearest by adding 0.5 before truncating: 10 dp at density 2.75 gives 27.5 plus
        // 0.5, so 28 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int px2dp(int px) {
        // Same rounding the other way: 1080 px at density 2.75 gives 392.7 plus 0.5, so 393 dp.
        return (int) (px / density() + 0.5f);
    }
}
