/*
 * Static entry point that wires the ad SDK into an Application. init stores the context and config
 * in shared static holders, starts the statistics, strategy request and strategy report helpers,
 * and registers an activity lifecycle tracker. getAdsManger hands out a request façade.
 * configLockAdParameter stores the lock-ad settings, then starts the locker service and schedules
 * and starts TraceService, so it depends on init having stored the context first.
 */
package com.lorvivia.sdk;

import android.app.Application;

import com.lorvivia.sdk.ad.AdProxyManager;
import com.lorvivia.sdk.config.AdConfig;
import com.lorvivia.sdk.locker.service.LockerService;
import com.lorvivia.sdk.locker.service.TraceService;
import com.lorvivia.sdk.utils.StatisticUtils;

import unnamed.AdContextProvider;
import unnamed.AdSdkConfig;
import unnamed.ActivityLifecycleTracker;
import unnamed.KeepAliveScheduler;
import unnamed.StrategyReporter;
import unnamed.StrategyRequester;

public final class MidasAdSdk {

    public static void init(Application context, AdConfig adConfig) {
        // Any exception during setup is printed and swallowed, so a failed init can leave the
        // static holders set only partly, for example AdSdkConfig.adConfig assigned while
        // statistics were never started.
        try {
            AdContextProvider.init(context);
            AdSdkConfig.adConfig = adConfig;
            StatisticUtils.init(context, adConfig.getChannel(), adConfig.getProductId(), adConfig.getServerUrl(),
                    adConfig.getBusinessUrl(), adConfig.isTimelyReport());
            StrategyRequester.init();
            StrategyReporter.init();
            context.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static AdProxyManager getAdsManger() {
        // A new manager is returned on every call; AdProxyManager has no fields, so callers need
        // not keep or share it.
        return new AdProxyManager();
    }

    public static void configLockAdParameter(String adPositionId, int requestInterval) {
        AdSdkConfig.lockAdPositionId = adPositionId;
        AdSdkConfig.lockAdInterval = requestInterval;
        // Reads the context stored by AdContextProvider.init, which is why init must run before
        // this method.
        LockerService.start(AdContextProvider.getContext());
        KeepAliveScheduler.schedule(AdContextProvider.getContext(), TraceService.class, 360000);
        TraceService.isTraceEnabled = false;
        KeepAliveScheduler.start(TraceService.class);
    }
}
