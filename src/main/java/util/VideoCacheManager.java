/*
 * A singleton whose getProxyUrl returns the URL unchanged, so playback reads straight from the
 * source; the context is ignored.
 */
package util;

import android.content.Context;

/**
 * Gives the address a video is played from. No local caching proxy runs here, so a clip plays
 * from its own URL.
 */
public class VideoCacheManager {
    public static final VideoCacheManager INSTANCE = new VideoCacheManager();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    public String getProxyUrl(Context context, String url) {
        return url;
    }
}
