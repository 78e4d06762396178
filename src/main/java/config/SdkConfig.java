/*
 * Holds one process-wide flag that both setters write; volatile makes a new value visible to other
 * threads.
 */
package config;

/**
 * Whether the user has agreed to the privacy terms, so third-party SDKs may collect data.
 */
public class SdkConfig {
    public static volatile boolean agreed;

    public static void setAgreed(boolean value) {
        agreed = value;
    }

    public static void setEnabled(boolean value) {
        agreed = value;
    }
}
