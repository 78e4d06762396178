/*
 * A singleton holding two flags that are written from one place and read from others, which is why
 * they are volatile. The setters write the same public fields that callers could also set
 * directly.
 */
package app.sdk;

import android.os.Build;

/**
 * Screen on/off state (set by RabbitApplication's receiver) and the message float-window switch.
 */
public class ScreenStateManager {
    private static final ScreenStateManager INSTANCE = new ScreenStateManager();

    public volatile boolean screenOn;
    public volatile boolean msgFloatEnabled;

    public static ScreenStateManager getInstance() {
        return INSTANCE;
    }

    public void setScreenOn(boolean screenOn) {
        this.screenOn = screenOn;
    }

    public void setMsgFloatEnabled(boolean enabled) {
        this.msgFloatEnabled = enabled;
    }

    /**
     * Overlay windows need API 23's overlay permission model.
     */
    public boolean isFloatSupported() {
        // Below that API level this returns false, whatever msgFloatEnabled holds.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
