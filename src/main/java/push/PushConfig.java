/*
 * Holds the Heytap push app key and app secret as compile-time string constants.
 */
package push;

/**
 * Heytap push credentials. This build has no push account, so they are empty and the push
 * registration (only on devices that support it) gets no token.
 */
public class PushConfig {
    public static final String APP_KEY = "";
    public static final String APP_SECRET = "";
}
