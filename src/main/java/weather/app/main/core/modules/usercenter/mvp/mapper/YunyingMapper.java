/*
 * Identity function for the user center list answer: it returns the same stream and adds no
 * operators.
 */
package weather.app.main.core.modules.usercenter.mvp.mapper;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/** Flattens the user center list request into its answer. */
public enum YunyingMapper implements Function<Observable<BaseResponse<String>>, ObservableSource<BaseResponse<String>>> {
    /**
     * An enum with one constant gives a single shared instance.
     */
    INSTANCE;

    @Override
    public ObservableSource<BaseResponse<String>> apply(Observable<BaseResponse<String>> observable) {
        return observable;
    }
}
