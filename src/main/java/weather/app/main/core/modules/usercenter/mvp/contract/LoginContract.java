package weather.app.main.core.modules.usercenter.mvp.contract;

import android.app.Activity;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;

import app.main.base.common.modules.usercenter.bean.LoginBean;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import weather.app.main.core.modules.usercenter.bean.UserData;

/**
 * The login screen: WeChat login and one-key phone login.
 */
public interface LoginContract {

    interface View extends IView {
        Activity getActivity();

        /**
         * The login's result: the user, or null on failure; fromType "shanyan" (phone) or "wechat";
         * desc the message for the user.
         */
        void loginRespose(LoginBean loginBean, String fromType, String desc);
    }

    /**
     * Each call returns the request stream, which LoginMapper passes on unchanged. It runs when
     * subscribed.
     */
    interface Model extends IModel {
        /** Logs in with the one-key login SDK's token. */
        Observable<BaseResponse<UserData>> syLogin(RequestBody req);

        /** Logs in with the WeChat authorization (openId, nickName, avatar, wechatToken). */
        Observable<BaseResponse<UserData>> wxLogin(RequestBody req);
    }
}
