package weather.app.main.core.modules.usercenter.mvp.subscriber;

import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.PersonalPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Hands the server's answer to binding WeChat to the personal screen, as for the phone.
 */
public class BindWechatSubscriber extends BindPhoneSubscriber {

    /**
     * Inherits every branch, so a WeChat bind reports through the same bindResponse texts.
     */
    public BindWechatSubscriber(PersonalPresenter presenter, RxErrorHandler errorHandler) {
        super(presenter, errorHandler);
    }
}
