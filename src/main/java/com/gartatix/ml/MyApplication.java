/*
 * Keeps the Application object as a static context for code that has none, and counts activities
 * between onStart and onStop; isAppForeground is true while that count is above zero. Both statics
 * stay null and 0 until onCreate runs.
 */
package com.gartatix.ml;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application context for code without one, and counts started activities so that
 * the IM layer can tell whether the app is in the foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static Context appContext;
    private static int startedActivities = 0;

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isAppForeground() {
        return startedActivities > 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        startedActivities = 0;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count goes 1, 2, 1 and never reads 0 in between.
        startedActivities++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
