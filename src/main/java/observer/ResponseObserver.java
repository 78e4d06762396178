/*
 * Callbacks for one request: first the subscription handle, then either the data or the error.
 */
package observer;

import io.reactivex.disposables.Disposable;

/**
 * Receives the one result of an ApiCall passed to enqueue.
 */
public interface ResponseObserver<T> {

    void onSubscribe(Disposable d);

    void onSuccess(T data);

    void onError(Throwable e);
}
