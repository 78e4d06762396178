/*
 * Asks for confirmation in a dialog. On confirm it takes one front-camera photo, Base64-encodes
 * the jpeg and sends it to analyzeFace. Only a server success reaches listener.verifySuccess,
 * carrying the target id and call type given to show. Every failure ends in a toast: an empty
 * photo asks for a retry, takeFacePhoto reports a camera that won't open, and a server error shows
 * its message.
 */
package com.netease.nim.rabbit.pop;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Base64;
import android.view.View;

import java.util.function.Consumer;

import com.dalretec.modellib.net.ApiClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;

import app.api.UserApi;
import callback.ResultCallback;
import net.CallSettingResult;
import utils.ToastUtil;

/**
 * Face check before a call: takes a photo with the front camera and has the server compare it
 * with the user's verified face. Only a match places the call.
 */
public class PopCallFaceView {
    /**
     * Used to build the dialog and handed back to verifySuccess.
     */
    private final Context context;

    /**
     * Called only after the server accepts the face. The implementer places the call.
     */
    public interface CallListener {
        void verifySuccess(Context context, String targetId, AVChatType type);
    }

    public PopCallFaceView(Context context) {
        this.context = context;
    }

    /** The dialog sits on the context's window, so the anchor need not be attached. */
    public void show(View anchor, String targetId, AVChatType type, CallListener listener) {
        // The negative button has no listener, so cancelling just closes the dialog and nothing is
        // captured.
        new AlertDialog.Builder(context)
                .setTitle("人脸验证")
                .setMessage("为保障通话安全，通话前请先完成人脸验证")
                .setPositiveButton("开始验证", (dialog, which) -> capture(targetId, type, listener))
                .setNegativeButton("取消", null)
                .show();
    }

    private void capture(String targetId, AVChatType type, CallListener listener) {
        takeFacePhoto(data -> {
            // There are three outcomes. An empty array means the camera worked but gave no
            // picture. Null means the camera failed, and takeFacePhoto has already told the user,
            // so nothing more is shown. Anything else is sent for verification.
            if (data != null && data.length == 0) {
                ToastUtil.show("拍照失败，请重试");
            } else if (data != null) {
                // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                verify(Base64.encodeToString(data, Base64.NO_WRAP), targetId, type, listener);
            }
        });
    }

    /**
     * Takes one photo with the front camera and hands on its jpeg (empty when nothing was taken);
     * a camera that can't open is told to the user and hands on null.
     */
    public static void takeFacePhoto(Consumer<byte[]> onPhoto) {
        // Declared outside the try so the catch can release a camera that opened but then failed.
        Camera camera = null;
        try {
            camera = Camera.open(frontCameraId());
            // An off-screen SurfaceTexture gives the preview somewhere to go without a visible
            // view. Android's Camera needs a running preview before takePicture.
            camera.setPreviewTexture(new SurfaceTexture(0));
            camera.startPreview();
            // The third callback is the jpeg one. It runs later, after this method has returned.
            camera.takePicture(null, null, (data, taken) -> {
                // Releases the camera before handing on the data, so the camera is freed even if
                // the consumer throws.
                taken.release();
                onPhoto.accept(data == null ? new byte[0] : data);
            });
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            ToastUtil.show("无法打开摄像头，请检查相机权限");
            onPhoto.accept(null);
        }
    }

    private void verify(String image, String targetId, AVChatType type, CallListener listener) {
        ApiClient.single(ApiClient.get(UserApi.class).analyzeFace(image)).subscribe(new ResultCallback<CallSettingResult>() {
            @Override
            public void onSuccess(CallSettingResult result) {
                listener.verifySuccess(context, targetId, type);
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Returns the first camera facing the front. With none, it falls back to camera 0, which on a
     * back-only device is the back camera.
     */
    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }
}
