package channel;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the distribution channel written into the APK as an empty "META-INF/channel_<name>"
 * entry; "" when there is none.
 */
public class ChannelReader {
    private static final String PREFIX = "META-INF/channel_";

    public static String readChannel(Context context) {
        try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX)) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (IOException | RuntimeException e) {
            return "";
        }
        return "";
    }
}
