package rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.functions.Function;

import source.StreamSource;

/**
 * An Observable of list pages whose errors can be replaced by another source with mapError.
 */
public class DynamicObservable<T> extends Observable<T> implements StreamSource<T> {

    private final ObservableSource<T> source;

    public DynamicObservable(ObservableSource<T> source) {
        this.source = source;
    }

    public static <T> DynamicObservable<T> empty() {
        return new DynamicObservable<>(Observable.<T>empty());
    }

    public final DynamicObservable<T> mapError(Function<? super Throwable, ? extends ObservableSource<? extends T>> mapper) {
        return new DynamicObservable<>(onErrorResumeNext(mapper));
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }
}
