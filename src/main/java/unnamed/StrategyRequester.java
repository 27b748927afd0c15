/*
 * Fetches an ad position's strategy over HTTP on one background thread and falls back to the last
 * good answer in KeyValueStore when the request fails. The outcome is reported on the main thread.
 * init fixes the base URL from AdSdkConfig.adConfig, so it must run before requestStrategy.
 * StrategyReporter shares this executor and these HTTP helpers, so reports and requests run one at
 * a time in submission order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvivia.sdk.ad.entity.SerialStrategy;
import com.lorvivia.sdk.config.AdConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 向策略服务器（AdConfig.serverUrl）请求广告位的策略；成功的策略存入KeyValueStore，
 * 请求失败时用上次的策略。结果在主线程回调。
 */
public class StrategyRequester {

    /** 广告位策略 */
    public static class Strategy {
        public String adType;// 广告类型，见AdType
        public String realPositionId;// 缓存所用的广告位
        public List<String> includeList;// 共用缓存的广告位
        public ArrayList<SerialStrategy> strategyList;// 串行层
    }

    public static class Response {
        public int code;
        public String msg;
        public Strategy data;
    }

    public interface Callback {
        void onSuccess(Strategy strategy);

        void onFailure(int code, String message);
    }

    /**
     * A single thread means requests never overlap and they finish in the order they were queued.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Storage key per position, e.g. position "p1" is kept under midas_strategy_p1.
     */
    public static final String STRATEGY_KEY_PREFIX = "midas_strategy_";
    public static String sServerUrl;

    public static void init() {
        sServerUrl = baseUrl(AdSdkConfig.adConfig.getServerUrl());
    }

    public static void requestStrategy(final String positionId, final Callback callback) {
        EXECUTOR.execute(() -> {
            Strategy strategy = null;
            String json = null;
            try {
                AdConfig config = AdSdkConfig.adConfig;
                json = httpGet(sServerUrl + "ad/strategy?positionId=" + encode(positionId)
                        + "&productId=" + encode(config.getProductId()) + "&channel=" + encode(config.getChannel()));
            } catch (Exception e) {
                AdLogger.log("策略请求失败 " + e);
            }
            // json stays null when the request threw, and parse treats that as no answer.
            Response response = parse(json);
            if (response != null) {
                // Only an answer that parsed with a strategy list is stored, so a later failed
                // request falls back to the last good strategy.
                KeyValueStore.put(STRATEGY_KEY_PREFIX + positionId, json);
            } else if (json == null) {
                response = parse(KeyValueStore.get(STRATEGY_KEY_PREFIX + positionId, null));
            }
            final Response result = response;
            // This flag separates a failed request (1005) from a reply that carried no strategy
            // (1004).
            final boolean requestFailed = json == null;
            MAIN_HANDLER.post(() -> {
                if (result != null) {
                    callback.onSuccess(result.data);
                } else if (requestFailed) {
                    callback.onFailure(AdErrorCode.STRATEGY_REQUEST_FAILED.code, AdErrorCode.STRATEGY_REQUEST_FAILED.message);
                } else {
                    callback.onFailure(AdErrorCode.STRATEGY_DATA_EMPTY.code, AdErrorCode.STRATEGY_DATA_EMPTY.message);
                }
            });
        });
    }

    /** 有策略层的应答，否则null */
    private static Response parse(String json) {
        try {
            Response response = new Gson().fromJson(json, Response.class);
            // A usable answer needs code 0, data and a non-empty strategyList; null or malformed
            // json yields null, either from Gson or through the catch.
            if (response != null && response.code == 0 && response.data != null
                    && response.data.strategyList != null && response.data.strategyList.size() > 0) {
                return response;
            }
        } catch (Exception e) {
            AdLogger.log("策略解析失败 " + e);
        }
        return null;
    }

    public static String baseUrl(String url) {
        // Null or empty input is returned as it is; otherwise one trailing slash is ensured, so
        // "api" becomes "api/" and "api/" stays unchanged.
        return TextUtils.isEmpty(url) || url.endsWith("/") ? url : url + "/";
    }

    public static String encode(String value) throws Exception {
        // Null becomes an empty value; UTF-8 form encoding turns "a b&c" into "a+b%26c".
        return value == null ? "" : URLEncoder.encode(value, "UTF-8");
    }

    public static String httpGet(String url) throws Exception {
        return http(url, null);
    }

    /** 表单POST */
    public static String httpPost(String url, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            // The separator goes only between pairs, so {a=1, b=x y} gives a=1&b=x+y.
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return http(url, body.toString());
    }

    private static String http(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            // A body makes this a form POST; without one the connection stays a GET.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream os = connection.getOutputStream()) {
                    os.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Any final status other than 200 throws, so callers see it the same way as a network
            // error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return out.toString("UTF-8");
        } finally {
            // This runs even when the status check or a read throws, so the connection is always
            // released.
            connection.disconnect();
        }
    }
}
