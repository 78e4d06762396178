/*
 * Finds this app's process name by pid, its label, and its version name, which serves as the app
 * id. The id is cached in a static field: getAppId reads it on first use if init or initAppId has
 * not run yet. A failed package lookup stores an empty string.
 */
package utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.List;

import appcontext.AppContextHolder;

/**
 * App identity: process name, app label and the app id (version name) sent in the user agent.
 */
public class AppIdUtil {
    /**
     * Null means the id has not been read yet; after init it is never null, so a failed lookup is
     * not retried.
     */
    private static String appId;

    /**
     * null when the process can't be found.
     */
    public static String getProcessName(int pid) {
        // For this process on Android P and later, the name comes straight from Application. Other
        // pids, or older systems, scan the running processes; a null context or manager along the
        // way gives null.
        if (pid == Process.myPid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        Context context = AppContextHolder.getContext();
        ActivityManager manager = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Reads the app id once the user has agreed to the privacy terms.
     */
    public static void init(Context context) {
        try {
            appId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appId = "";
        }
    }

    public static void initAppId(Context context) {
        init(context);
    }

    public static String getAppId(Context context) {
        if (appId == null) {
            init(context);
        }
        return appId;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
