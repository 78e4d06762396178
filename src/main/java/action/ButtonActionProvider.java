/*
 * A single static slot for the app's ButtonActionHandler. The last setHandler call wins, and
 * getHandler returns null until a handler has been set.
 */
package action;

/**
 * Holds the app's ButtonActionHandler.
 */
public class ButtonActionProvider {
    private static ButtonActionHandler handler;

    public static void setHandler(ButtonActionHandler actionHandler) {
        handler = actionHandler;
    }

    public static ButtonActionHandler getHandler() {
        return handler;
    }
}
