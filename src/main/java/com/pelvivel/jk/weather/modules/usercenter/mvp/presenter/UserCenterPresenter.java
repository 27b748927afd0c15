/*
 * Drives the user-center fragment. It requests the operations center list, checks the login token
 * and loads the operations config for a scene. Each request runs on the IO scheduler and delivers
 * on the Android main thread to a subscriber holding this presenter and the RxErrorHandler. Only
 * the center list request is bound to the view's lifecycle. getSelfAdInfo is a standalone helper
 * that flattens the content ids of a list of ad templates into one comma-separated string.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.presenter;

import android.app.Application;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.agile.frame.mvp.base.BasePresenter;
import com.agile.frame.utils.RxLifecycleUtils;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.utils.CollectionUtils;

import weather.app.main.core.modules.usercenter.mvp.contract.UserCenterContract;
import weather.app.main.core.modules.usercenter.mvp.subscriber.CheckTokenSubscriber;
import weather.app.main.core.modules.usercenter.mvp.subscriber.OperateConfigSubscriber;
import weather.app.main.core.modules.usercenter.mvp.subscriber.YunyingSubscriber;
import com.weather.app.core.modules.usercenter.bean.AdTemplate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class UserCenterPresenter extends BasePresenter<UserCenterContract.Model, UserCenterContract.View> {
    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public AppManager mAppManager;
    @Inject
    public Application mApplication;
    @Inject
    public ImageLoader mImageLoader;

    @Inject
    public UserCenterPresenter(UserCenterContract.Model model, UserCenterContract.View rootView) {
        super(model, rootView);
    }

    public void getYunyingCenterList(boolean loadLocalCenterListCache) {
        // compose with RxLifecycleUtils.bindToLifecycle ties this subscription to mRootView's
        // lifecycle. The cache flag is handed unchanged to YunyingSubscriber.
        mModel.getYunyingCenterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new YunyingSubscriber(this, mErrorHandler, loadLocalCenterListCache));

    }


    public void checkToken() {
        mModel.checkToken().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckTokenSubscriber(this, mErrorHandler));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }


    /**
     * 获取自运营配置文件
     *
     * @param scene
     * @param adsBeans
     */
    public void requestContent(String scene, List<AdTemplate> adsBeans, boolean autoRefresh) {
        // scene, autoRefresh and adsBeans all go to OperateConfigSubscriber, in that order rather
        // than in the parameter order.
        mModel.requestOperateConfigData(scene).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OperateConfigSubscriber(this, mErrorHandler, scene, autoRefresh, adsBeans));
    }

    public final String getSelfAdInfo(List<AdTemplate> adsBeans) {
        // An empty list, as judged by CollectionUtils.isEmpty, returns an empty string before any
        // building starts.
        if (CollectionUtils.isEmpty(adsBeans)) {
            return "";
        }
        StringBuilder adIds = new StringBuilder();
        // Ids are gathered template by template, in list order, each followed by a comma. For a
        // first template holding ids 3 and 5 and a second holding 7, the builder reads "3,5,7,".
        for (AdTemplate adTemplate : adsBeans) {
            for (ConfigBean.AdListBean.AdsInfosBean adInfos : adTemplate.adsInfos) {
                adIds.append(adInfos.getAdContentId());
                adIds.append(",");
            }
        }
        // drop the trailing separator, if any id was appended
        int lastComma = adIds.lastIndexOf(",");
        if (lastComma >= 0) {
            adIds.deleteCharAt(lastComma);
        }
        // In that example the trailing comma is gone and "3,5,7" is returned. Templates that have
        // no ad infos append nothing, so the result is empty.
        return adIds.toString();
    }

}
