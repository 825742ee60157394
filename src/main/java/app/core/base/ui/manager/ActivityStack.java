/*
 * Tracks the app's open activities through lifecycle callbacks once App registers the shared
 * instance. Created activities are appended to a list and removed when destroyed, and the resumed
 * one is held as current until it pauses. Lookups return null until registration has happened and
 * the matching callbacks have run.
 */
package app.core.base.ui.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity，由 App 注册的生命周期回调维护
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();
    private Activity currentActivity;

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * 最上层、已 resume 的 Activity，没有时为 null
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * 最近打开的该类 Activity，没有时为 null
     */
    public Activity getActivity(Class<?> clazz) {
        // Scans from the end so the most recently created match wins. Class equality means
        // subclasses of clazz do not match.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == clazz) {
                return activities.get(i);
            }
        }
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The identity check stops a pause of some other activity from clearing the one that is
        // current.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
