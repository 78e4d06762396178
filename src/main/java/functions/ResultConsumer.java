package functions;

/**
 * Receives a value; passed to doOnNext and subscribe.
 */
public interface ResultConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
