package com.pelvivel.jk.weather.app;

import android.app.Application;
import android.content.Context;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.di.component.DaggerAppComponent;
import com.pelvivel.jk.weather.R;
import com.weather.app.core.user.UserInfoManager;

import okhttp3.HttpUrl;

/**
 * The application: builds the MVP framework's component, whose Retrofit calls the server named by
 * the system property {@value #SERVER_URL_PROPERTY} (else the string resource server_url).
 */
public class MainApp extends Application {
    public static final String SERVER_URL_PROPERTY = "server.url";

    private static MainApp sInstance;
    private AppComponent mAppComponent;

    public static Context getContext() {
        return sInstance;
    }

    public static AppComponent getAppComponent() {
        return sInstance.mAppComponent;
    }

    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, sInstance.getString(R.string.server_url));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .baseUrl(HttpUrl.get(getServerUrl()))
                .interceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", UserInfoManager.getInstance().getToken()).build()))
                .build();
    }
}
