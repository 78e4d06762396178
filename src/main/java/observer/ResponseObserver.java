package observer;

import disposable.SubscriptionHandle;

/**
 * Receives the one result of an ApiCall passed to enqueue.
 */
public interface ResponseObserver<T> {

    void onSubscribe(SubscriptionHandle handle);

    void onSuccess(T data);

    void onError(Throwable e);
}
