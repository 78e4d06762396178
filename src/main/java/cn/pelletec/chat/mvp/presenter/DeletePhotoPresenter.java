/*
 * Sends album edits and photo uploads for the album screen. deletePhotos and saveAlbum post the
 * same all_album JSON to setAlbumPhotos; they differ only in which view callbacks get the returned
 * list or the error. uploadPhoto hands the uploaded image's URL to onPhotoUploaded.
 */
package cn.pelletec.chat.mvp.presenter;

import com.dalretec.modellib.net.ApiClient;

import api.UserManager;
import app.api.UserApi;
import io.reactivex.Observable;
import view.DeletePhotoView;

/**
 * Album changes: json is the list of {id, url, order, status} sent as all_album (status "2"
 * deletes, "0" adds).
 */
public class DeletePhotoPresenter extends BasePresenter<DeletePhotoView> {

    public void deletePhotos(String json) {
        request(ApiClient.call(ApiClient.get(UserApi.class).setAlbumPhotos(json)),
                list -> view.onDeleteSuccess(list), msg -> view.onDeleteError(msg));
    }

    public void uploadPhoto(String path) {
        Observable<String> upload = UserManager.uploadImage(path);
        // UserManager.uploadImage can return no observable at all; the view then gets a fixed
        // upload-error text and no request is made.
        if (upload == null) {
            view.onUploadError("图片上传失败");
            return;
        }
        request(upload, url -> view.onPhotoUploaded(url), msg -> view.onUploadError(msg));
    }

    public void saveAlbum(String json) {
        request(ApiClient.call(ApiClient.get(UserApi.class).setAlbumPhotos(json)),
                list -> view.onAlbumSaved(list), msg -> view.onUploadFailed(msg));
    }
}
