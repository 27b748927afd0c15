package app.weather.main.core.modules.usercenter.mvp.listener;

import com.common.base.utils.ToastUtils;
import com.pelvivel.jk.weather.modules.usercenter.mvp.activity.PersonalActivity;
import com.quatatec.adengine.utils.GsonUtils;

import java.util.Collections;

import app.main.base.common.modules.quicklogin.LoginSdk;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The personal screen's answer to the one-key bind page: bind the phone of its token, or say it
 * failed. The page closes either way.
 */
public class PhoneLoginListener implements LoginSdk.LoginListener {
    public final PersonalActivity activity;

    public PhoneLoginListener(PersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String token) {
        // The page is closed first, so every path closes it; the no-presenter path closes it again
        // through onFailure.
        LoginSdk.closeLoginPage();
        // Without a presenter the token cannot be sent, so report failure and stop loading.
        if (activity.mPresenter == null) {
            onFailure(null);
            return;
        }
        String json = GsonUtils.init().toJson(Collections.singletonMap("token", token));
        // The body is a JSON object whose only key is token, sent with PersonalActivity's media
        // type.
        activity.mPresenter.bindPhone(RequestBody.create(MediaType.parse(PersonalActivity.MediaType_Json), json));
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.showToast(activity.bindRetryError);
        activity.stopLoading();
        LoginSdk.closeLoginPage();
    }
}
