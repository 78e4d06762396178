/*
 * Adapts an RxJava Observer so subclasses override onSafeNext and onError(String) instead. The
 * disposable from onSubscribe is kept so the stream can be cancelled when onSafeNext throws, and
 * every Throwable is turned into a message by ErrorParser before reaching the subclass.
 */
package observer;

import com.dalretec.modellib.net.ErrorParser;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose onSafeNext may throw: the exception cancels the stream and arrives at
 * onError instead, so onComplete does not follow.
 */
public class SafeObserver<T> implements Observer<T> {
    private Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        try {
            onSafeNext(t);
        } catch (Exception e) {
            // The disposable is null if onNext arrives before onSubscribe; then the error is still
            // reported, but nothing is cancelled.
            if (disposable != null) {
                disposable.dispose();
            }
            onError(e);
        }
    }

    public void onSafeNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        // Every error, including one thrown by onSafeNext, reaches subclasses only as the parsed
        // string.
        onError(ErrorParser.parse(e));
    }

    public void onError(String message) {
    }

    @Override
    public void onComplete() {
    }
}
