/*
 * Passes a logout or log-off answer stream through unchanged, following the pattern shared with
 * the other mappers; the function holds no state, so a single instance is shared.
 */
package weather.app.main.core.modules.usercenter.mvp.mapper;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Flattens the service's answer for a logout into the model's stream.
 */
public class LogoutMapper implements Function<Observable<BaseResponse<String>>, ObservableSource<BaseResponse<String>>> {
    public static final LogoutMapper INSTANCE = new LogoutMapper();

    @Override
    public ObservableSource<BaseResponse<String>> apply(Observable<BaseResponse<String>> answer) {
        return answer;
    }
}
