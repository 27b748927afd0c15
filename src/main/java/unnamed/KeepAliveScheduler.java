/*
 * Wakes a service on a repeating alarm and can also start it at once; schedule must run first,
 * because it stores the application context that start needs.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 保活调度：定时唤醒保活服务，并立即启动
 */
public class KeepAliveScheduler {
    public static Context sContext;

    /**
     * 每periodMillis毫秒唤醒一次serviceClass
     */
    public static void schedule(Context context, Class<? extends Service> serviceClass, long periodMillis) {
        // Keeping the application context rather than the caller's avoids holding an activity, and
        // start reuses this context later.
        sContext = context.getApplicationContext();
        try {
            AlarmManager alarmManager = (AlarmManager) sContext.getSystemService(Context.ALARM_SERVICE);
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent for the same
            // service class, so scheduling again replaces the earlier alarm instead of adding a
            // second one.
            PendingIntent pendingIntent = PendingIntent.getService(sContext, 0, new Intent(sContext, serviceClass),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // Elapsed time counts deep sleep and wakes the device; the first alarm fires one
            // period from now, so periodMillis 60000 first fires after a minute.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() + periodMillis, periodMillis, pendingIntent);
        } catch (Exception e) {
            AdLogger.log("schedule " + serviceClass.getSimpleName() + " failed: " + e);
        }
    }

    /**
     * 立即启动schedule过的服务
     */
    public static void start(Class<? extends Service> serviceClass) {
        // Before any schedule there is no context, so the call does nothing.
        if (sContext == null) {
            return;
        }
        try {
            sContext.startService(new Intent(sContext, serviceClass));
        } catch (Exception e) {
            AdLogger.log("start " + serviceClass.getSimpleName() + " failed: " + e);
        }
    }
}
