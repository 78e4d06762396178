/*
 * Response envelope mapped by Gson; errorData is transient, so Gson's default serialization
 * neither fills nor writes it.
 */
package net;

import com.google.gson.JsonElement;

/**
 * The server's envelope: code 0 is success and carries data; any other code is an error whose
 * data, if any, stays raw in errorData.
 */
public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;
    public transient JsonElement errorData;
}
