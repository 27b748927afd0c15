/*
 * Decides what follows the user center list request. A successful response whose data string
 * parses as a JSON list of AdTemplate goes on to presenter.requestContent, together with the
 * self-ad info picked from that list. An unsuccessful or data-less response, an empty list, or a
 * stream error ends the load through the view's onRefreshFinish with null. The isRefresh flag
 * given at construction is passed along unchanged on both paths.
 */
package weather.app.main.core.modules.usercenter.mvp.subscriber;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.modules.usercenter.mvp.presenter.UserCenterPresenter;
import com.quatatec.adengine.utils.CollectionUtils;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The user center list: its groups go on to the self-run ad config request of their ads; no
 * groups or a failure end the load as failed.
 */
public class YunyingSubscriber extends ErrorHandleSubscriber<BaseResponse<String>> {
    private final UserCenterPresenter mPresenter;
    private final boolean mIsRefresh;

    public YunyingSubscriber(UserCenterPresenter presenter, RxErrorHandler errorHandler, boolean isRefresh) {
        super(errorHandler);
        this.mPresenter = presenter;
        this.mIsRefresh = isRefresh;
    }

    @Override
    public void onNext(BaseResponse<String> response) {
        // templates stays null unless the response is successful and carries data, so each of
        // those failures ends the load below, the same as an error.
        List<AdTemplate> templates = null;
        if (response != null && response.isSuccess() && response.data != null) {
            // The data arrives as a JSON string; a TypeToken is needed because a generic List type
            // can't be given to Gson as a plain class literal.
            templates = new Gson().fromJson(response.data, new TypeToken<List<AdTemplate>>() {
            }.getType());
        }
        if (CollectionUtils.isEmpty(templates)) {
            finish(null);
            return;
        }
        // On this path this subscriber never calls finish; the presenter's requestContent carries
        // the load on.
        mPresenter.requestContent(mPresenter.getSelfAdInfo(templates), templates, mIsRefresh);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        finish(null);
    }

    /**
     * Every shown caller passes null; the view may already be gone, so it is checked before
     * onRefreshFinish.
     */
    private void finish(List<AdTemplate> templates) {
        if (mPresenter.mRootView != null) {
            mPresenter.mRootView.onRefreshFinish(templates, mIsRefresh);
        }
    }
}
