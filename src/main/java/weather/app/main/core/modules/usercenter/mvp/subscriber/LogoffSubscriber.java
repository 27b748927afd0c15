package weather.app.main.core.modules.usercenter.mvp.subscriber;

import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.PersonalPresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;

/**
 * Hands the server's answer to a log off (account cancellation) to the personal screen.
 */
public class LogoffSubscriber extends LogoutSubscriber {

    public LogoffSubscriber(PersonalPresenter presenter, RxErrorHandler errorHandler) {
        super(presenter, errorHandler);
    }

    /**
     * Only the view callback differs from logout; token-invalid handling and the failure report on
     * error come from LogoutSubscriber unchanged.
     */
    @Override
    public void respond(PersonalContract.View view, boolean success) {
        view.logoffResponse(success);
    }
}
