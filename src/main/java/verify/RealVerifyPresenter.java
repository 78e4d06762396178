package verify;

import com.dalretec.modellib.net.ApiClient;

import app.api.NearbyApi;
import cn.pelletec.chat.module.face.RealVerifyAct;
import cn.pelletec.chat.mvp.presenter.BasePresenter;
import dialog.LoadingDialog;
import utils.ToastUtil;

/**
 * Face verification: the server signs the session for the face SDK, whose liveness check decides.
 * No face SDK is in this build, so a signed session still ends as not verified.
 */
public class RealVerifyPresenter extends BasePresenter<RealVerifyAct> {
    public LoadingDialog loadingDialog;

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
        request(ApiClient.call(ApiClient.get(NearbyApi.class).getFaceSignInfo()), sign -> finish(null), this::finish);
    }

    private void finish(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (msg != null) {
            ToastUtil.show(msg);
        }
        view.showVerifyResult(false);
    }
}
