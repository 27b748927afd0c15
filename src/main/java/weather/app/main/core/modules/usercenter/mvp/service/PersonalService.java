/*
 * Retrofit declarations of the signed-in user's account calls. Binding a phone or the wechat field
 * both answer with the updated user data. Log off and log out send no body, and user info is a
 * GET.
 */
package weather.app.main.core.modules.usercenter.mvp.service;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import weather.app.main.core.modules.usercenter.bean.UserData;
import weather.app.main.core.modules.usercenter.bean.UserInfoBean;

/**
 * The account server's calls for the signed-in user (its token goes in the request header).
 */
public interface PersonalService {

    @POST("account/bindPhone")
    Observable<BaseResponse<UserData>> bindPhone(@Body RequestBody body);

    @POST("account/bindWechat")
    Observable<BaseResponse<UserData>> bindWechat(@Body RequestBody body);

    @POST("account/logoff")
    Observable<BaseResponse<String>> logoff();

    @POST("account/logout")
    Observable<BaseResponse<String>> logout();

    /**
     * This answer has the profile fields but no token, unlike the login and bind answers.
     */
    @GET("account/userInfo")
    Observable<BaseResponse<UserInfoBean>> userInfo();
}
