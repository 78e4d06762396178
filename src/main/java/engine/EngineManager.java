/*
 * A static holder that init fills; isInitialized is true once a non-null provider is set, and both
 * methods take the class lock.
 */
package engine;

import provider.AppEngineProvider;

/**
 * Holds the app's engine provider and configuration, set once from the main process.
 */
public class EngineManager {
    public static AppEngineProvider provider;
    public static EngineConfig config;

    public static synchronized boolean isInitialized() {
        return provider != null;
    }

    public static synchronized void init(AppEngineProvider engineProvider, EngineConfig engineConfig) {
        provider = engineProvider;
        config = engineConfig;
    }
}
