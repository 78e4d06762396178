/*
 * Drives the post editor. uploadFile sends one picture at a time and returns its id through
 * onUploadResult. uploadVideo chains the cover upload and the video upload and returns the video
 * URL and cover id through onPublishReady. publishDynamic sends the text with the collected ids or
 * URL. Failures go to onImageError for pictures and to onUploadFailed for the rest.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import app.api.UserApi;
import contract.PostDynamicView;
import okhttp3.MultipartBody;

/**
 * Publishes a post: the pictures are uploaded one by one and published by their upload ids; a
 * video goes up with its cover picture and is published by its URL.
 */
public class PostDynamicPresenter extends BasePresenter<PostDynamicView> {

    public PostDynamicPresenter(PostDynamicView view) {
        super(view);
    }

    public void publishDynamic(String content, String ids, String uploadGuid) {
        // The last argument is always 0 here.
        request(ApiClient.call(ApiClient.get(NearbyApi.class).addBlog(content, ids, uploadGuid, 0)),
                r -> view.onPublishSuccess(), msg -> view.onUploadFailed(msg));
    }

    /** Uploads a picture; its id comes back as an upload of type 1. */
    public void uploadFile(String path, int pickType) {
        MultipartBody.Part part = filePart("file", path);
        // filePart can give null; the view then gets a fixed text with type 0 and no request is
        // made.
        if (part == null) {
            view.onImageError("文件获取失败，请重新选择文件~", 0);
            return;
        }
        // The id comes from the result map, and 1 marks it as a picture upload.
        request(ApiClient.call(ApiClient.get(NearbyApi.class).uploadBlogImage(part)),
                result -> view.onUploadResult(result.get("id"), 1), msg -> view.onImageError(msg, 0));
    }

    public void uploadVideo(String thumbPath, String videoPath) {
        MultipartBody.Part thumb = filePart("file", thumbPath);
        MultipartBody.Part video = filePart("file", videoPath);
        // Both files must produce parts before anything is sent, so a failed video never leaves a
        // stray cover upload.
        if (thumb == null || video == null) {
            view.onUploadFailed("文件获取失败，请重新选择文件~");
            return;
        }
        // The cover goes first; the video is sent only after the cover succeeds. A failure in
        // either step reaches onUploadFailed. The array is [video url, cover id].
        request(ApiClient.call(ApiClient.get(NearbyApi.class).uploadBlogImage(thumb))
                        .flatMap(cover -> ApiClient.call(ApiClient.get(UserApi.class).uploadImageVideo(video))
                                .map(result -> new String[]{result.get("url"), cover.get("id")})),
                urlAndCover -> view.onPublishReady(urlAndCover[0], urlAndCover[1]), msg -> view.onUploadFailed(msg));
    }
}
