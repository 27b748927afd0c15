/*
 * Shows the signed-in user's profile (avatar, nickname, phone and WeChat binding) and lets the
 * user bind a phone number, bind WeChat, log out or cancel the account. initData loads localized
 * texts, wires click handlers, registers this activity for authorization callbacks and then asks
 * the presenter for user info. The presenter answers through the contract callbacks, which update
 * the rows and write non-empty values to the UserInfoManager cache. Bind flows set the static
 * LoadingState flag through startLoading, and bind responses, token expiry and authorization
 * failure clear it through stopLoading.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.activity;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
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
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.base.activity.BaseBusinessPresenterActivity;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.PersonalPresenter;
import com.pelvivel.share.login.AuthorizeLoginListener;
import com.pelvivel.share.login.AuthorizedLogin;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quatatec.adengine.utils.GlideUtil;
import com.quatatec.statistic.UserCenterPageStatisticUtil;

import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;
import app.weather.main.core.modules.usercenter.mvp.listener.BindPhoneListener;
import app.weather.main.core.modules.usercenter.mvp.listener.LogoffDialogListener;
import app.weather.main.core.modules.usercenter.mvp.listener.LogoutDialogListener;
import app.weather.main.core.modules.usercenter.mvp.listener.PhoneLoginListener;
import app.weather.main.core.modules.usercenter.bean.BindResponse;
import app.weather.main.core.modules.usercenter.bean.UserInfo;
import app.weather.main.core.modules.usercenter.di.component.DaggerPersonalComponent;
import app.main.base.common.modules.quicklogin.LoginSdk;
import core.app.main.base.modules.common.statusbar.StatusBarHelper;
import app.weather.main.core.modules.widget.statusbar.StatusBarUtil;
import app.weather.main.core.modules.widget.AppDialog;
import com.weather.app.core.utils.ClickUtils;
import com.weather.app.core.utils.LoadingState;
import com.weather.app.core.utils.NetworkUtils;
import app.weather.main.core.dialog.DialogUtils;
import com.weather.app.core.user.UserInfoManager;
import app.request.core.AppRequestHelper;
import com.common.base.utils.ToastUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends BaseBusinessPresenterActivity<PersonalPresenter>
        implements PersonalContract.View, View.OnClickListener, AuthorizeLoginListener {

    /**
     * Content type of the JSON body that authorizeSuccess builds for the WeChat bind request.
     */
    public static final String MediaType_Json = "application/json;charset=utf-8";

    @BindView(R.id.user_info_back)
    public ImageView backIv;

    @BindView(R.id.user_info_avatar)
    public ImageView userAvatarIv;
    @BindView(R.id.user_info_nickname)
    public TextView userNickNameTv;
    @BindView(R.id.user_info_bindphone)
    public TextView bindPhoneTv;
    @BindView(R.id.user_info_bindwx)
    public TextView bindWxTv;
    @BindView(R.id.user_info_logoff_rlyt)
    public RelativeLayout logoffRlyt;
    @BindView(R.id.user_info_logout)
    public TextView logoutTv;
    @BindView(R.id.user_info_logoff_desc)
    public TextView logoffDescTv;

    /**
     * Fallback texts until initData replaces them with string resources.
     */
    public String authError = "授权失败";
    public String bindRetryError = "绑定失败，请重试！";
    public String bind4GError = "绑定失败，请连接数据网络后再重试！";
    public String bindSuccess = "绑定成功！";
    /**
     * Kept so that onDestroy can dismiss whichever dialogs were opened.
     */
    public AppDialog mLogoffDialog = null;
    public AppDialog mLogoutDialog = null;

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.jk_comm_bg_color), 0);
        StatusBarHelper.setStatusBarMode(PersonalActivity.this, true, isUseFullScreenMode());
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_personal;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Strings are loaded before the listener is registered, so authorization callbacks show
        // the resource text for authError.
        authError = getResources().getString(R.string.auth_error_retry);
        bindRetryError = getResources().getString(R.string.bind_error_retry);
        bind4GError = getResources().getString(R.string.bind_4g_error);
        bindSuccess = getResources().getString(R.string.bind_success);
        initListener();
        // Runs last. It does nothing when offline or when no presenter was injected.
        requestUserInfo();
    }

    private void initListener() {
        backIv.setOnClickListener(this);
        bindPhoneTv.setOnClickListener(this);
        bindWxTv.setOnClickListener(this);
        logoffRlyt.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
        // Registers with the shared AuthorizedLogin instance, so WeChat results arrive in
        // authorizeSuccess or authorizeCancel.
        AuthorizedLogin.getInstance().setAuthorizedLoginListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injection fills mPresenter. Code that uses it still checks it for null.
        DaggerPersonalComponent
                .builder()
                .appComponent(appComponent)
                .activity(this)
                .build()
                .inject(this);
    }

    @Override
    public void logoutResponse(boolean logoutRes) {
        // The local cache is cleared first. A failure in LoginSdk.logout is only logged and does
        // not stop the activity from closing.
        if (logoutRes) {
            UserInfoManager.getInstance().clearUserInfo();
            try {
                LoginSdk.logout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
        } else {
            ToastUtils.showToast("退出失败");
        }
    }

    @Override
    public void logoffResponse(boolean logoffRes) {
        // Unlike logoutResponse, only the local cache is cleared before closing.
        if (logoffRes) {
            UserInfoManager.getInstance().clearUserInfo();
            finish();
        } else {
            ToastUtils.showToast("注销失败");
        }
    }

    @Override
    public void tokenInvalid() {
        // Also resets the loading flag, because an expired token can end a bind that is in
        // progress.
        UserInfoManager.getInstance().clearUserInfo();
        ToastUtils.showToast(getResources().getString(R.string.logout_tips));
        stopLoading();
        finish();
    }

    @Override
    public void bindResponse(BindResponse bindRes, boolean bindFlag, String msg) {
        // The server message is shown and loading is cleared on every outcome, before the result
        // is checked.
        ToastUtils.showToast(msg);
        stopLoading();
        // A null body or a false flag leaves both rows and the cache unchanged.
        if (bindRes == null || !bindFlag) {
            return;
        }

        // 刷新手机号和微信号
        // An empty phone in the response leaves the phone row and the cached phone as they are.
        if (!TextUtils.isEmpty(bindRes.phone)) {
            updatePhone(bindRes.phone);
            UserInfoManager.getInstance().savePhone(bindRes.phone);
        }
        if (!TextUtils.isEmpty(bindRes.wechat)) {
            updateWechat(bindRes.wechat);
            UserInfoManager.getInstance().saveWechat(bindRes.wechat);
        }
    }

    @Override
    public void userInfoResponse(UserInfo userInfo, boolean requestStatus) {
        // Either failure shows one toast and leaves the views with their layout defaults.
        if (!requestStatus || userInfo == null) {
            ToastUtils.showToast("获取用户信息失败");
            return;
        }
        // Loads a rounded image with radius 25 and the default avatar as placeholder. The cache is
        // written only for a non-empty URL.
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            GlideUtil.loadRoundImage(this, userAvatarIv, userInfo.avatar, R.mipmap.user_avatar_def, 25);
            UserInfoManager.getInstance().saveAvatar(userInfo.avatar);
        } else {
            userAvatarIv.setImageResource(R.mipmap.user_avatar_def);
        }
        if (!TextUtils.isEmpty(userInfo.nickname)) {
            userNickNameTv.setText(userInfo.nickname);
            UserInfoManager.getInstance().saveNickname(userInfo.nickname);
        } else {
            // An empty nickname shows a placeholder and leaves the cached nickname untouched.
            userNickNameTv.setText("未设置");
        }
        // Always refreshed. An empty value re-enables the row so it can be tapped to bind.
        updatePhone(userInfo.phone);
        updateWechat(userInfo.wechat);
        logoffDescTv.setText(getResources().getString(R.string.login_logoff_tips));
    }

    @Override
    public void onClick(View v) {
        // The debounce applies to every view, the back button included.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int vid = v.getId();
        if (vid == backIv.getId()) {
            finish();
            return;
        }
        // Back works offline, but each of the other actions needs a network.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this.getString(R.string.comm_network_error_tips));
            return;
        }
        if (vid == logoffRlyt.getId()) {
            //注销账号弹窗
            UserCenterPageStatisticUtil.userinfoClick("removeaccount");
            // The listener holds this activity so the dialog can call back into it.
            mLogoffDialog = DialogUtils.showLogoffDialog(PersonalActivity.this, new LogoffDialogListener(this));
        } else if (vid == logoutTv.getId()) {
            //退出登录弹窗
            UserCenterPageStatisticUtil.userinfoClick("logout");
            mLogoutDialog = DialogUtils.showLogoutDialog(this, new LogoutDialogListener(this));
        } else if (vid == bindPhoneTv.getId()) {
            // Sets the loading flag before quick login starts. bindResponse or tokenInvalid clears
            // it.
            startLoading();
            UserCenterPageStatisticUtil.userinfoClick("bindphone");
            // 绑定手机号
            LoginSdk.startQuickLogin(new BindPhoneListener(this));
        } else if (vid == bindWxTv.getId()) {
            //绑定微信号
            UserCenterPageStatisticUtil.userinfoClick("bindwx");
            // 绑定微信
            if (!AuthorizedLogin.getInstance().isInstallWx(this)) {
                ToastUtils.showToast("请检查是否安装微信");
                return;
            }
            startLoading();
            // Removes any existing WeChat authorization, then starts a new login whose result
            // comes back to this listener.
            AuthorizedLogin.getInstance().delAuthorized(this, SHARE_MEDIA.WEIXIN);
            AuthorizedLogin.getInstance().userWeiChatLogin(this);
        }
    }

    /**
     * 一键登录绑定手机号
     */
    public final void loginByPhone() {
        // Sends the quick-login request and then sets the listener for its result.
        AppRequestHelper.getInstance().request(LoginSdk.createRequest(PersonalActivity.this, "本机号码一键绑定"));
        LoginSdk.setLoginListener(new PhoneLoginListener(PersonalActivity.this));
    }

    /**
     * 微信授权成功后，获取用户信息，并请求绑定微信
     *
     * @param platform SHARE_MEDIA平台标识
     * @param userInfo 用户信息
     */
    @Override
    public void authorizeSuccess(SHARE_MEDIA platform, Map<String, String> userInfo) {
        // Every failure path shows authError and clears loading, because the bind request is never
        // sent.
        if (userInfo == null) {
            ToastUtils.showToast(authError);
            stopLoading();
            return;
        }
        if (mPresenter == null) {
            ToastUtils.showToast(authError);
            stopLoading();
            return;
        }
        // Missing keys give null. org.json drops a key whose value is put as null, so absent
        // fields are left out of the body.
        String nickName = userInfo.get("name");
        String iconurl = userInfo.get("iconurl");
        String openId = userInfo.get("openid");
        String wechatToken = userInfo.get("accessToken");
        // Without openid there is nothing to bind.
        if (TextUtils.isEmpty(openId)) {
            ToastUtils.showToast(authError);
            stopLoading();
            return;
        }
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("openId", openId);
            postBody.put("nickName", nickName);
            postBody.put("avatar", iconurl);
            postBody.put("wechatToken", wechatToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse(MediaType_Json), postBody.toString());
        // The result returns through bindResponse.
        mPresenter.bindWechat(body);
    }

    /**
     * 微信授权取消
     */
    @Override
    public void authorizeCancel() {
        ToastUtils.showToast(authError);
        stopLoading();
    }

    /**
     * Null-safe because each dialog exists only after its row was tapped.
     */
    private void dismiss(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismiss(mLogoffDialog);
        dismiss(mLogoutDialog);
    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        // Offline, no request is made and the rows keep their layout defaults.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showToast(this.getString(R.string.comm_network_error_tips));
            return;
        }
        if (mPresenter != null) {
            mPresenter.userInfo();
        }
    }

    /**
     * An arrow marks a row that can still be bound. setCompoundDrawables needs explicit bounds,
     * which come from the drawable's minimum size.
     */
    private void updateDrawable(TextView textView, boolean setRight) {
        if (setRight) {
            Drawable rightDrawable = getResources().getDrawable(R.mipmap.user_info_jiantou);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            textView.setCompoundDrawables(null, null, rightDrawable, null);
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void updatePhone(String phone) {
        // Returns early once the binding has cleared the view fields.
        if (bindPhoneTv == null) {
            return;
        }
        if (!TextUtils.isEmpty(phone)) {
            // Disabled once bound, so taps on the row no longer start a bind.
            bindPhoneTv.setEnabled(false);
            // Masks the middle digits: "13812345678" gives "138****5678", "12345" gives "123****".
            String maskedPhone = phone.substring(0, Math.min(3, phone.length())) + "****" + phone.substring(Math.min(7, phone.length()));
            bindPhoneTv.setText(maskedPhone);
            UserInfoManager.getInstance().savePhone(phone);
            updateDrawable(bindPhoneTv, false);
        } else {
            bindPhoneTv.setEnabled(true);
            bindPhoneTv.setText("未设置");
            updateDrawable(bindPhoneTv, true);
        }
    }

    private void updateWechat(String wxNumber) {
        if (bindWxTv == null) {
            return;
        }
        // The row shows a fixed bound label, not the WeChat value itself, which is only cached.
        if (!TextUtils.isEmpty(wxNumber)) {
            bindWxTv.setEnabled(false);
            bindWxTv.setText("已绑定");
            UserInfoManager.getInstance().saveWechat(wxNumber);
            updateDrawable(bindWxTv, false);
        } else {
            bindWxTv.setEnabled(true);
            bindWxTv.setText("未设置");
            updateDrawable(bindWxTv, true);
        }
    }

    /**
     * 开始请求
     */
    private void startLoading() {
        // Static flag, shared with any other code that reads LoadingState.
        LoadingState.isLoading = true;
    }

    /**
     * 停止请求
     */
    public final void stopLoading() {
        LoadingState.isLoading = false;
    }

    @Override
    public void killMyself() {
        // Presenter-requested close, the same as pressing back.
        finish();
    }
}
