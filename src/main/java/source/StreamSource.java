package source;

/**
 * A source of list pages (see rx.DynamicObservable).
 */
public interface StreamSource<T> extends io.reactivex.ObservableSource<T> {
}
