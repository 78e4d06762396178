/*
 * Keeps the one application instance, passes activity create, resume and destroy events to
 * ActivityHolder, and lets initLibraries run at most once per process. getInstance returns null
 * until the framework has run onCreate. lazyInit and initAfterPrivacyAgreed both lead to the same
 * once-only flag.
 */
package com.pingan.baselibs.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import lifecycle.ActivityHolder;

/**
 * Registers itself for the activity lifecycle (feeding ActivityHolder) and runs initLibraries
 * once, when lazyInit or initAfterPrivacyAgreed is first called after the privacy agreement.
 */
public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in onCreate, so it is null before the framework has created the application.
     */
    private static BaseApplication instance;
    /**
     * Set before initLibraries is called, so a call to lazyInit from inside initLibraries does not
     * run it a second time.
     */
    private boolean librariesReady;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registration happens at startup, so ActivityHolder also sees activities created before
        // consent is given.
        registerActivityLifecycleCallbacks(this);
    }

    public void lazyInit() {
        if (!librariesReady) {
            librariesReady = true;
            initLibraries();
        }
    }

    public void initAfterPrivacyAgreed() {
        // Behaves exactly like lazyInit, so any call after the first does nothing.
        lazyInit();
    }

    /**
     * Library setup that needs the user's consent; subclasses add theirs after super.
     */
    public void initLibraries() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityHolder.getInstance().onCreated(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHolder.getInstance().onResumed(activity);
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
        ActivityHolder.getInstance().onDestroyed(activity);
    }
}
