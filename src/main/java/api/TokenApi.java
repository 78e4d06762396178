/*
 * Binds a uid at forUser. Each request call builds a new ApiCall to VideoApi.getCdrToken for that
 * uid, which is sent only when subscribed, so one TokenApi can ask repeatedly.
 */
package api;

import com.dalretec.modellib.net.ApiClient;

import java.util.Map;

import app.api.VideoApi;
import async.ApiCall;

/**
 * A user's call token; the answer's "token" entry.
 */
public class TokenApi {
    private final String uid;

    private TokenApi(String uid) {
        this.uid = uid;
    }

    public static TokenApi forUser(String uid) {
        return new TokenApi(uid);
    }

    public ApiCall<Map> request() {
        return ApiClient.call(ApiClient.get(VideoApi.class).getCdrToken(uid));
    }
}
