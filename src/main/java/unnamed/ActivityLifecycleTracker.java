/*
 * Tracks the last resumed activity in a static field and passes resume and destroy events to the
 * lifecycle manager; other lifecycle events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * MidasAdSdk.init注册：记录当前Activity，并把生命周期交给LifeCycleManager
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static Activity sTopActivity;// 当前前台的Activity

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Not cleared on pause, so it still points at the last resumed activity while the app is
        // in the background.
        sTopActivity = activity;
        LifeCycleManager.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the tracked one; the manager hears every
        // destroy.
        if (sTopActivity == activity) {
            sTopActivity = null;
        }
        LifeCycleManager.getInstance().onActivityDestroyed(activity);
    }
}
