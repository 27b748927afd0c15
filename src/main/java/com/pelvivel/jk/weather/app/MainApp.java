package com.pelvivel.jk.weather.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.agile.frame.di.component.AppComponent;
import com.agile.frame.di.component.DaggerAppComponent;
import com.lorvivia.sdk.MidasAdSdk;
import com.lorvivia.sdk.config.AdConfig;
import com.quatatec.keeplive.service.LocalService;
import com.weather.app.core.user.UserInfoManager;

import okhttp3.HttpUrl;

/**
 * The application: builds the MVP framework's component, starts the ad SDK and the keep-alive
 * service. The component and the SDK call the server named by
 * the system property {@value #SERVER_URL_PROPERTY} (the README's start command and the tests set it
 * to the stand-in server; unset, requests fail).
 */
public class MainApp extends Application {
    public static final String SERVER_URL_PROPERTY = "server.url";
    /** The channel the app is published on, reported with the ad requests. */
    public static final String CHANNEL = "official";

    /**
     * Set in onCreate; getContext returns null and getAppComponent fails if called before that.
     */
    private static MainApp sInstance;
    private AppComponent mAppComponent;

    public static Context getContext() {
        return sInstance;
    }

    public static AppComponent getAppComponent() {
        return sInstance.mAppComponent;
    }

    /** The server setting, e.g. "http://127.0.0.1:PORT/", or null when unset. */
    public static String getServerUrl() {
        return System.getProperty(SERVER_URL_PROPERTY);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the component and the SDK are built, so code they run can already reach
        // getContext.
        sInstance = this;
        // An unset server falls back to localhost, because HttpUrl.get throws on a missing or
        // invalid URL.
        mAppComponent = DaggerAppComponent.builder()
                .application(this)
                .baseUrl(HttpUrl.get(getServerUrl() != null ? getServerUrl() : "http://localhost/"))
                .interceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", UserInfoManager.getInstance().getToken()).build()))
                .build();
        // The SDK gets the same server for strategy and statistics; when the property is unset
        // both are null.
        MidasAdSdk.init(this, new AdConfig.Builder()
                .setChannel(CHANNEL)
                .setProductId(getPackageName())
                .setServerUrl(getServerUrl())
                .setBusinessUrl(getServerUrl())
                .build());
        startService(new Intent(this, LocalService.class));
    }
}
