/*
 * Sends GET requests, on one shared OkHttp client, to the server url from MainApp, with the
 * package name as a query parameter. Each answer's JSON must carry code 0. Its data then goes to a
 * DataKeeper that stores it (the lock show type in AppConfigHelper, the ad switch config in
 * AdsConfig) and saves the request time. Results reach the listener through a main-thread Handler.
 * requestConfigData can chain requestNewConfigData, but only after the app config has been kept.
 */
package com.pelvivel.jk.weather.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.app.MainApp;
import com.pelvivel.jk.weather.base.response.BaseResponse;
import com.pelvivel.jk.weather.config.listener.ConfigRequestListener;
import com.quatatec.adengine.bean.ConfigBean;
import com.quatatec.adengine.config.AdsConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import weatherlib.app.main.module.common.utils.ConfigCheckUtils;

/**
 * Asks the server for the app config (lock show type) and the ad switch config, keeps what it
 * answers and reports to the listeners on the main thread.
 */
public class ConfigRequest {

    /** The code reported when no server is set, it could not be reached or its answer not read. */
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * Static, so every ConfigRequest shares one client.
     */
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp runs its callbacks on a background thread; listener calls are posted through this
     * handler so they run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ConfigRequestListener configRequestListener;
    private ConfigRequestListener adConfigRequestListener;

    /**
     * Stores the data of a successful answer. It runs on the OkHttp callback thread before success
     * is posted, and any exception it throws is reported as CODE_NETWORK_ERROR.
     */
    private interface DataKeeper {
        void keep(JsonElement data);
    }

    public void setConfigRequestListener(ConfigRequestListener listener) {
        configRequestListener = listener;
    }

    public void setAdConfigRequestListener(ConfigRequestListener listener) {
        adConfigRequestListener = listener;
    }

    /** The app config; withAdConfig asks for the ad switch config after it. */
    public void requestConfigData(final Context context, final boolean withAdConfig) {
        // The listener is read when the request starts; a listener set later doesn't see this
        // request's result.
        request(context, "config/app", configRequestListener, data -> {
            JsonElement type = data.getAsJsonObject().get("lockShowType");
            // A missing or JSON-null lockShowType saves "", the same value as before any config.
            AppConfigHelper.setLockShowType(type == null || type.isJsonNull() ? "" : type.getAsString());
            ConfigCheckUtils.saveRequestTime(ConfigCheckUtils.KEY_CONFIG_TIME);
            // The ad request starts only from the success path, so a failed app config never asks
            // for the ad config.
            if (withAdConfig) {
                requestNewConfigData(context);
            }
        });
    }

    /** The ad switch config of every ad position. */
    public void requestNewConfigData(final Context context) {
        request(context, "config/adSwitch", adConfigRequestListener, data -> {
            AdsConfig.getInstance(context).setConfig(new Gson().fromJson(data, ConfigBean.class));
            ConfigCheckUtils.saveRequestTime(ConfigCheckUtils.KEY_AD_CONFIG_TIME);
        });
    }

    /**
     * path is resolved against the server url as a relative reference, so a server url whose path
     * doesn't end in a slash has its last segment replaced.
     */
    private void request(Context context, String path, final ConfigRequestListener listener, final DataKeeper keeper) {
        String server = MainApp.getServerUrl();
        // With no server url set, the call fails at once, yet still through the handler, so the
        // listener hears it on the main thread.
        if (server == null) {
            failed(listener, CODE_NETWORK_ERROR);
            return;
        }
        HttpUrl url = HttpUrl.get(server).newBuilder(path)
                .addQueryParameter("packageName", context.getPackageName()).build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, CODE_NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JsonObject answer = new Gson().fromJson(response.body().string(), JsonObject.class);
                    // A non-zero server code is passed on as it is, for example 401 for a rejected
                    // token. A missing code or an unreadable body throws and becomes
                    // CODE_NETWORK_ERROR.
                    int code = answer.get("code").getAsInt();
                    if (code != BaseResponse.CODE_SUCCESS) {
                        failed(listener, code);
                        return;
                    }
                    keeper.keep(answer.get("data"));
                } catch (Exception e) {
                    failed(listener, CODE_NETWORK_ERROR);
                    return;
                }
                // Success is posted only after keep has returned, so the listener already sees the
                // stored values.
                handler.post(() -> {
                    if (listener != null) {
                        listener.onConfigSuccess();
                    }
                });
            }
        });
    }

    /**
     * A null listener drops the result without a report.
     */
    private void failed(final ConfigRequestListener listener, final int code) {
        handler.post(() -> {
            if (listener != null) {
                listener.onConfigFailed(code);
            }
        });
    }
}
