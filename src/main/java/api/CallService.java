/*
 * Both methods ask VideoApi to join a call with targetId and return the JoinInfo as an ApiCall,
 * which sends nothing until the caller subscribes.
 */
package api;

import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.net.ApiClient;

import app.api.VideoApi;
import async.ApiCall;

/**
 * Starts a video or voice call with a user.
 */
public class CallService {

    public static ApiCall<JoinInfo> createVideoCall(String targetId) {
        return ApiClient.call(ApiClient.get(VideoApi.class).joinVideo(targetId));
    }

    public static ApiCall<JoinInfo> createAudioCall(String targetId) {
        return ApiClient.call(ApiClient.get(VideoApi.class).joinAudio(targetId));
    }
}
