/*
 * Maps a Throwable to a user-facing string. The order of the checks matters: ApiError gives the
 * server's message, IOException means the connection failed, HttpException means an HTTP error
 * status, and anything else gets a generic failure text.
 */
package com.dalretec.modellib.net;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a failed request into the text shown to the user.
 */
public class ErrorParser {

    public static String parse(Throwable e) {
        if (e instanceof ApiError) {
            // May return null when the server sent no message.
            return ((ApiError) e).getErrorMessage();
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof HttpException) {
            return "服务器繁忙，请稍后再试";
        }
        return "请求失败，请稍后再试";
    }

    /**
     * Identical to parse; it only delegates.
     */
    public static String parseMessage(Throwable e) {
        return parse(e);
    }
}
