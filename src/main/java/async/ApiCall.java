/*
 * An Observable that forwards every subscription to a wrapped source, with helpers for threading
 * and for callback-style observers. applySchedulers returns a new wrapper once and marks it as
 * scheduled, so calling it again adds no further scheduler steps.
 */
package async;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import observer.ResponseObserver;

/**
 * A request as a one-value stream; nothing is sent until it is subscribed. Retrofit returns it for
 * NearbyApi, and the facades hand their results out as it.
 */
public class ApiCall<T> extends Observable<T> {
    private final Observable<T> source;
    private final boolean scheduled;

    public ApiCall(Observable<T> source) {
        this(source, false);
    }

    private ApiCall(Observable<T> source, boolean scheduled) {
        this.source = source;
        this.scheduled = scheduled;
    }

    /**
     * The request runs on the I/O scheduler and its result arrives on the main thread.
     */
    public ApiCall<T> applySchedulers() {
        // Returning the same wrapper keeps exactly one subscribeOn and one observeOn in the chain.
        if (scheduled) {
            return this;
        }
        return new ApiCall<>(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()), true);
    }

    public void enqueue(Observer<? super T> observer) {
        subscribe(observer);
    }

    public void execute(Observer<? super T> observer) {
        subscribe(observer);
    }

    /**
     * Adapts the call for a ResponseObserver: each value goes to onSuccess and errors go to
     * onError, while completion is not passed on.
     */
    public void enqueue(final ResponseObserver<? super T> observer) {
        subscribe(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                observer.onSubscribe(d);
            }

            @Override
            public void onNext(T t) {
                observer.onSuccess(t);
            }

            @Override
            public void onError(Throwable e) {
                observer.onError(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // Each subscriber subscribes to source directly, and the wrapper keeps no result.
        source.subscribe(observer);
    }
}
