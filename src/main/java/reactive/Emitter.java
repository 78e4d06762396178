/*
 * Wraps an ObservableEmitter so that a source emits either exactly one value followed by
 * completion, or one error.
 */
package reactive;

import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Cancellable;

/**
 * Single-value side of an ObservableEmitter: onSuccess emits the value and completes.
 */
public class Emitter<T> {

    private final ObservableEmitter<T> emitter;

    public Emitter(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void onSuccess(T value) {
        emitter.onNext(value);
        emitter.onComplete();
    }

    public void onError(Throwable error) {
        // tryOnError drops the error instead of sending it to RxJava's global handler when the
        // stream is already disposed or finished.
        emitter.tryOnError(error);
    }

    public void setCancellable(Cancellable cancellable) {
        emitter.setCancellable(cancellable);
    }
}
