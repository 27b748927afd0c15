/*
 * Builds the account-management request streams: phone binding, WeChat binding, logoff, logout and
 * the profile lookup. Every method follows one pattern. It gets the PersonalService Retrofit
 * interface from the repository manager, calls the endpoint, wraps the returned value in
 * Observable.just and flatMaps it through that endpoint's singleton mapper. The two binding calls
 * yield BaseResponse<UserData>, logoff and logout yield BaseResponse<String>, and userInfo yields
 * BaseResponse<UserInfoBean>. No scheduler is set here; the caller chooses the threads.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.google.gson.Gson;

import weather.app.main.core.modules.usercenter.mvp.mapper.BindPhoneMapper;
import weather.app.main.core.modules.usercenter.mvp.mapper.BindWechatMapper;
import weather.app.main.core.modules.usercenter.mvp.mapper.LogoffMapper;
import weather.app.main.core.modules.usercenter.mvp.mapper.LogoutMapper;
import weather.app.main.core.modules.usercenter.mvp.mapper.UserInfoMapper;
import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;
import weather.app.main.core.modules.usercenter.mvp.service.PersonalService;
import weather.app.main.core.modules.usercenter.bean.UserData;
import weather.app.main.core.modules.usercenter.bean.UserInfoBean;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能点：
 * 1）退出登录 2）手机或微信绑定 3）注销登录 4）用户信息
 * <p>
 */
@ActivityScope
public class PersonalModel extends BaseModel implements PersonalContract.Model {

    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public PersonalModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so mGson and mApplication read null once onDestroy has
        // run.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<UserData>> bindPhone(RequestBody req) {
        // The service call happens eagerly, when bindPhone runs, because Observable.just receives
        // an already computed value. BindPhoneMapper then turns that value into the emitted
        // response.
        Observable<BaseResponse<UserData>> observable =
        Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                .bindPhone(req))
                .flatMap(BindPhoneMapper.INSTANCE);
        return observable;
    }

    @Override
    public Observable<BaseResponse<UserData>> bindWechat(RequestBody req) {
        Observable<BaseResponse<UserData>> observable =
                Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                        .bindWechat(req))
                        .flatMap(BindWechatMapper.INSTANCE);
        return observable;
    }

    @Override
    public Observable<BaseResponse<String>> logoff() {
        // logoff and logout take no request body; their endpoints are called with no arguments and
        // both end in a String payload.
        Observable<BaseResponse<String>> observable =
                Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                        .logoff())
                        .flatMap(LogoffMapper.INSTANCE);
        return observable;
    }

    @Override
    public Observable<BaseResponse<String>> logout() {
        Observable<BaseResponse<String>> observable =
                Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                        .logout())
                        .flatMap(LogoutMapper.INSTANCE);
        return observable;
    }

    @Override
    public Observable<BaseResponse<UserInfoBean>> userInfo() {
        // This is the only stream here whose payload is a UserInfoBean rather than UserData or
        // String.
        Observable<BaseResponse<UserInfoBean>> observable =
                Observable.just(mRepositoryManager.obtainRetrofitService(PersonalService.class)
                        .userInfo())
                        .flatMap(UserInfoMapper.INSTANCE);
        return observable;
    }
}
