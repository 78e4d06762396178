package transition;

/**
 * An animation applied when a loaded resource is shown.
 */
public interface Transition<R> {
}
