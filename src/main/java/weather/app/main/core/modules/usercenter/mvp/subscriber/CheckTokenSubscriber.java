package weather.app.main.core.modules.usercenter.mvp.subscriber;

import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.UserCenterPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/** An answer that is not a success means the server rejected the token; a failed request changes nothing. */
public class CheckTokenSubscriber extends ErrorHandleSubscriber<BaseResponse<String>> {
    private final UserCenterPresenter mPresenter;

    public CheckTokenSubscriber(UserCenterPresenter presenter, RxErrorHandler errorHandler) {
        super(errorHandler);
        this.mPresenter = presenter;
    }

    /**
     * A null answer is ignored. Errors reach only RxErrorHandler, since onError is not overridden.
     */
    @Override
    public void onNext(BaseResponse<String> response) {
        if (response != null && !response.isSuccess() && mPresenter.mRootView != null) {
            mPresenter.mRootView.tokenInvalid();
        }
    }
}
