/*
 * Handles the one-key login page's result for LoginActivity. On success it wraps the token in a
 * JSON request body and asks the presenter to log in. On failure, or when there is no presenter,
 * it shows the retry toast, stops the loading animation and closes the login page.
 */
package app.main.base.common.modules.usercenter.login.listener;

import com.common.base.utils.ToastUtils;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.LoginActivity;
import com.quatatec.adengine.utils.GsonUtils;

import java.util.Collections;

import app.main.base.common.modules.quicklogin.LoginSdk;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The login screen's answer to the one-key login page: log in with its token, or say it failed.
 */
public class PhoneLoginListener implements LoginSdk.LoginListener {
    public final LoginActivity activity;

    public PhoneLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String token) {
        // Without a presenter the token cannot be sent, so this takes the failure path, which also
        // closes the page.
        if (activity.mPresenter == null) {
            onFailure(null);
            return;
        }
        // Builds a one-field JSON object; for example, token "abc" gives {"token":"abc"}.
        String json = GsonUtils.init().toJson(Collections.singletonMap("token", token));
        activity.mPresenter.syLogin(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showToast(activity.loginErrorRetry);
        activity.stopLoadingAnimation();
        LoginSdk.closeLoginPage();
    }
}
