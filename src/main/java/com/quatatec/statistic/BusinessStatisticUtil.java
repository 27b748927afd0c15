/*
 * Sends statistics events as JSON to the app's server. Each event is an object with event_code and
 * params, where params is any object serialized by Gson: a ParameterDataBean becomes an object
 * keyed by its field names, and a Map becomes one keyed by its keys. Every event is logged. It is
 * posted asynchronously on one shared OkHttp client only when the app has a server url.
 */
package com.quatatec.statistic;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelvivel.jk.weather.app.MainApp;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Statistics of the operate (self-run) ads, and the sender every statistics class uses: each event
 * is posted as {"event_code": ..., "params": {...}} to the server's statistic/event.
 */
public class BusinessStatisticUtil {
    private static final String TAG = "BusinessStatistic";
    /**
     * Content type of every posted event.
     */
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * One client is shared by all events, so they reuse its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** One shown or clicked ad: where it sits and what it is. */
    public static class ParameterDataBean {
        /**
         * The field names are the JSON keys sent, so renaming a field changes the payload.
         */
        public String bus_title;
        public String position_id;
        public String content_url;
        public String request_result;
        public String content_id;
        public String content_title;
        public String content_source;
        public String current_page_id;
        public String source_page_id;
        public String element_content;

        public ParameterDataBean(String bus_title, String position_id, String content_url, String request_result,
                                 String content_id, String content_title, String content_source,
                                 String current_page_id, String source_page_id, String element_content) {
            this.bus_title = bus_title;
            this.position_id = position_id;
            this.content_url = content_url;
            this.request_result = request_result;
            this.content_id = content_id;
            this.content_title = content_title;
            this.content_source = content_source;
            this.current_page_id = current_page_id;
            this.source_page_id = source_page_id;
            this.element_content = element_content;
        }
    }

    public static void businessShow(ParameterDataBean bean) {
        onEvent("business_show", bean);
    }

    public static void businessClick(ParameterDataBean bean) {
        onEvent("business_click", bean);
    }

    /** Posts the event in the background; without a server setting it is only logged. */
    public static void onEvent(String eventCode, Object params) {
        JsonObject event = new JsonObject();
        event.addProperty("event_code", eventCode);
        // Default Gson leaves out null fields, so unset bean fields do not appear in params.
        event.add("params", new Gson().toJsonTree(params));
        String serverUrl = MainApp.getServerUrl();
        // Logging comes before the server check, so every event shows in the log whether or not it
        // is sent.
        Log.d(TAG, event.toString());
        if (serverUrl == null) {
            return;
        }
        // The path is appended directly, so the server url must end with a slash for
        // statistic/event to become its own path segment.
        Request request = new Request.Builder().url(serverUrl + "statistic/event")
                .post(RequestBody.create(JSON, event.toString())).build();
        // enqueue runs the call on OkHttp's background threads, so onEvent returns at once and can
        // be called on the main thread.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed send is logged and dropped, with no retry.
                Log.w(TAG, "not sent: " + eventCode, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed only to free the connection; its status and body are
                // ignored.
                response.close();
            }
        });
    }
}
