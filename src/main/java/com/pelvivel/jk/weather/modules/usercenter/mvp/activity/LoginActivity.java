/*
 * Runs a login screen that offers WeChat authorization and a one-tap phone-number login through
 * LoginSdk. Each click passes a fast-click guard and then a network check. It then starts either
 * the WeChat flow, whose result returns through authorizeSuccess or authorizeCancel, or LoginSdk's
 * quick login. A successful WeChat authorization becomes a JSON body for the presenter's wxLogin.
 * The presenter reports back through loginRespose, which stores the user and closes the screen. A
 * loading overlay and the shared LoadingState.isLoading flag are turned on before each attempt and
 * off on every failure path and in finish. initData must run before any click, because it loads
 * the error texts and creates the LottieHelper.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.agile.frame.di.component.AppComponent;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.LoginPresenter;
import com.pelvivel.share.login.AuthorizeLoginListener;
import com.pelvivel.share.login.AuthorizedLogin;
import com.pelvivel.share.login.PayShareApplication;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quatatec.adengine.utils.GsonUtils;
import com.quatatec.statistic.UserCenterPageStatisticUtil;

import weather.app.main.core.modules.usercenter.mvp.contract.LoginContract;
import app.main.base.common.modules.usercenter.login.listener.PhoneLoginListener;
import app.main.base.common.modules.usercenter.login.listener.QuickLoginListener;
import app.main.base.common.modules.usercenter.bean.LoginBean;
import app.main.base.common.modules.usercenter.di.component.DaggerLoginComponent;
import app.main.base.common.modules.quicklogin.LoginSdk;
import com.weather.app.core.user.UserInfoManager;
import com.weather.app.core.utils.ClickUtils;
import com.weather.app.core.utils.LoadingState;
import com.weather.app.core.utils.NetworkUtils;
import core.app.main.base.widget.lottie.LottieHelper;
import app.request.core.AppRequestHelper;
import com.quatatec.adengine.http.utils.LogUtils;
import com.common.base.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseBusinessPresenterActivity<LoginPresenter> implements LoginContract.View,
    View.OnClickListener, AuthorizeLoginListener {

    /**
     * These toast texts stay empty until initLogoView fills them from resources.
     */
    public String autherError = "";
    public String login4GError = "";
    public String loginErrorRetry = "";
    public String networkError = "";

    @BindView(R.id.login_app_back)
    public ImageView backIv;

    @BindView(R.id.login_app_wx_login_rlyt)
    public RelativeLayout wxLoginRlyt;

    @BindView(R.id.login_app_other_login_rlyt)
    public RelativeLayout otherLoginRlyt;

    @BindView(R.id.login_app_ks_login)
    public TextView ksLoginTv;

    @BindView(R.id.login_app_loading)
    public LottieAnimationView lottieView;

    @BindView(R.id.login_app_loading_rlyt)
    public RelativeLayout loadingRlyt;

    /**
     * This is created in initLogoView, and startLoadingAnimation relies on it existing.
     */
    public LottieHelper mLottieHelper = null;

    private void initListener() {
        wxLoginRlyt.setOnClickListener(this);
        otherLoginRlyt.setOnClickListener(this);
        ksLoginTv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        // Registers this activity on the AuthorizedLogin singleton, so WeChat results arrive in
        // authorizeSuccess and authorizeCancel.
        AuthorizedLogin.getInstance().setAuthorizedLoginListener(this);
    }


    private void initLogoView() {
        autherError = getResources().getString(R.string.auth_error_retry);
        login4GError = getResources().getString(R.string.login_4g_error);
        loginErrorRetry = getResources().getString(R.string.login_failed_retry);
        networkError = getResources().getString(R.string.personal_net_error);
        mLottieHelper = new LottieHelper(lottieView);
    }

    public final void loginByPhone() {
        AppRequestHelper.getInstance().request(
                LoginSdk.createRequest(
                        LoginActivity.this, "本机号码一键登录"));
        LoginSdk.setLoginListener(new PhoneLoginListener(this));
    }

    private void loginByWechat() {
        // The install check comes before the loading overlay starts, so a missing WeChat app never
        // leaves the overlay showing.
        if (!AuthorizedLogin.getInstance().isInstallWx(this)) {
            ToastUtils.showToast("请检查是否安装微信");
            return;
        }
        startLoadingAnimation();
        AuthorizedLogin.getInstance().delAuthorized(this, SHARE_MEDIA.WEIXIN);
        AuthorizedLogin.getInstance().userWeiChatLogin(this);
    }


    @Override
    public void authorizeCancel() {
        ToastUtils.showToast(autherError);
        stopLoadingAnimation();
    }

    @Override
    public void authorizeSuccess(SHARE_MEDIA platform, Map<String, String> map) {
        // Every early return also stops the loading overlay that loginByWechat started.
        if (map == null) {
            ToastUtils.showToast(autherError);
            stopLoadingAnimation();
            return;
        }
        // Only the key set is logged, not the values.
        LogUtils.d("dkk", "===>>> 微信授权数据：json = " + GsonUtils.init().toJson(map.keySet()));
        // mPresenter is injected in setupActivityComponent.
        if (mPresenter == null) {
            ToastUtils.showToast(autherError);
            stopLoadingAnimation();
            return;
        }
        String name = map.get("name");
        String iconUrl = map.get("iconurl");
        String openId = map.get("openid");
        String accessToken = map.get("accessToken");
        // openId is the only field that is required. name, iconUrl and accessToken may be null,
        // and with org.json, put with a null value removes the key, so a missing name leaves no
        // nickName in the body.
        if (TextUtils.isEmpty(openId)) {
            ToastUtils.showToast(autherError);
            stopLoadingAnimation();
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("openId", openId);
            jsonObject.put("nickName", name);
            jsonObject.put("avatar", iconUrl);
            jsonObject.put("wechatToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
        mPresenter.wxLogin(body);
    }

    /**
     * Stopping the animation here clears the overlay and the global loading flag on every way out,
     * including the back button and a successful login.
     */
    @Override
    public void finish() {
        stopLoadingAnimation();
        super.finish();
    }

    @Override
    public int initView(@androidx.annotation.Nullable Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(@androidx.annotation.Nullable Bundle savedInstance) {
        initLogoView();
        initListener();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void killMyself() {

    }

    /**
     * desc is toasted on both success and failure. A null loginBean means failure: the overlay
     * stops, the SDK login page closes, and the screen stays open.
     */
    @Override
    public void loginRespose(LoginBean loginBean, String fromType, String desc) {
        ToastUtils.showToast(desc);
        if (loginBean == null) {
            stopLoadingAnimation();
            LoginSdk.closeLoginPage();
            return;
        }
        // fromType picks the statistics event: "shanyan" records sylogin_success and "wechat"
        // records wxlogin_success. Any other value records nothing.
        if (TextUtils.equals(fromType, "shanyan")) {
            UserCenterPageStatisticUtil.loginSuccess("sylogin_success");
        } else if (TextUtils.equals(fromType, "wechat")) {
            UserCenterPageStatisticUtil.loginSuccess("wxlogin_success");
        }
        // The user is saved before the activity finishes.
        UserInfoManager.getInstance().saveUser(loginBean);
        // Exceptions from closeLoginPage are caught, so they cannot stop finish from running.
        try {
            LoginSdk.closeLoginPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopLoadingAnimation();
        finish();
        try {
            LoginSdk.closeLoginPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to PayShareApplication after the normal handling.
        PayShareApplication.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity as the view and injects mPresenter.
        DaggerLoginComponent
            .builder()
            .appComponent(appComponent)
            .view(this)
            .build()
            .inject(this);
    }

    @Override
    public void onClick(View v) {
        // Repeated fast taps are dropped. Back is handled before the network check, so the user
        // can leave while offline.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == backIv.getId()) {
            finish();
            // Called right after finish, this replaces the exit animation with
            // slide_out_down_login.
            overridePendingTransition(0, R.anim.slide_out_down_login);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(networkError);
            return;
        }

        if (id == wxLoginRlyt.getId()) {
            loginByWechat();
            UserCenterPageStatisticUtil.personalCenterClick("wxlogin");
        } else if (id == ksLoginTv.getId() || id == otherLoginRlyt.getId()) {
            // The overlay starts before quick login is launched, and the QuickLoginListener
            // receives this activity.
            startLoadingAnimation();
            UserCenterPageStatisticUtil.personalCenterClick("sylogin");
            LoginSdk.startQuickLogin(new QuickLoginListener(this));
        }
    }

    public void startLoadingAnimation() {
        // Nothing happens unless both bound views exist. The animation loops from loading.json,
        // using images from the "loading" assets folder, until it is cancelled.
        if (loadingRlyt != null && lottieView != null) {
            loadingRlyt.setVisibility(View.VISIBLE);
            lottieView.setImageAssetsFolder("loading");
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            mLottieHelper.playAnimation(this, null, "loading.json");
            // LoadingState.isLoading is a static flag that is shared outside this activity.
            LoadingState.isLoading = true;
        }

    }

    /**
     * This runs from every failure path and again in finish, so it often runs more than once per
     * attempt. It checks each reference before use and always resets the flag.
     */
    public void stopLoadingAnimation() {
        LogUtils.d("dkk", "loading.json 停止播放...");
        if (mLottieHelper != null) {
            mLottieHelper.cancelAnimation();
        }

        if (loadingRlyt != null) {
            loadingRlyt.setVisibility(View.GONE);
        }
        LoadingState.isLoading = false;
    }

}
