// Stand-in for the NetEase NIM SDK's call result: the in-process IM answers at once, the callback gets it when set.
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {

    public static final int CODE_SUCCESS = 200;

    private final T result;
    private final int code;
    protected boolean done;

    public InvocationFuture(T result, int code) {
        this.result = result;
        this.code = code;
    }

    /**
     * The answer comes before setCallback returns and onException is never called, while the real
     * SDK answers later.
     */
    public void setCallback(RequestCallback<T> callback) {
        if (done || callback == null) {
            return;
        }
        done = true;
        if (code == CODE_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
