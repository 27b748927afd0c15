/*
 * Drives the personal screen's account actions: binding a phone or WeChat account, logoff, logout
 * and fetching user info. Each action subscribes to the matching model stream on the IO scheduler
 * and observes on the Android main thread. It passes results to its own subscriber, which receives
 * this presenter and the shared RxErrorHandler. The bind-retry and bind-success messages are
 * resolved from resources in the constructor and exposed as public fields. onDestroy releases the
 * injected collaborators.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.presenter;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.agile.frame.mvp.base.BasePresenter;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;

import weather.app.main.core.modules.usercenter.mvp.contract.PersonalContract;
import weather.app.main.core.modules.usercenter.mvp.subscriber.BindPhoneSubscriber;
import weather.app.main.core.modules.usercenter.mvp.subscriber.BindWechatSubscriber;
import weather.app.main.core.modules.usercenter.mvp.subscriber.LogoffSubscriber;
import weather.app.main.core.modules.usercenter.mvp.subscriber.LogoutSubscriber;
import weather.app.main.core.modules.usercenter.mvp.subscriber.UserInfoSubscriber;

import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class PersonalPresenter extends BasePresenter<PersonalContract.Model, PersonalContract.View> {
    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public AppManager mAppManager;
    @Inject
    public Application mApplication;
    @Inject
    public ImageLoader mImageLoader;


    public String bindRetryError = "";
    public String bindSuccess = "";//绑定成功

    @Inject
    public PersonalPresenter(PersonalContract.Model model, PersonalContract.View rootView) {
        super(model, rootView);
        // Uses MainApp's context because injected fields such as mApplication are not yet set
        // while the constructor runs.
        bindRetryError = MainApp.getContext().getResources().getString(R.string.bind_error_retry);
        bindSuccess = MainApp.getContext().getResources().getString(R.string.bind_success);
    }

    public void bindPhone(RequestBody req){
        // Every call creates a new subscription, so two calls in a row start two requests, each
        // with its own BindPhoneSubscriber.
        mModel.bindPhone(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindPhoneSubscriber(this, mErrorHandler));
    }

    public void bindWechat(RequestBody req){
        mModel.bindWechat(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BindWechatSubscriber(this, mErrorHandler));
    }

    public void logoff(){
        mModel.logoff().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LogoffSubscriber(this, mErrorHandler));
    }

    public void logout(){
        mModel.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LogoutSubscriber(this, mErrorHandler));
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
     * Declared after onDestroy but built like the other actions, with UserInfoSubscriber receiving
     * the result.
     */
    public void userInfo(){
        mModel.userInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoSubscriber(this, mErrorHandler));
    }
}
