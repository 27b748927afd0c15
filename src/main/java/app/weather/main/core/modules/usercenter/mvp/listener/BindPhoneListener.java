package app.weather.main.core.modules.usercenter.mvp.listener;

import com.common.base.utils.ToastUtils;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;

import app.main.base.common.modules.quicklogin.LoginSdk;

/**
 * The personal screen's answer to reading the SIM number: go on to the bind page, or say why not.
 */
public class BindPhoneListener implements LoginSdk.LoginListener {
    public final PersonalActivity activity;

    public BindPhoneListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // The SIM number was read, so go on to the one-key bind page.
        activity.loginByPhone();
    }

    @Override
    public void onFailure(String message) {
        // The failure message is dropped; the user sees the screen's fixed 4G bind error.
        ToastUtils.showToast(activity.bind4GError);
        activity.stopLoading();
    }
}
