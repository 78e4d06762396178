/*
 * Provides one shared instance for any resource type; the unchecked cast holds because the class
 * keeps no R-typed state.
 */
package transition;

/**
 * The transition that shows the resource at once; one shared instance.
 */
public class NoTransition<R> implements Transition<R> {

    private static final NoTransition<?> INSTANCE = new NoTransition<>();

    @SuppressWarnings("unchecked")
    public static <R> Transition<R> getInstance() {
        return (Transition<R>) INSTANCE;
    }
}
