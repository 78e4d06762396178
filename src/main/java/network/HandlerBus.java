/*
 * Stores one process-wide Handler and posts messages to it. setHandler replaces the handler at any
 * time.
 */
package network;

import android.os.Handler;

/**
 * Hands the network layer's global messages (what = server code) to the app's handler.
 */
public class HandlerBus {
    private static volatile Handler handler;

    public static void setHandler(Handler appHandler) {
        handler = appHandler;
    }

    /**
     * Dropped when no handler is set.
     */
    public static void post(int what, Object obj) {
        // Reading the volatile field once into a local means a concurrent setHandler(null) cannot
        // null it between the check and the send.
        Handler target = handler;
        if (target != null) {
            target.sendMessage(target.obtainMessage(what, obj));
        }
    }
}
