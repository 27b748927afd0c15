/*
 * Drives the login screen. Each login method takes the model's stream, subscribes on the IO
 * scheduler and delivers on the Android main thread. Results go to a subscriber built with this
 * presenter and the shared RxErrorHandler. The success and failure tip strings are loaded from
 * resources once, at construction, and kept in public fields.
 */
package com.pelvivel.jk.weather.modules.usercenter.mvp.presenter;

import android.app.Application;

import com.agile.frame.di.scope.ActivityScope;
import com.agile.frame.integration.AppManager;
import com.agile.frame.mvp.base.BasePresenter;
import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.app.MainApp;

import weather.app.main.core.modules.usercenter.mvp.contract.LoginContract;
import weather.app.main.core.modules.usercenter.mvp.subscriber.LoginSubscriber;
import weather.app.main.core.modules.usercenter.mvp.subscriber.WxLoginSubscriber;

import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    @Inject
    public RxErrorHandler mErrorHandler;
    @Inject
    public AppManager mAppManager;
    @Inject
    public Application mApplication;

    public String loginFailedTips = "";
    public String loginSuccessTips = "";


    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView) {
        super(model, rootView);
        // Reads from MainApp's global context rather than the injected Application, because field
        // injection only fills mApplication after the constructor returns.
        loginFailedTips = MainApp.getContext().getResources().getString(R.string.login_failed);
        loginSuccessTips = MainApp.getContext().getResources().getString(R.string.login_success);
    }

    public void syLogin(RequestBody req) {
        mModel.syLogin(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginSubscriber(this, mErrorHandler));
    }

    /**
     * Same threading as syLogin; only the model call and the subscriber type differ.
     */
    public void wxLogin(RequestBody req) {
        mModel.wxLogin(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WxLoginSubscriber(this, mErrorHandler));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }
}
