/*
 * Returns the absolute path of the external files directory, or of internal files when that call
 * returns null.
 */
package util;

import android.content.Context;

import java.io.File;

/**
 * The app's base storage directory: its external files directory, else its internal one.
 */
public class StorageUtil {
    public static String getBaseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
