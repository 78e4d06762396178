// Stand-in for the NetEase NIM SDK's abortable call result.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> extends InvocationFuture<T> {

    public AbortableFuture(T result, int code) {
        super(result, code);
    }

    /**
     * True when the answer had not reached a callback yet; it then never will.
     */
    public boolean abort() {
        if (done) {
            return false;
        }
        done = true;
        return true;
    }
}
