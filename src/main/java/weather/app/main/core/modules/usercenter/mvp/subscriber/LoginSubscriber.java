/*
 * Turns a login answer into one loginRespose call on the login screen: a LoginBean copied from the
 * user data on success, otherwise null, each tagged with fromType and a message. A request error
 * is passed to the RxErrorHandler and then reported as a failed login.
 */
package weather.app.main.core.modules.usercenter.mvp.subscriber;

import android.text.TextUtils;

import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.LoginPresenter;

import app.main.base.common.modules.usercenter.bean.LoginBean;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import weather.app.main.core.modules.usercenter.bean.UserData;
import weather.app.main.core.modules.usercenter.mvp.contract.LoginContract;

/**
 * Hands the server's answer to a one-key phone login to the login screen.
 */
public class LoginSubscriber extends ErrorHandleSubscriber<BaseResponse<UserData>> {
    public final LoginPresenter presenter;

    public LoginSubscriber(LoginPresenter presenter, RxErrorHandler errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    /** The login's source as the login screen counts it. */
    public String fromType() {
        return "shanyan";
    }

    @Override
    public void onNext(BaseResponse<UserData> response) {
        LoginContract.View view = presenter.mRootView;
        if (view == null) {
            return;
        }
        UserData data = response.data;
        // Success needs both a success code and user data; a success with null data counts as a
        // failure.
        if (!response.isSuccess() || data == null) {
            view.loginRespose(null, fromType(), TextUtils.isEmpty(response.msg) ? presenter.loginFailedTips : response.msg);
            return;
        }
        LoginBean bean = new LoginBean();
        bean.userId = data.userId;
        bean.token = data.token;
        bean.nickname = data.nickname;
        bean.avatar = data.avatar;
        bean.phone = data.phone;
        bean.wechat = data.wechat;
        // The server's message wins when present; an empty msg shows loginSuccessTips instead.
        view.loginRespose(bean, fromType(), TextUtils.isEmpty(response.msg) ? presenter.loginSuccessTips : response.msg);
    }

    @Override
    public void onError(Throwable t) {
        // Unlike onNext, a transport error ignores any server message and always uses
        // loginFailedTips.
        super.onError(t);
        if (presenter.mRootView != null) {
            presenter.mRootView.loginRespose(null, fromType(), presenter.loginFailedTips);
        }
    }
}
