/*
 * Lets Observable.create sources be written against Emitter. The ObservableEmitter overload is a
 * default method that wraps the emitter, so implementers supply only the Emitter one.
 */
package reactive;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Source for Observable.create that emits through a single-value Emitter.
 */
public interface OnSubscribe<T> extends ObservableOnSubscribe<T> {

    void subscribe(Emitter<T> emitter) throws Exception;

    @Override
    default void subscribe(ObservableEmitter<T> emitter) throws Exception {
        subscribe(new Emitter<>(emitter));
    }
}
