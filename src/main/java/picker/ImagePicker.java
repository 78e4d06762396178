/*
 * Launches PictureSelector for the camera or for a single-choice gallery under its own request
 * codes, and adds a square crop engine only when crop is set. The host activity must forward
 * onActivityResult. Results for other codes, cancelled picks and empty selections are ignored. The
 * first selected file's path goes to UserManager.uploadImage, and the resulting URL reaches the
 * callback if one is set when the upload finishes.
 */
package picker;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import api.UserManager;
import io.reactivex.Observable;
import util.PictureLauncher;
import utils.ToastUtil;

/**
 * Takes or picks one image (cut to a square when crop is set), uploads it and hands the uploaded
 * URL to the callback. The activity passes its onActivityResult on.
 */
public class ImagePicker {
    /**
     * These request codes tell the picker's results apart from the host's other results, so they
     * must stay unique within that activity.
     */
    private static final int REQUEST_CAMERA = 0x1C01;
    private static final int REQUEST_ALBUM = 0x1C02;

    public final Activity activity;
    public final boolean crop;
    public Callback callback;

    public interface Callback {
        void onImageResult(String url);
    }

    public ImagePicker(Activity activity, boolean crop) {
        this.activity = activity;
        this.crop = crop;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void openCamera() {
        PictureSelector.create(activity).openCamera(SelectMimeType.ofImage())
                .setCropEngine(crop ? new PictureLauncher.SquareCropEngine() : null)
                .forResultActivity(REQUEST_CAMERA);
    }

    public void openAlbum() {
        PictureSelector.create(activity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(PictureLauncher.ENGINE)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setCropEngine(crop ? new PictureLauncher.SquareCropEngine() : null)
                .forResult(REQUEST_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns early for other request codes, for any result other than RESULT_OK, and when
        // there is no data, so the activity can pass every result through.
        if ((requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)
                || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> medias = PictureSelector.obtainSelectorList(data);
        if (medias == null || medias.isEmpty() || TextUtils.isEmpty(medias.get(0).getAvailablePath())) {
            return;
        }
        // Only the first media item is used; this matches the album's single-selection mode and
        // the camera's single shot.
        Observable<String> upload = UserManager.uploadImage(medias.get(0).getAvailablePath());
        // A null observable means no upload started; it shows the same failure toast as an upload
        // error.
        if (upload == null) {
            ToastUtil.show("图片上传失败");
            return;
        }
        // Subscribes without a scheduler and without keeping the Disposable, so the callback runs
        // on whichever thread the upload emits on and the upload cannot be cancelled from here.
        upload.subscribe(url -> {
            if (callback != null) {
                callback.onImageResult(url);
            }
        }, error -> ToastUtil.show("图片上传失败"));
    }
}
