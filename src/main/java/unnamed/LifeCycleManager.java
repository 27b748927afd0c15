/*
 * Fans Activity resume and destroy events out to registered callbacks through one shared instance;
 * registration is synchronized, and each dispatch iterates over a copy taken under the lock, in
 * registration order.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 把Activity的生命周期分发给广告（自渲染广告的视频恢复与销毁），由ActivityLifecycleTracker驱动
 */
public class LifeCycleManager {

    public interface LifeCycleCallback {
        void onResume(Activity activity);

        void onDestroy(Activity activity);
    }

    private static final LifeCycleManager sInstance = new LifeCycleManager();
    private final List<LifeCycleCallback> mCallbacks = new ArrayList<>();

    public static LifeCycleManager getInstance() {
        return sInstance;
    }

    public synchronized void register(LifeCycleCallback callback) {
        // Registering an equal callback twice keeps a single entry, so it is called once per
        // event.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public synchronized void unregister(LifeCycleCallback callback) {
        mCallbacks.remove(callback);
    }

    public void onActivityResumed(Activity activity) {
        for (LifeCycleCallback callback : snapshot()) {
            callback.onResume(activity);
        }
    }

    public void onActivityDestroyed(Activity activity) {
        for (LifeCycleCallback callback : snapshot()) {
            callback.onDestroy(activity);
        }
    }

    /**
     * The copy lets a callback register or unregister during dispatch without a
     * ConcurrentModificationException, and the callbacks then run outside the lock.
     */
    private synchronized List<LifeCycleCallback> snapshot() {
        return new ArrayList<>(mCallbacks);
    }
}
