/*
 * Runs after the group list has loaded. The answer's data string is parsed as a JSON array and its
 * objects are written with MmkvUtil. onRefreshFinish then receives the groups passed in at
 * construction, never anything taken from this answer.
 */
package weather.app.main.core.modules.usercenter.mvp.subscriber;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.UserCenterPresenter;
import com.quatatec.adengine.utils.MmkvUtil;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The self-run ad configs of the list's ads: each is cached as AD_SDK_CONFIG_INFO_SELF_<id>, where
 * the holders read it, then the groups are shown. When the request fails the groups are shown
 * with the configs cached before.
 */
public class OperateConfigSubscriber extends ErrorHandleSubscriber<BaseResponse<String>> {
    private final UserCenterPresenter mPresenter;
    private final String mScene;
    private final boolean mAutoRefresh;
    private final List<AdTemplate> mAdsBeans;

    public OperateConfigSubscriber(UserCenterPresenter presenter, RxErrorHandler errorHandler, String scene,
                                   boolean autoRefresh, List<AdTemplate> adsBeans) {
        super(errorHandler);
        this.mPresenter = presenter;
        this.mScene = scene;
        this.mAutoRefresh = autoRefresh;
        this.mAdsBeans = adsBeans;
    }

    @Override
    public void onNext(BaseResponse<String> response) {
        if (response != null && response.isSuccess() && response.data != null) {
            // A success with null data skips caching; an object with id " 12 " is stored under
            // AD_SDK_CONFIG_INFO_SELF_12 as its full JSON text, replacing any earlier entry for
            // that id.
            for (JsonElement config : new Gson().fromJson(response.data, JsonArray.class)) {
                JsonObject bean = config.getAsJsonObject();
                MmkvUtil.saveString("AD_SDK_CONFIG_INFO_SELF_" + bean.get("id").getAsString().trim(), bean.toString());
            }
        }
        // The groups are shown even when nothing was cached, so the screen still finishes its
        // refresh.
        show();
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        show();
    }

    private void show() {
        if (mPresenter.mRootView != null) {
            // mAutoRefresh becomes the isRefresh flag; a screen that is already gone gets nothing.
            mPresenter.mRootView.onRefreshFinish(mAdsBeans, mAutoRefresh);
        }
    }
}
