/*
 * Base class for the screen presenters. Every call goes through request, which subscribes, runs
 * either callback only while a view is attached, and turns errors into text with ErrorParser. It
 * also keeps each subscription so that detachView can cancel them all together.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ErrorParser;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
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
    /**
     * The latest page request, kept separately so the next requestPage can cancel it.
     */
    private Disposable pageLoading;

    public BasePresenter() {
    }

    public BasePresenter(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        // The view is cleared before the requests are cancelled, so an answer that arrives during
        // the cancel is dropped by the view check.
        view = null;
        disposables.clear();
    }

    /** Answers the request's disposable, which cancels it. */
    public <T> Disposable request(Observable<T> call, Consumer<T> onResult, Consumer<String> onError) {
        Disposable request = call.subscribe(result -> {
            // When the view is gone, the result or error is dropped silently and neither callback
            // runs.
            if (view != null) {
                onResult.accept(result);
            }
        }, e -> {
            if (view != null) {
                onError.accept(ErrorParser.parse(e));
            }
        });
        // Added to the composite so that detachView's clear cancels it.
        disposables.add(request);
        return request;
    }

    /**
     * A request for a page of a list: it cancels the page request still loading, whose late answer
     * would replace or extend the newer list.
     */
    public <T> void requestPage(Observable<T> call, Consumer<T> onResult, Consumer<String> onError) {
        if (pageLoading != null) {
            pageLoading.dispose();
        }
        pageLoading = request(call, onResult, onError);
    }

    /** A multipart file part, or null when there is no file at path. */
    public static MultipartBody.Part filePart(String name, String path) {
        // A null path or a directory gives null, so callers must check for null. A real file is
        // sent under its own name as application/octet-stream.
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            return null;
        }
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }
}
