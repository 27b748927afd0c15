/*
 * Turns the user-info response into a call on the presenter's view. A token-invalid code goes to
 * tokenInvalid. A failed or data-less answer, and any stream error, report userInfoResponse(null,
 * false). A good answer is copied into a UserInfo and passed with true. Each callback first checks
 * that the presenter still holds a view, so a result arriving after the view is gone is dropped.
 */
package weather.app.main.core.modules.usercenter.mvp.subscriber;

import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.PersonalPresenter;

import app.weather.main.core.modules.usercenter.bean.UserInfo;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import weather.app.main.core.modules.usercenter.bean.UserInfoBean;
import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;

/**
 * Hands the server's answer with the user's info to the personal screen.
 */
public class UserInfoSubscriber extends ErrorHandleSubscriber<BaseResponse<UserInfoBean>> {
    public final PersonalPresenter presenter;

    public UserInfoSubscriber(PersonalPresenter presenter, RxErrorHandler errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResponse<UserInfoBean> response) {
        // The view is read once, so the null check and the calls below use the same reference.
        PersonalContract.View view = presenter.mRootView;
        if (view == null) {
            return;
        }
        UserInfoBean bean = response.data;
        // The token check comes before isSuccess, so an invalid-token response reaches
        // tokenInvalid instead of the generic failure path.
        if (response.code == BaseResponse.CODE_TOKEN_INVALID) {
            view.tokenInvalid();
        } else if (!response.isSuccess() || bean == null) {
            view.userInfoResponse(null, false);
        } else {
            // Only these four fields of the bean are carried into the UserInfo the view receives.
            UserInfo userInfo = new UserInfo();
            userInfo.avatar = bean.avatar;
            userInfo.nickname = bean.nickname;
            userInfo.phone = bean.phone;
            userInfo.wechat = bean.wechat;
            view.userInfoResponse(userInfo, true);
        }
    }

    @Override
    public void onError(Throwable t) {
        // super.onError runs first so the RxErrorHandler handles the error; the view then gets the
        // same failure signal as a bad response.
        super.onError(t);
        if (presenter.mRootView != null) {
            presenter.mRootView.userInfoResponse(null, false);
        }
    }
}
