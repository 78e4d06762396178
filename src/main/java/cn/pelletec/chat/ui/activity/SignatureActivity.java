/*
 * Signature editor: initDo fills the field from the held current user, the save text in the title
 * bar calls saveSignature, and success runs a second request before onSaved closes the screen. The
 * loading dialog created in initDo stays up across both requests and is dismissed only by onSaved
 * or by an update failure.
 */
package cn.pelletec.chat.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.pelletec.chat.R;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.ApiClient;
import com.pingan.baselibs.base.BaseActivity;

import api.UserManager;
import app.api.UserApi;
import callback.ResultCallback;
import dialog.LoadingDialog;
import utils.ToastUtil;

/**
 * Edits the own signature (signtext) through the profile update; only the signature is sent. On
 * success the own profile is read again, so EditMainActivity shows the new text, and the screen
 * closes.
 */
public class SignatureActivity extends BaseActivity {
    @BindView(R.id.et_signature)
    public EditText etSignature;

    /**
     * Created in initDo; saveSignature depends on it existing.
     */
    public LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_signature;
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.signature_title);
        setTitleRightText(getString(R.string.save), com.netease.nim.uikit.R.color.pink);
    }

    @Override
    public void initDo() {
        loadingDialog = new LoadingDialog(this);
        UserInfo user = UserManager.getCurrentUser();
        // With no held user or no signature, the field starts empty.
        if (user != null && user.realmGet$signtext() != null) {
            etSignature.setText(user.realmGet$signtext());
            // Cursor at the end, so typing continues the existing text.
            etSignature.setSelection(etSignature.getText().length());
        }
    }

    public final void saveSignature() {
        // Trimmed: "  hi " is sent as "hi"; an empty field sends an empty signature, which is not
        // blocked here.
        String signature = etSignature.getText().toString().trim();
        loadingDialog.show();
        ApiClient.call(ApiClient.get(UserApi.class).updateProfile(null, null, null, signature, null, null, null))
                .subscribe(new ResultCallback<UserUpdateResp>() {
                    @Override
                    public void onSuccess(UserUpdateResp data) {
                        refreshOwnProfile();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the screen stays open with the edited text.
                        loadingDialog.dismiss();
                        ToastUtil.show(message);
                    }
                });
    }

    /**
     * Keeps the fresh profile as the current user, then closes whatever the outcome of the read.
     */
    public final void refreshOwnProfile() {
        LoginInfo login = UserManager.getLoginInfo();
        // No user id means no read; the save already succeeded, so the screen still closes.
        if (login == null || login.realmGet$userid() == null) {
            onSaved();
            return;
        }
        UserManager.requestUserInfo(login.realmGet$userid()).subscribe(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo user) {
                onSaved();
            }

            @Override
            public void onError(String message) {
                // A failed read still closes the screen, because the signature itself was saved.
                onSaved();
            }
        });
    }

    public final void onSaved() {
        // The only dismissal on the success path, reached whether or not the read succeeded.
        loadingDialog.dismiss();
        ToastUtil.show(R.string.update_success);
        finish();
    }

    @Override
    public void onClick(View v) {
        // super runs first so the base class still sees every click; only the right-hand title
        // text saves.
        super.onClick(v);
        if (v.getId() == R.id.tv_title_right) {
            saveSignature();
        }
    }
}
