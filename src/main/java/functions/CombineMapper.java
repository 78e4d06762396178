package functions;

/**
 * Combines two values into one; passed to Observable.zip.
 */
public interface CombineMapper<A, B, R> extends io.reactivex.functions.BiFunction<A, B, R> {
}
