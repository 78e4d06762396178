package bootstrap;

import android.app.Application;

/**
 * Bootstrap step of initLibraries (after the privacy agreement); like StartupInitializer it has
 * no SDK to start in this build.
 */
public class BootstrapInitializer {
    public static void init(Application application) {
    }
}
