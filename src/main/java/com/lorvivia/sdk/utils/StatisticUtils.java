/*
 * Builds ad events as ordered string maps and queues them in one shared static list; report either
 * sends the queue at once or waits until BATCH_SIZE events have built up, then posts each event
 * separately on StrategyRequester.EXECUTOR. init must run first: until sStatisticUrl is set, every
 * event is dropped without being queued.
 */
package com.lorvivia.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorvivia.sdk.ad.entity.AdInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdLogger;
import unnamed.StrategyRequester;

/**
 * 广告统计：事件以表单POST到统计地址（AdConfig.businessUrl，未设置时用serverUrl）。
 * 即时上报时每个事件立即发送，否则攒满BATCH_SIZE个一起发送。
 */
public class StatisticUtils {
    public static final int BATCH_SIZE = 10;
    public static String sChannel;
    public static String sProductId;
    public static String sStatisticUrl;
    public static boolean sTimelyReport;
    /**
     * Guarded by synchronizing on the list itself; it is the only lock here, and the static
     * settings are read without it.
     */
    public static final List<Map<String, String>> sPendingEvents = new ArrayList<>();

    public static void init(Context context, String channel, String productId, String serverUrl,
                            String businessUrl, boolean timelyReport) {
        sChannel = channel;
        sProductId = productId;
        sTimelyReport = timelyReport;
        // An empty businessUrl falls back to serverUrl, and "ad/statistics" is appended to
        // whatever StrategyRequester.baseUrl returns for the chosen address.
        sStatisticUrl = StrategyRequester.baseUrl(TextUtils.isEmpty(businessUrl) ? serverUrl : businessUrl) + "ad/statistics";
    }

    /** 一次广告位请求开始 */
    public static void singleStatisticBegin(AdInfo adInfo, long beginTime) {
        Map<String, String> event = event("position_begin", adInfo);
        event.put("beginTime", String.valueOf(beginTime));
        report(event);
    }

    /**
     * 广告位请求结果
     *
     * @param unitRequestNum  请求的广告源个数
     * @param unitRequestType 聚合类型，见AdUtils.getUnitRequestType
     * @param responseType    1：有广告加载成功，0：全部失败
     */
    public static void advertisingPositionRequest(AdInfo adInfo, int unitRequestNum, int unitRequestType,
                                                  long requestBeforeTime, int responseType) {
        Map<String, String> event = event("position_request", adInfo);
        event.put("unitRequestNum", String.valueOf(unitRequestNum));
        event.put("unitRequestType", String.valueOf(unitRequestType));
        // costTime is measured at this call, so it spans from requestBeforeTime to the report, not
        // to delivery.
        event.put("costTime", String.valueOf(System.currentTimeMillis() - requestBeforeTime));
        event.put("responseType", String.valueOf(responseType));
        report(event);
    }

    public static void advertisingDownload(AdInfo adInfo) {
        report(event("download_start", adInfo));
    }

    public static void advertisingDownloadFinished(AdInfo adInfo, String appName, long beginDownloadTime) {
        Map<String, String> event = event("download_finish", adInfo);
        event.put("appName", appName);
        event.put("costTime", String.valueOf(System.currentTimeMillis() - beginDownloadTime));
        report(event);
    }

    public static void advertisingInstalled(AdInfo adInfo, String appName) {
        Map<String, String> event = event("install", adInfo);
        event.put("appName", appName);
        report(event);
    }

    private static Map<String, String> event(String name, AdInfo adInfo) {
        Map<String, String> event = new LinkedHashMap<>();
        event.put("event", name);
        event.put("productId", sProductId);
        event.put("channel", sChannel);
        // positionId, adUnion and adId are left out when their source is null, while
        // statisticBaseProperties has no check and is assumed non-null.
        if (adInfo.mAdParameter != null) {
            event.put("positionId", adInfo.mAdParameter.getAdPositionId());
        }
        event.put("adType", adInfo.mAdType);
        event.put("priority", adInfo.statisticBaseProperties.priorityS);
        if (adInfo.mParallelStrategy != null) {
            event.put("adUnion", adInfo.mParallelStrategy.adUnion);
            event.put("adId", adInfo.mParallelStrategy.adId);
        }
        return event;
    }

    private static void report(Map<String, String> event) {
        if (sStatisticUrl == null) {
            return;
        }
        final List<Map<String, String>> events = new ArrayList<>();
        synchronized (sPendingEvents) {
            sPendingEvents.add(event);
            // Example: with batching, events one to nine only wait in the queue and the tenth
            // sends all ten; with timely reporting each event goes out alone.
            if (!sTimelyReport && sPendingEvents.size() < BATCH_SIZE) {
                return;
            }
            // Events are copied out and the queue cleared inside the lock, so the network work
            // runs outside it and two concurrent reports cannot send the same event twice.
            events.addAll(sPendingEvents);
            sPendingEvents.clear();
        }
        StrategyRequester.EXECUTOR.execute(() -> {
            for (Map<String, String> item : events) {
                try {
                    // Each event is its own POST, and a failure is logged and skipped, so the rest
                    // still go out but the failed one is not queued again.
                    StrategyRequester.httpPost(sStatisticUrl, item);
                } catch (Exception e) {
                    AdLogger.log("统计上报失败 " + e);
                }
            }
        });
    }
}
