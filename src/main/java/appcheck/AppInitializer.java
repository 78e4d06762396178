/*
 * A singleton whose init takes a context and does nothing, so calling it any number of times has
 * no effect.
 */
package appcheck;

import android.content.Context;

/**
 * Last step of the post-agreement start-up in StartActivity; nothing is left to start by then in
 * this build.
 */
public class AppInitializer {
    private static final AppInitializer INSTANCE = new AppInitializer();

    public static AppInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
