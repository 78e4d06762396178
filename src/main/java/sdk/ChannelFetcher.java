/*
 * Fetches the install channel from AppHelper.getChannel on a new thread per call and posts the
 * result through a Handler on the main looper. The callback therefore always runs on the main
 * thread, whichever thread called fetchChannel.
 */
package sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.sdk.AppHelper;

/**
 * Looks up the install channel off the main thread and answers on it.
 */
public class ChannelFetcher {
    private static final ChannelFetcher INSTANCE = new ChannelFetcher();

    public interface Callback {
        void onResult(String channel);
    }

    public static ChannelFetcher getInstance() {
        return INSTANCE;
    }

    public void fetchChannel(Context context, final Callback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String channel = AppHelper.getChannel();
            // callback must not be null: it is invoked on the main thread without a check.
            main.post(() -> callback.onResult(channel));
        }).start();
    }
}
