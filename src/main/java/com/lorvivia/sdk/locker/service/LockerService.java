/*
 * A background service that, while alive, listens for screen-off broadcasts and then preloads the
 * configured lock-screen ad position through MidasAdSdk, rate-limited by a static timestamp shared
 * across instances. start wraps startService and logs instead of throwing; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.lorvivia.sdk.locker.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.lorvivia.sdk.MidasAdSdk;

import java.util.Collections;

import unnamed.ActivityLifecycleTracker;
import unnamed.AdLogger;
import unnamed.AdSdkConfig;

/**
 * 锁屏广告服务：灭屏时预加载锁屏广告位，间隔不小于AdSdkConfig.lockAdInterval秒。
 * 不打开任何界面（锁屏页由应用的保活模块打开）。
 */
public class LockerService extends Service {
    /**
     * Stays 0 until the first preload, so the first screen-off after the process starts passes the
     * interval check.
     */
    public static long sLastPreloadTime;// 上次预加载的时间

    public final BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                preloadLockAd();
            }
        }
    };

    public static void start(Context context) {
        try {
            context.startService(new Intent(context, LockerService.class));
        } catch (Exception e) {
            AdLogger.log("start LockerService failed: " + e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(mScreenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, which registers
        // the receiver again in onCreate.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mScreenReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 锁屏广告位已配置且距上次预加载已过间隔时预加载
     */
    public static void preloadLockAd() {
        String positionId = AdSdkConfig.lockAdPositionId;
        long now = System.currentTimeMillis();
        // Example: with lockAdInterval 30, a screen-off 20000 ms after the last preload returns
        // early and one at 30000 ms preloads; an empty position id never preloads and leaves the
        // timestamp unchanged.
        if (TextUtils.isEmpty(positionId) || now - sLastPreloadTime < AdSdkConfig.lockAdInterval * 1000L) {
            return;
        }
        sLastPreloadTime = now;
        AdLogger.log("锁屏广告预加载 " + positionId);
        MidasAdSdk.getAdsManger().preLoad(ActivityLifecycleTracker.sTopActivity, Collections.singletonList(positionId));
    }
}
