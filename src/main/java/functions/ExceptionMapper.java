package functions;

/**
 * A mapping step that may throw; passed to RxJava operators such as flatMap.
 */
public interface ExceptionMapper<T, R> extends io.reactivex.functions.Function<T, R> {
}
