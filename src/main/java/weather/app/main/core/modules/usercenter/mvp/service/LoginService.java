/*
 * Retrofit declarations of the account server's two login calls; each posts the caller's prepared
 * RequestBody as it is and answers with the user data, including the session token.
 */
package weather.app.main.core.modules.usercenter.mvp.service;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import weather.app.main.core.modules.usercenter.bean.UserData;

/**
 * The account server's logins.
 */
public interface LoginService {

    @POST("account/syLogin")
    Observable<BaseResponse<UserData>> syLogin(@Body RequestBody body);

    @POST("account/wxLogin")
    Observable<BaseResponse<UserData>> wxLogin(@Body RequestBody body);
}
