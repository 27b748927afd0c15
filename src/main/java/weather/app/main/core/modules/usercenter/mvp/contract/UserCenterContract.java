package weather.app.main.core.modules.usercenter.mvp.contract;

import com.agile.frame.mvp.IModel;
import com.agile.frame.mvp.IView;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user center screen: its group list, the token check and the self-run ad configs.
 */
public interface UserCenterContract {

    interface View extends IView {
        /** The loaded groups, or null/empty when the load failed; isRefresh for a pull to refresh. */
        void onRefreshFinish(List<AdTemplate> dataMode, boolean isRefresh);

        /** The server rejected the stored token. */
        void tokenInvalid();
    }

    interface Model extends IModel {
        /** The user center groups, as a JSON list in data. */
        Observable<BaseResponse<String>> getYunyingCenterList();

        /**
         * CheckTokenSubscriber treats any non-success answer as a rejected token. A failed request
         * does nothing.
         */
        Observable<BaseResponse<String>> checkToken();

        /** The self-run ad configs of the comma-separated content ids, as a JSON list in data. */
        Observable<BaseResponse<String>> requestOperateConfigData(String scene);
    }
}
