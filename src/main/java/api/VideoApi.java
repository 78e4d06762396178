/*
 * Wraps a local file as the form part "video" with type video/mp4 and posts it through
 * app.api.VideoApi.verifyVideo. That interface is named in full because this class shares its
 * simple name.
 */
package api;

import com.dalretec.modellib.net.ApiClient;

import java.io.File;

import async.ApiCall;
import net.CallSettingResult;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the user's verification video.
 */
public class VideoApi {

    public static ApiCall<CallSettingResult> upload(File file) {
        MultipartBody.Part video = MultipartBody.Part.createFormData("video", file.getName(),
                RequestBody.create(MediaType.parse("video/mp4"), file));
        return ApiClient.call(ApiClient.get(app.api.VideoApi.class).verifyVideo(video));
    }
}
