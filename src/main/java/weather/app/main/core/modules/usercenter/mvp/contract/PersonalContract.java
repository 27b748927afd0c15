package weather.app.main.core.modules.usercenter.mvp.contract;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;

import app.weather.main.core.modules.usercenter.bean.BindResponse;
import app.weather.main.core.modules.usercenter.bean.UserInfo;
import io.reactivex.Observable;
import okhttp3.RequestBody;
import weather.app.main.core.modules.usercenter.bean.UserData;
import weather.app.main.core.modules.usercenter.bean.UserInfoBean;

/**
 * The personal screen: the user's info, bind phone, bind WeChat, log out and log off.
 */
public interface PersonalContract {

    interface View extends IView {
        void logoutResponse(boolean logoutRes);

        void logoffResponse(boolean logoffRes);

        /** The server rejected the user's token. */
        void tokenInvalid();

        /** The bindings after a bind (null on failure), whether it bound, and the message. */
        void bindResponse(BindResponse bindRes, boolean bindFlag, String msg);

        void userInfoResponse(UserInfo userInfo, boolean requestStatus);
    }

    /**
     * bindWechat answers are handled exactly like bindPhone's, through BindWechatSubscriber.
     */
    interface Model extends IModel {
        Observable<BaseResponse<UserData>> bindPhone(RequestBody req);

        Observable<BaseResponse<UserData>> bindWechat(RequestBody req);

        Observable<BaseResponse<String>> logoff();

        Observable<BaseResponse<String>> logout();

        Observable<BaseResponse<UserInfoBean>> userInfo();
    }
}
