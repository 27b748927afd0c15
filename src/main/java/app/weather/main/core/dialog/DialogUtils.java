/*
 * Static helpers that take the logout or log-off question from string resources and put it in an
 * AppDialog. They show the dialog at once and return it, so callers can keep or dismiss it.
 */
package app.weather.main.core.dialog;

import android.app.Activity;

import com.pelvivel.jk.weather.R;

import app.weather.main.core.modules.widget.AppDialog;

/**
 * The personal screen's questions before logging out or off.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static AppDialog showLogoutDialog(Activity activity, AppDialog.DialogListener listener) {
        return show(activity, R.string.dialog_logout_content, listener);
    }

    public static AppDialog showLogoffDialog(Activity activity, AppDialog.DialogListener listener) {
        return show(activity, R.string.dialog_logoff_content, listener);
    }

    /**
     * The dialog is shown before it is returned, so callers always receive a dialog that is
     * already on screen; only confirm reaches the listener.
     */
    private static AppDialog show(Activity activity, int content, AppDialog.DialogListener listener) {
        AppDialog dialog = new AppDialog(activity, activity.getString(content), listener);
        dialog.show();
        return dialog;
    }
}
