/*
 * Stand-in for the MVP framework com.agile.frame: the application's Dagger component, which the
 * screens' components depend on.
 */
package com.agile.frame.di.component;

import android.app.Application;

import com.agile.frame.di.module.AppModule;
import com.agile.frame.http.imageloader.ImageLoader;
import com.agile.frame.integration.AppManager;
import com.agile.frame.integration.IRepositoryManager;
import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    Application application();

    IRepositoryManager repositoryManager();

    RxErrorHandler rxErrorHandler();

    AppManager appManager();

    ImageLoader imageLoader();

    Gson gson();

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        /** The server every Retrofit service calls. */
        @BindsInstance
        Builder baseUrl(HttpUrl baseUrl);

        /** Added to every request (the app's headers). */
        @BindsInstance
        Builder interceptor(Interceptor interceptor);

        AppComponent build();
    }
}
