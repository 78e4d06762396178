/*
 * Every method has an empty default, so each screen overrides only the results it handles and
 * ignores the rest. Delete, load, request and upload failures each get their own callback, so a
 * screen can treat them apart.
 */
package view;

import com.dalretec.modellib.data.model.MPhotoList;

/**
 * Album callbacks of DeletePhotoPresenter: the delete screen takes the delete results, the manage
 * screen the upload and save results.
 */
public interface DeletePhotoView {
    default void onDeleteSuccess(MPhotoList result) {
    }

    default void onDeleteError(String msg) {
    }

    default void onLoadError(String msg) {
    }

    default void onRequestError(String msg) {
    }

    default void onPhotoUploaded(String src) {
    }

    default void onAlbumSaved(MPhotoList result) {
    }

    default void onUploadError(String msg) {
    }

    default void onUploadFailed(String msg) {
    }
}
