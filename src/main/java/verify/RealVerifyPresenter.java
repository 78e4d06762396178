/*
 * Runs face verification as a chain: fetch a signature, take a photo through PopCallFaceView,
 * upload it, then ask the server to verify the uploaded URL. Success, a refusal from either call
 * and a null photo each end in finish, which closes the dialog and reports to the view.
 */
package verify;

import com.dalretec.modellib.net.ApiClient;
import com.netease.nim.rabbit.pop.PopCallFaceView;

import app.api.NearbyApi;
import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.mvp.presenter.BasePresenter;
import dialog.LoadingDialog;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import utils.ToastUtil;

/**
 * Face verification: once the server has signed the session, a front-camera photo is uploaded and
 * the server compares it with the user's avatar; a match verifies the user.
 */
public class RealVerifyPresenter extends BasePresenter<RealVerifyAct> {
    /**
     * Optional; when set, it is shown for the whole chain and dismissed in finish.
     */
    public LoadingDialog loadingDialog;

    /**
     * attachView runs here, before any call, because finish reports through the attached view.
     */
    public static RealVerifyPresenter create(RealVerifyAct act) {
        RealVerifyPresenter presenter = new RealVerifyPresenter();
        presenter.attachView(act);
        return presenter;
    }

    public void setLoadingDialog(LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    public void startFaceVerify() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // The signature answer is not read; its success only opens the camera, whose photo goes to
        // compareFace.
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getFaceSignInfo()),
                sign -> PopCallFaceView.takeFacePhoto(this::compareFace), msg -> finish(false, msg));
    }

    /** photo: the camera's jpeg, or null when the camera could not open (already told). */
    private void compareFace(byte[] photo) {
        if (photo == null) {
            finish(false, null);
            return;
        }
        NearbyApi api = ApiClient.get(NearbyApi.class);
        // Sent as form field file named face.jpg, beside a text part carrying face.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "face.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), photo));
        // flatMap keeps the order: verification needs the url from the upload answer, and a
        // failure in either step reaches the same error handler.
        request(ApiClient.call(api.updateFaceImage(file, RequestBody.create(MediaType.parse("text/plain"), "face")))
                        .flatMap(image -> ApiClient.call(api.verifyLoginFace(image.get("url")))),
                match -> finish(true, null), msg -> finish(false, msg));
    }

    private void finish(boolean verified, String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (msg != null) {
            ToastUtil.show(msg);
        }
        view.showVerifyResult(verified);
    }
}
