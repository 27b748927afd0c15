package weather.app.main.core.modules.usercenter.mvp.subscriber;

import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.LoginPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Hands the server's answer to a WeChat login to the login screen.
 */
public class WxLoginSubscriber extends LoginSubscriber {

    public WxLoginSubscriber(LoginPresenter presenter, RxErrorHandler errorHandler) {
        super(presenter, errorHandler);
    }

    /**
     * Marks this login as a WeChat one; all other handling is LoginSubscriber's.
     */
    @Override
    public String fromType() {
        return "wechat";
    }
}
