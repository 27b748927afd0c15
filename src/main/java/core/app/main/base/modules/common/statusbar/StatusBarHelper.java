package core.app.main.base.modules.common.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

/**
 * Status bar room and text colour for screens drawn under the status bar.
 */
public class StatusBarHelper {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Gives the placeholder the status bar's height. */
    public static void setStatusBarPlaceholder(Activity activity, View placeholder) {
        setStatusBarPlaceholder(activity, 0, placeholder);
    }

    /** Gives the placeholder the status bar's height plus extraHeight pixels. */
    public static void setStatusBarPlaceholder(Activity activity, int extraHeight, View placeholder) {
        if (activity == null || placeholder == null) {
            return;
        }
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();
        int height = getStatusBarHeight(activity) + extraHeight;
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        placeholder.setLayoutParams(params);
    }

    /** Dark status bar text when darkText; fullScreen lays the content out under the status bar. */
    public static void setStatusBarMode(Activity activity, boolean darkText, boolean fullScreen) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        int flags = fullScreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
