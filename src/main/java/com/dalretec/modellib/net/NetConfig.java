/*
 * Mutable static host setting; intercept reads it on every request, so reassigning it takes effect
 * from the next call.
 */
package com.dalretec.modellib.net;

/**
 * Where the app's API hosts point: requests for api.example and app-server.example go to the
 * scheme, host and port of domainUrl.
 */
public class NetConfig {
    public static String domainUrl = "https://api.example";
}
