/*
 * Keeps one shared, ordered list of live activities whose end is the top. Creation and resumption
 * both move an activity to the end, destruction removes it, and the lookups and startActivity read
 * from the end. Every method that touches the list is synchronized on the instance, and the
 * unsynchronized helpers only call synchronized ones.
 */
package lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;

/**
 * The stack of live activities, fed by BaseApplication's lifecycle callbacks. The last resumed
 * activity is kept on top.
 */
public class ActivityHolder {
    private static final ActivityHolder INSTANCE = new ActivityHolder();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Removing first keeps each activity listed once and moves an already listed one to the top;
     * for example, [A, B] with A resumed becomes [B, A].
     */
    public synchronized void onCreated(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    public synchronized void onResumed(Activity activity) {
        onCreated(activity);
    }

    public synchronized void onDestroyed(Activity activity) {
        activities.remove(activity);
    }

    public synchronized Activity getTopActivity() {
        // Returns null when no activity is alive.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public Activity getActivity() {
        return getTopActivity();
    }

    public synchronized Activity findActivity(Class<?> cls) {
        // Searches from the top down, so the most recent instance of the exact class wins;
        // subclasses do not match because classes are compared with ==.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                return activities.get(i);
            }
        }
        return null;
    }

    public boolean hasActivity(Class<?> cls) {
        return findActivity(cls) != null;
    }

    public boolean contains(Class<?> cls) {
        return findActivity(cls) != null;
    }

    /**
     * Starts from the top activity, or from the application context in a new task when none is
     * alive.
     */
    public void startActivity(Class<?> cls) {
        Context context = getTopActivity();
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        Intent intent = new Intent(context, cls);
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK, or Android refuses the
        // start; a live top activity starts the screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
