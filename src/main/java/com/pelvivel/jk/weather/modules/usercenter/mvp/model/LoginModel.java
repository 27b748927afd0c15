/*
 * Builds the two login request streams for the login screen. Each method gets the LoginService
 * Retrofit interface from the repository manager, calls the matching endpoint with the caller's
 * request body, and flatMaps the result through a mapper into a stream of BaseResponse<UserData>.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.model;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.mvp.base.BaseModel;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.google.gson.Gson;

import weather.app.main.core.modules.usercenter.mvp.mapper.LoginMapper;
import weather.app.main.core.modules.usercenter.mvp.mapper.WxLoginMapper;
import weather.app.main.core.modules.usercenter.mvp.contract.LoginContract;
import weather.app.main.core.modules.usercenter.mvp.service.LoginService;
import weather.app.main.core.modules.usercenter.bean.UserData;

import okhttp3.RequestBody;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 功能点：
 * 1）微信登录 2）手机号一键登录 3）返回用户信息
 * <p>
 */


@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {

    @Inject
    public Gson mGson;
    @Inject
    public Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown, so the injected Gson and Application are null from then
        // on.
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<BaseResponse<UserData>> syLogin(RequestBody req) {
        // Observable.just takes an already computed value, so the service method runs when syLogin
        // is called, not at subscription. LoginMapper's shared INSTANCE then expands that single
        // value into the response stream.
        Observable<BaseResponse<UserData>> observable =
        Observable.just(mRepositoryManager.obtainRetrofitService(LoginService.class)
                .syLogin(req))
                .flatMap(LoginMapper.INSTANCE);
        return observable;
    }

    @Override
    public Observable<BaseResponse<UserData>> wxLogin(RequestBody req) {
        // Unlike the phone path, a new WxLoginMapper is built on every call and is handed this
        // model.
        Observable<BaseResponse<UserData>> observable =
                Observable.just(mRepositoryManager.obtainRetrofitService(LoginService.class)
                        .wxLogin(req))
                        .flatMap(new WxLoginMapper(this));
        return observable;
    }
}
