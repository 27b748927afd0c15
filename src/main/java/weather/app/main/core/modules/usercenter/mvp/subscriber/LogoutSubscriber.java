/*
 * Turns a logout answer into a call on the personal screen: a rejected token goes to tokenInvalid
 * and any other answer to respond with its success flag. A request error reaches respond with
 * false after the RxErrorHandler sees it. LogoffSubscriber overrides respond to report a log off
 * instead.
 */
package weather.app.main.core.modules.usercenter.mvp.subscriber;

import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.PersonalPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;

/**
 * Hands the server's answer to a logout to the personal screen.
 */
public class LogoutSubscriber extends ErrorHandleSubscriber<BaseResponse<String>> {
    public final PersonalPresenter presenter;

    public LogoutSubscriber(PersonalPresenter presenter, RxErrorHandler errorHandler) {
        super(errorHandler);
        this.presenter = presenter;
    }

    /** Tells the view whether the call succeeded. */
    public void respond(PersonalContract.View view, boolean success) {
        view.logoutResponse(success);
    }

    @Override
    public void onNext(BaseResponse<String> response) {
        PersonalContract.View view = presenter.mRootView;
        if (view == null) {
            return;
        }
        if (response.code == BaseResponse.CODE_TOKEN_INVALID) {
            view.tokenInvalid();
        } else {
            respond(view, response.isSuccess());
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (presenter.mRootView != null) {
            respond(presenter.mRootView, false);
        }
    }
}
