/*
 * Provides a static init hook that takes the application; its body is empty, so calling it starts
 * nothing.
 */
package startup;

import android.app.Application;

/**
 * Start-up step of initLibraries (after the privacy agreement). The analytics SDKs have no part
 * in this build, so it has nothing to start.
 */
public class StartupInitializer {
    public static void init(Application application) {
    }
}
