/*
 * Takes any context but keeps only its application context, so no activity is held.
 */
package provider;

import android.content.Context;

/**
 * Gives the engine the application context.
 */
public class AppEngineProvider {
    public final Context context;

    public AppEngineProvider(Context context) {
        this.context = context.getApplicationContext();
    }
}
