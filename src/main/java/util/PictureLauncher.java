/*
 * Starts PictureSelector for images, either as a gallery with optional square cropping or as a
 * preview of given media. It always uses ENGINE, so thumbnails and previews load through
 * ImageLoader, and gallery results reach the calling activity under REQUEST_CODE. When cropping is
 * asked for, the selector calls SquareCropEngine, which crops in place with no crop screen and
 * hands the outcome back to the selector's fragment as an activity result.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * Opens PictureSelector's gallery (result: onActivityResult with request code 1,
 * PictureSelector.obtainSelectorList) and its preview.
 */
public class PictureLauncher {
    /**
     * The calling activity matches this code in onActivityResult to tell the selector's result
     * apart from others.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * crop: one image, cut to a centred square (LocalMedia.getCutPath()).
     */
    public static void openGallery(Activity activity, boolean crop) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ENGINE);
        if (crop) {
            // Cropping forces single selection so that one image comes back with its cut path;
            // without crop, the selector's own selection mode stays.
            model.setSelectionMode(SelectModeConfig.SINGLE).setCropEngine(new SquareCropEngine());
        }
        model.forResult(REQUEST_CODE);
    }

    public static void openAlbum(Activity activity, boolean crop) {
        openGallery(activity, crop);
    }

    public static void openGallery(Activity activity, int maxCount, boolean displayCamera, List<LocalMedia> selected) {
        PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(ENGINE)
                .setMaxSelectNum(maxCount)
                .isDisplayCamera(displayCamera);
        // Passing an earlier result back marks those items as already chosen; null starts with
        // none chosen.
        if (selected != null) {
            model.setSelectedData(selected);
        }
        model.forResult(REQUEST_CODE);
    }

    public static void openPreview(Activity activity, int position, ArrayList<LocalMedia> medias, boolean showDelete) {
        PictureSelector.create(activity).openPreview().setImageEngine(ENGINE)
                .startActivityPreview(position, showDelete, medias);
    }

    public static void previewPictures(Activity activity, int position, ArrayList<LocalMedia> medias, boolean showDelete) {
        openPreview(activity, position, medias, showDelete);
    }

    /**
     * Every load goes to ImageLoader with the URL alone: the context and the size bounds are
     * ignored, and pausing and resuming do nothing.
     */
    public static final ImageEngine ENGINE = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            ImageLoader.loadImage(url, imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            ImageLoader.loadImage(url, imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            ImageLoader.loadImage(url, imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            ImageLoader.loadImage(url, imageView);
        }

        @Override
        public void pauseRequests(Context context) {
        }

        @Override
        public void resumeRequests(Context context) {
        }
    };

    /**
     * Cuts the largest centred square out of the picked image into the output the selector gives,
     * and answers the selector as a crop screen would.
     */
    public static class SquareCropEngine implements CropFileEngine {
        @Override
        public void onStartCrop(Fragment fragment, Uri source, Uri destination, ArrayList<String> dataSource, int requestCode) {
            Context context = fragment.requireContext();
            Intent result = new Intent();
            int resultCode = Activity.RESULT_OK;
            try {
                Bitmap bitmap;
                try (InputStream in = context.getContentResolver().openInputStream(source)) {
                    // A stream that isn't an image decodes to null, and the NullPointerException
                    // from getWidth then ends up in the catch below as a crop error.
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // The square's side is the shorter edge and the offsets centre it: a 1200x800
                // image gives size 800, x offset 200 and y offset 0.
                int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                        (bitmap.getHeight() - size) / 2, size, size);
                try (OutputStream out = context.getContentResolver().openOutputStream(destination)) {
                    square.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // On success, the destination and the square's size go into the result extras for
                // the selector.
                result.putExtra("output", destination);
                result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size);
                result.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size);
            } catch (Exception e) {
                // Any failure (an unreadable source, a null bitmap or a failed write) answers with
                // the crop-error code and the exception instead of throwing.
                resultCode = Crop.RESULT_CROP_ERROR;
                result.putExtra(Crop.EXTRA_ERROR, e);
            }
            // Delivering through the fragment's onActivityResult with the request code it passed
            // in lets the selector finish as it would after a crop screen. This happens exactly
            // once on either path.
            fragment.onActivityResult(requestCode, resultCode, result);
        }
    }
}
