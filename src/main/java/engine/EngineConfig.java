/*
 * Made only through Builder.build, which returns a config with no settings.
 */
package engine;

/**
 * Settings handed to EngineManager.init; the builder has no options yet.
 */
public class EngineConfig {

    public static class Builder {
        public EngineConfig build() {
            return new EngineConfig();
        }
    }
}
