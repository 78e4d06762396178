/*
 * Keeps one InitConfig flow. requestInitConfig fetches from SysApi.init and stores a successful
 * answer in ConfigManager before callers see it, and getInitConfig answers from that store when it
 * can. The other callback methods each start a fresh fetch. download streams a URL to disk on the
 * I/O thread through a temporary .part file.
 */
package api;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.net.ApiClient;

import java.io.File;
import java.io.IOException;

import app.api.SysApi;
import async.ApiCall;
import callback.ResultCallback;
import config.ConfigManager;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.Okio;

/**
 * The InitConfig from the server (kept by ConfigManager) and file downloads.
 */
public class ConfigRepository {
    private static final ConfigRepository INSTANCE = new ConfigRepository();

    public static ConfigRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Fetches the InitConfig and keeps it (memory and Realm) before delivering it.
     */
    public static ApiCall<InitConfig> requestInitConfig() {
        return ApiClient.call(ApiClient.get(SysApi.class).init().doOnNext(response -> {
            // Only an answer with code 0 is stored. A failed answer still reaches the subscriber
            // but leaves the stored config as it was.
            if (response.code == 0) {
                ConfigManager.getInstance().saveInitConfig(response.data);
            }
        }));
    }

    /**
     * The kept InitConfig when there is one, else a fetched one.
     */
    public void getInitConfig(ResultCallback<InitConfig> callback) {
        InitConfig config = ConfigManager.getInstance().getInitConfig();
        if (config != null) {
            // A stored config is delivered at once on the caller's thread, while the fetch path
            // answers later through the subscription.
            callback.onSuccess(config);
        } else {
            requestInitConfig().subscribe(callback);
        }
    }

    public void requestInitConfig(ResultCallback<InitConfig> callback) {
        requestInitConfig().subscribe(callback);
    }

    public void loadConfig(ResultCallback<InitConfig> callback) {
        requestInitConfig().subscribe(callback);
    }

    public void subscribe(ResultCallback<InitConfig> callback) {
        requestInitConfig().subscribe(callback);
    }

    public void fetchInitConfig(ResultCallback<InitConfig> callback) {
        requestInitConfig().subscribe(callback);
    }

    public void loadInitConfig(ResultCallback<InitConfig> callback) {
        requestInitConfig().subscribe(callback);
    }

    /**
     * Downloads url to path; the file appears at path only once it is fully written, before
     * onComplete.
     */
    public static ApiCall<ResponseBody> download(String url, String path) {
        // doOnNext comes before applySchedulers, so write runs on the I/O thread, and an
        // IOException it throws arrives at the subscriber as onError.
        return new ApiCall<>(ApiClient.get(SysApi.class).fetchUrl(url).toObservable()
                .doOnNext(body -> write(body, new File(path)))).applySchedulers();
    }

    public static ApiCall<ResponseBody> downloadFile(String url, String path) {
        return download(url, path);
    }

    private static void write(ResponseBody body, File file) throws IOException {
        // For the path /data/a.apk the bytes go first to /data/a.apk.part, so a reader of the
        // final path never sees a half-written file.
        File part = new File(file.getPath() + ".part");
        // Both the body and the sink are closed when writing ends, including when it fails.
        try (ResponseBody b = body; BufferedSink sink = Okio.buffer(Okio.sink(part))) {
            sink.writeAll(b.source());
        }
        // If the rename fails, the partial file is removed and the error is raised, so the
        // download fails instead of completing.
        if (!part.renameTo(file)) {
            part.delete();
            throw new IOException("Cannot write " + file);
        }
    }
}
