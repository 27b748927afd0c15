/*
 * Posts each chosen ad source to the strategy server's report endpoint as a form; init must run
 * after AdSdkConfig.adConfig is set and before any report.
 */
package unnamed;

import com.lorvivia.sdk.ad.entity.ParallelStrategy;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 向策略服务器上报每次请求的广告源
 */
public class StrategyReporter {
    public static String sReportUrl;

    public static void init() {
        sReportUrl = StrategyRequester.baseUrl(AdSdkConfig.adConfig.getServerUrl()) + "ad/strategy/report";
    }

    public static void reportParallelStrategy(ParallelStrategy strategy) {
        // LinkedHashMap keeps this field order in the body, e.g.
        // adUnion=a&adId=b&appId=c&weight=3&productId=p.
        final Map<String, String> form = new LinkedHashMap<>();
        form.put("adUnion", strategy.adUnion);
        form.put("adId", strategy.adId);
        form.put("appId", strategy.appId);
        form.put("weight", String.valueOf(strategy.weight));
        form.put("productId", AdSdkConfig.adConfig.getProductId());
        // The post runs on the requester's single thread, after any requests already queued; a
        // failure is only logged and never retried.
        StrategyRequester.EXECUTOR.execute(() -> {
            try {
                StrategyRequester.httpPost(sReportUrl, form);
            } catch (Exception e) {
                AdLogger.log("广告源上报失败 " + e);
            }
        });
    }
}
