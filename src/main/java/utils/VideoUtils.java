/*
 * Reads a video's duration from its metadata and converts milliseconds to seconds.
 */
package utils;

import android.media.MediaMetadataRetriever;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Video file facts.
 */
public class VideoUtils {

    /**
     * Duration in seconds, rounded to the given number of decimals; 0 when unreadable.
     */
    public static double getVideoDuration(String path, int decimals) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (ms == null) {
                return 0;
            }
            // BigDecimal keeps the rounding exact: 12345 ms with 2 decimals is 12.345, which
            // rounds half up to 12.35. A non-numeric value throws and is caught as 0.
            return new BigDecimal(ms).divide(BigDecimal.valueOf(1000), decimals, RoundingMode.HALF_UP).doubleValue();
        } catch (RuntimeException e) {
            return 0;
        } finally {
            // The retriever is released on every path, and a failure while releasing is swallowed
            // so it cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
