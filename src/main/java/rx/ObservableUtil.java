package rx;

import io.reactivex.Observable;

public class ObservableUtil {

    /**
     * A stream that completes without emitting, so the chain ends there.
     */
    public static <T> Observable<T> empty() {
        return Observable.empty();
    }
}
