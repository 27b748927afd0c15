/*
 * Supplies the user-center fragment's network streams: the operations center list, a token check
 * and the operations config for a given scene. Only the list call goes through Observable.just and
 * a mapper. The token check and config request return the Retrofit service observables unchanged,
 * so their callers receive the raw BaseResponse<String>.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.FragmentScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.google.gson.Gson;

import weather.app.main.core.modules.usercenter.mvp.mapper.YunyingMapper;
import weather.app.main.core.modules.usercenter.mvp.contract.UserCenterContract;
import weather.app.main.core.modules.usercenter.mvp.service.UserCenterService;
import weather.app.main.core.modules.operate.api.OperateConfigService;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class UserCenterModel extends BaseModel implements UserCenterContract.Model {

    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public UserCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<BaseResponse<String>> getYunyingCenterList() {
        // yunyingCenterList is invoked as soon as this method runs, and its result is expanded by
        // YunyingMapper.
        Observable<BaseResponse<String>> observable = Observable.just(mRepositoryManager.obtainRetrofitService(UserCenterService.class)
                .yunyingCenterList())
                .flatMap(YunyingMapper.INSTANCE);
        return observable;
    }

    @Override
    public Observable<BaseResponse<String>> checkToken() {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class)
                .checkToken();
    }

    @Override
    public Observable<BaseResponse<String>> requestOperateConfigData(String scene) {
        // Uses OperateConfigService rather than UserCenterService, and forwards scene as given.
        return mRepositoryManager.obtainRetrofitService(OperateConfigService.class).requestOperateConfigData(scene);
    }
}
