package cn.pelletec.chat.download;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.pelletec.chat.download.utils.DownLoadUtil;

/**
 * Downloads the file at the "url" extra into the "path" extra on its worker thread and reports
 * the state after every chunk to DownLoadUtil.
 */
public class DownFileService extends IntentService {
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_FAILED = 3;

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public DownFileService() {
        super("DownFileService");
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        File file = new File(intent.getStringExtra("path"));
        DownLoadBean bean = new DownLoadBean();
        bean.setStatus(STATUS_RUNNING);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            bean.setTotalSize(connection.getContentLengthLong());
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    bean.setDownloadedSize(bean.getDownloadedSize() + read);
                    DownLoadUtil.instance.onUpdate(bean);
                }
            } finally {
                connection.disconnect();
            }
            bean.setStatus(STATUS_DONE);
        } catch (Exception e) {
            bean.setStatus(STATUS_FAILED);
        }
        DownLoadUtil.instance.onUpdate(bean);
    }
}
