/*
 * Callbacks of log upload: no file, start with files, success, message.
 */
package views;

import java.io.File;

public interface LogUploadView {
    void onNoLogFile();

    /** The view hands the files back to uploadFiles. */
    void onUploadStart(File[] files);

    void onUploadSuccess();

    void onTipMsg(String msg);
}
