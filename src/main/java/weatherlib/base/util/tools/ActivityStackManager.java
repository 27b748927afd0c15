package weatherlib.base.util.tools;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities; one instance per class added with addActivity. */
public class ActivityStackManager {

    private static final List<Activity> activities = new ArrayList<>();

    /** Adds the activity and finishes an earlier instance of the class that is still open. */
    public static void addActivity(Activity activity, Class<?> cls) {
        // Iterates a copy so removing inside the loop cannot throw
        // ConcurrentModificationException.
        for (Activity open : new ArrayList<>(activities)) {
            // The activity being added is skipped; subclasses of cls count as instances too.
            if (open != activity && cls.isInstance(open)) {
                activities.remove(open);
                open.finish();
            }
        }
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
