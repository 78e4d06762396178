package disposable;

/**
 * Handle of a running request, handed to onSubscribe; dispose() cancels it.
 */
public interface SubscriptionHandle extends io.reactivex.disposables.Disposable {
}
