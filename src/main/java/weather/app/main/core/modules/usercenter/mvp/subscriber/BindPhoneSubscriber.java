/*
 * Turns a bind answer into one call on the personal screen: a rejected token, the new phone and
 * wechat bindings, or a failure message. A request error goes to the RxErrorHandler first, then to
 * the screen as a failed bind. BindWechatSubscriber reuses this class unchanged.
 */
package weather.app.main.core.modules.usercenter.mvp.subscriber;

import android.text.TextUtils;

import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.PersonalPresenter;

import app.weather.main.core.modules.usercenter.bean.BindResponse;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import weather.app.main.core.modules.usercenter.bean.UserData;
import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;

/**
 * Hands the server's answer to binding the phone to the personal screen.
 */
public class BindPhoneSubscriber extends ErrorHandleSubscriber<BaseResponse<UserData>> {
    public final PersonalPresenter presenter;

    public BindPhoneSubscriber(PersonalPresenter presenter, RxErrorHandler errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResponse<UserData> response) {
        PersonalContract.View view = presenter.mRootView;
        // The screen may already be gone, and then the answer is dropped.
        if (view == null) {
            return;
        }
        // This is checked before success, so an expired token triggers only tokenInvalid and never
        // a bind result.
        if (response.code == BaseResponse.CODE_TOKEN_INVALID) {
            view.tokenInvalid();
        } else if (response.isSuccess() && response.data != null) {
            BindResponse bindRes = new BindResponse();
            bindRes.phone = response.data.phone;
            bindRes.wechat = response.data.wechat;
            view.bindResponse(bindRes, true, presenter.bindSuccess);
        } else {
            // The server's message is preferred; an empty one falls back to the presenter's retry
            // text.
            view.bindResponse(null, false, TextUtils.isEmpty(response.msg) ? presenter.bindRetryError : response.msg);
        }
    }

    @Override
    public void onError(Throwable t) {
        // super lets the error handler report the throwable before the screen hears of it.
        super.onError(t);
        if (presenter.mRootView != null) {
            presenter.mRootView.bindResponse(null, false, presenter.bindRetryError);
        }
    }
}
