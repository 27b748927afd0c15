package app.main.base.common.modules.quicklogin;

import android.app.Activity;
import android.app.Dialog;

import com.pelvivel.jk.weather.app.MainApp;

import onekeylogin.OneKeyLogin;

/**
 * The app's side of the one-key phone login SDK: read the SIM number, show the login page, hand
 * its token on.
 */
public final class LoginSdk {

    public interface LoginListener {
        void onSuccess(String result);

        void onFailure(String message);
    }

    private LoginSdk() {
    }

    /**
     * One adapter serves both prefetch and login. ok picks the listener method, and result is
     * passed on unchanged.
     */
    private static OneKeyLogin.Callback callback(LoginListener listener) {
        // The listener is not null-checked, so a null listener throws only when a result arrives.
        return (ok, result) -> {
            if (ok) {
                listener.onSuccess(result);
            } else {
                listener.onFailure(result);
            }
        };
    }

    /** Reads the SIM number; the listener hears whether a one-key login can go on. */
    public static void startQuickLogin(LoginListener listener) {
        // The listener's success means a one-key login can go on; failure means it cannot.
        OneKeyLogin.prefetch(MainApp.getContext(), callback(listener));
    }

    /** The login page for the read number, its button labelled title; null without a number. */
    public static Dialog createRequest(Activity activity, String title) {
        return OneKeyLogin.authPage(activity, title);
    }

    /** The listener hears the login page's token, or its failure. */
    public static void setLoginListener(LoginListener listener) {
        OneKeyLogin.setCallback(callback(listener));
    }

    public static void closeLoginPage() {
        OneKeyLogin.closeAuthPage();
    }

    /** Ends the SDK's session. */
    public static void logout() {
        OneKeyLogin.logout();
    }
}
