/*
 * A sticky service whose every start command optionally logs a wake-up and then calls
 * LockerService.start, so that service is started whenever this one receives a command.
 */
package com.lorvivia.sdk.locker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AdLogger;

/**
 * 保活服务：KeepAliveScheduler定时唤醒，每次唤醒确保LockerService在运行
 */
public class TraceService extends Service {
    public static boolean isTraceEnabled = false;// 是否记录每次唤醒

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isTraceEnabled) {
            AdLogger.log("TraceService wake up");
        }
        LockerService.start(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
