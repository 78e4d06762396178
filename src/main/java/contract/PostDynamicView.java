/*
 * Callbacks for posting: each uploaded file, the video ready to publish, the publish result, and
 * upload or image errors.
 */
package contract;

public interface PostDynamicView {
    /** fileType 1: an image of the upload chain. */
    void onUploadResult(String uploadId, int fileType);

    /** A video and its cover are uploaded; the view publishes them. */
    void onPublishReady(String uploadGuid, String ids);

    void onPublishSuccess();

    void onImageError(String msg, int errorCode);

    void onUploadFailed(String msg);

    void onTipMsg(String msg);
}
