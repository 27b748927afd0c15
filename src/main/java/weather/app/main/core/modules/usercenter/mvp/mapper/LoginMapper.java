package weather.app.main.core.modules.usercenter.mvp.mapper;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import weather.app.main.core.modules.usercenter.bean.UserData;

/**
 * Flattens the service's answer for a login into the model's stream; the request runs when that
 * stream is subscribed.
 */
public class LoginMapper implements Function<Observable<BaseResponse<UserData>>, ObservableSource<BaseResponse<UserData>>> {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final LoginMapper INSTANCE = new LoginMapper();

    @Override
    public ObservableSource<BaseResponse<UserData>> apply(Observable<BaseResponse<UserData>> answer) {
        // Returned as is, adding no retry, error mapping or thread switch.
        return answer;
    }
}
