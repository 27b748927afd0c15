/*
 * Retrofit endpoint for operating configs by scene; its data field carries a JSON string that
 * callers parse themselves.
 */
package weather.app.main.core.modules.operate.api;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OperateConfigService {

    @GET("operate/config")
    Observable<BaseResponse<String>> requestOperateConfigData(@Query("scene") String scene);
}
