package app.weather.main.core.modules.widget.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

/**
 * Colours the status bar of a screen.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Sets the status bar to color, darkened by alpha (0 keeps the colour, 255 gives black).
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // Alpha is expected in 0..255. For example, alpha 51 keeps 0.8, so red 200 becomes 160;
        // fractions are truncated.
        float keep = 1 - alpha / 255f;
        int shaded = Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep),
                (int) (Color.blue(color) * keep));
        // Without this flag setStatusBarColor has no effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(shaded);
    }
}
