package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ErrorParser;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Holds the view while it is attached. Results and error texts of request() reach the view only
 * while it is attached; detachView() cancels the requests still running.
 */
public class BasePresenter<V> {
    public V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        disposables.clear();
    }

    public <T> void request(Observable<T> call, Consumer<T> onResult, Consumer<String> onError) {
        disposables.add(call.subscribe(result -> {
            if (view != null) {
                onResult.accept(result);
            }
        }, e -> {
            if (view != null) {
                onError.accept(ErrorParser.parse(e));
            }
        }));
    }

    /** A multipart file part, or null when there is no file at path. */
    public static MultipartBody.Part filePart(String name, String path) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }
}
