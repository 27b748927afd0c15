/*
 * Passes the user info answer stream through unchanged wherever an RxJava Function is expected; it
 * adds no operators and no work of its own.
 */
package weather.app.main.core.modules.usercenter.mvp.mapper;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import weather.app.main.core.modules.usercenter.bean.UserInfoBean;

/**
 * Flattens the service's answer for the user info into the model's stream.
 */
public class UserInfoMapper implements Function<Observable<BaseResponse<UserInfoBean>>, ObservableSource<BaseResponse<UserInfoBean>>> {
    /**
     * The mapper is stateless, so this one instance serves every use.
     */
    public static final UserInfoMapper INSTANCE = new UserInfoMapper();

    @Override
    public ObservableSource<BaseResponse<UserInfoBean>> apply(Observable<BaseResponse<UserInfoBean>> answer) {
        return answer;
    }
}
