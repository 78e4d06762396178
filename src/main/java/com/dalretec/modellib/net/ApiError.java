/*
 * Unchecked exception carrying an envelope code; because it is unchecked it can be thrown from
 * inside RxJava map and reach onError.
 */
package com.dalretec.modellib.net;

/**
 * A response whose envelope code is not 0; the message is the server's text.
 */
public class ApiError extends RuntimeException {
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns exactly getMessage, which may be null when the envelope had no message.
     */
    public String getErrorMessage() {
        return getMessage();
    }
}
