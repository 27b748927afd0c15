/* Stand-in for the MVP framework com.agile.frame: Retrofit, Gson and the error handler for the app component. */
package com.agile.frame.di.module;

import com.agile.frame.integration.IRepositoryManager;
import com.agile.frame.integration.RepositoryManager;
import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public abstract class AppModule {

    @Binds
    abstract IRepositoryManager repositoryManager(RepositoryManager repositoryManager);

    @Provides
    @Singleton
    static Gson gson() {
        return new Gson();
    }

    @Provides
    @Singleton
    static RxErrorHandler rxErrorHandler() {
        return new RxErrorHandler();
    }

    @Provides
    @Singleton
    static Retrofit retrofit(HttpUrl baseUrl, Interceptor interceptor, Gson gson) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
