package callback;

import com.dalretec.modellib.net.ErrorParser;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * Receives the one result of a request, as an Observer or a SingleObserver; a failure arrives as
 * the text to show.
 */
public abstract class ResultCallback<T> implements Observer<T>, SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ErrorParser.parse(e));
    }

    public abstract void onError(String message);

    @Override
    public void onComplete() {
    }
}
