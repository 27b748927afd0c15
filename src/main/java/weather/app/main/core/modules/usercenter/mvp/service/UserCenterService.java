package weather.app.main.core.modules.usercenter.mvp.service;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface UserCenterService {

    /**
     * data is a raw JSON string that the caller parses into the group list.
     */
    @GET("usercenter/list")
    Observable<BaseResponse<String>> yunyingCenterList();

    /** The token goes in the "token" header every request carries. */
    @GET("account/checkToken")
    Observable<BaseResponse<String>> checkToken();
}
