/*
 * Foreground service that shows the app's own lock screen whenever the screen turns off. A
 * screen-off receiver registered in onCreate re-enables the system keyguard and starts
 * LockActivity. A start command whose extra action is "unlock_screen" disables the keyguard again.
 * The keyguard lock created in onCreate is shared by both paths, so onCreate must run before
 * either.
 */
package com.quatatec.keeplive.service;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.pelvivel.jk.weather.R;
import com.pelvivel.jk.weather.lockscreen.LockActivity;

/**
 * The keep-alive service the app starts. It runs in the foreground, opens the lock screen each
 * time the screen turns off, and on the action "unlock_screen" (the lock screen was slid open)
 * lets the device past the system keyguard.
 */
public class LocalService extends Service {

    private static final String CHANNEL_ID = "keep_alive";
    private static final int NOTIFICATION_ID = 1001;

    private KeyguardManager.KeyguardLock keyguardLock;

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Re-enabling undoes any earlier disableKeyguard, so the system lock is back under the
            // app's lock screen.
            keyguardLock.reenableKeyguard();
            LockActivity.startActivity(context);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock(CHANNEL_ID);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start command, not only the first, so each start reposts the
        // notification and keeps the foreground state.
        startForeground(NOTIFICATION_ID, notification());
        if (intent != null && "unlock_screen".equals(intent.getStringExtra("action"))) {
            keyguardLock.disableKeyguard();
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // then null, which the check above allows.
        return START_STICKY;
    }

    private Notification notification() {
        Notification.Builder builder;
        // Notification channels exist from API 26; creating a channel that already exists is
        // allowed, so repeating it on each start is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.lock_channel_name), NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(R.drawable.lock_slide_arrow)
                .setContentTitle(getString(R.string.lock_service_running)).build();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
