/*
 * Uploads IM log files in two steps. uploadLogs lists the folder and lets the view decide, through
 * onUploadStart, whether to go on. uploadFiles then posts the chosen files as one multipart
 * request.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.UserApi;
import okhttp3.MultipartBody;
import views.LogUploadView;

public class LogUploadPresenter extends BasePresenter<LogUploadView> {

    /** Reports the files of the IM log folder, or that there are none. */
    public void uploadLogs(String dirPath) {
        List<File> logs = new ArrayList<>();
        // listFiles returns null when the path is not a directory or can't be read; this counts as
        // having no logs.
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subfolders are skipped, not searched.
                if (file.isFile()) {
                    logs.add(file);
                }
            }
        }
        if (logs.isEmpty()) {
            view.onNoLogFile();
        } else {
            view.onUploadStart(logs.toArray(new File[0]));
        }
    }

    public void uploadFiles(File[] files) {
        // Each file becomes its own part under the same field name "logfiles", in array order.
        MultipartBody.Part[] parts = new MultipartBody.Part[files.length];
        for (int i = 0; i < files.length; i++) {
            parts[i] = filePart("logfiles", files[i].getAbsolutePath());
        }
        request(ApiClient.call(ApiClient.get(UserApi.class).uploadErrorLog(parts)),
                r -> view.onUploadSuccess(), msg -> view.onTipMsg(msg));
    }
}
