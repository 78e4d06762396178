/*
 * Holds one static Application shared by the whole process. Every getter returns that same object,
 * and all of them return null until init runs, so code such as UserManager.sendSmsCode depends on
 * init coming first.
 */
package appcontext;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application instance set in RabbitApplication.onCreate.
 */
public class AppContextHolder {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static Application getApp() {
        return application;
    }

    public static Application getInstance() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Context getAppContext() {
        return application;
    }
}
