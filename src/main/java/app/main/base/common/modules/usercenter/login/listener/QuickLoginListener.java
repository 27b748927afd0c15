package app.main.base.common.modules.usercenter.login.listener;

import com.common.base.utils.ToastUtils;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity;

import app.main.base.common.modules.quicklogin.LoginSdk;

/**
 * The login screen's answer to reading the SIM number: go on to the login page, or say why not.
 */
public class QuickLoginListener implements LoginSdk.LoginListener {
    public final LoginActivity activity;

    public QuickLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The SIM number was read, so go on to the one-key login page.
        activity.loginByPhone();
    }

    @Override
    public void onFailure(String message) {
        // The failure message is dropped; the user always sees the screen's fixed 4G error text.
        ToastUtils.showToast(activity.login4GError);
        activity.stopLoadingAnimation();
    }
}
