/*
 * Runs the real-person verification screen in two stages: uploading an avatar, then face
 * verification. initView binds the shared views, the loading dialog and the presenter, so it must
 * run before initDo, which fills the container and depends on both. Tapping upload asks for
 * permissions and opens the album; onActivityResult passes each cropped path to uploadAvatar,
 * which updates the server profile and then calls showAvatar. From there the action button moves
 * to showVerifiedState, whose button asks the presenter to start face verification, and
 * showVerifyResult shows either success or a retry.
 */
package cn.pelletec.chat.module.face;

import verify.RealVerifyPresenter;

import image.ImageLoader;

import io.reactivex.Observable;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelletec.chat.R;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

import java.util.List;

import callback.ResultCallback;

import util.ClickUtils;
import utils.PermissionHelper;
import util.PictureLauncher;
import utils.ToastUtil;

import api.UserManager;

import screen.ScreenUtils;

import dialog.LoadingDialog;

/**
 * 实人验证
 */
public class RealVerifyAct extends BaseActivity {

    public RealVerifyPresenter presenter;
    public LinearLayout container;
    public UserInfo userInfo;
    public RelativeLayout tabContainer;
    public View contentView;
    /**
     * actionButton and contentView are reassigned each time a layout is inflated into container,
     * so they always point at the confirm_tv and root of the layout currently shown.
     */
    public TextView actionButton, titleText, subtitleText;
    public ImageView avatarView;
    public View formView, resultView;
    public LoadingDialog loadingDialog;
    /**
     * Guards the action buttons: while true, their clicks return at once. Set after permissions
     * are granted or when a retry starts, and reset in showVerifyResult.
     */
    public boolean permissionGranted = false;

    @Override
    public int getContentViewId() {
        return R.layout.act_update_info;
    }

    /**
     * The image is loaded with a corner radius of 10. This also closes the loading dialog that
     * uploadAvatar opened, so loadingDialog must already exist, even when initDo calls this for an
     * avatar saved earlier.
     */
    public void showAvatar(String url, boolean uploaded) {
        ImageLoader.loadRoundedImage(url, avatarView, 10);
        loadingDialog.dismiss();

        // Selecting the button marks it active. Its click asks for permissions, and only a granted
        // request moves the screen on to showVerifiedState.
        actionButton.setSelected(true);
        actionButton.setOnClickListener(view -> {
            if (permissionGranted) {
                return;
            }
            PermissionHelper.request((Activity) getMContext(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestFail(String error) {
                    ToastUtil.show(String.format("请同意%s，才可以使用人脸认证功能", error));
                }

                @Override
                public void onRequestSuccess() {
                    permissionGranted = true;
                    showVerifiedState();
                }
            }, PermissionHelper.getPermissions());

        });
    }


    /**
     * Moves the highlight from the first tab to the second, swaps the form view for the result
     * view, and replaces the container content with the result layout.
     */
    public void showVerifiedState() {
        tabContainer.getChildAt(0).setSelected(false);
        tabContainer.getChildAt(1).setSelected(true);

        formView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);

        container.removeAllViews();
        titleText.setText(getString(R.string.already_verify));
        subtitleText.setText(getString(R.string.check_avatar));
        contentView = getLayoutInflater().inflate(R.layout.item_real_verify_result, container, false);
        TextView contentTv = contentView.findViewById(com.netease.nim.uikit.R.id.content_tv);
        contentTv.setText(Html.fromHtml(getString(R.string.real_verfify_desc)));
        container.addView(contentView);
        // Rebinds actionButton to the new layout's confirm button. Without this, the field would
        // still point at the removed form's button.
        actionButton = contentView.findViewById(R.id.confirm_tv);
        actionButton.setSelected(true);
        actionButton.setOnClickListener(view -> {
            presenter.startFaceVerify();
        });
    }

    /**
     * The dialog opens first and is closed on every exit path: in the null branch, in onError, and
     * through showAvatar on success.
     */
    public final void uploadAvatar(final String path) {
        loadingDialog.show();
        // 上传头像
        Observable<String> observable = UserManager.uploadAvatar(path);

        // A null Observable from UserManager.uploadAvatar counts as a failed upload, so nothing is
        // subscribed.
        if (observable == null) {
            ToastUtil.showRes(R.string.set_user_info_failed);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        // zip emits only after updateAvatar(url) has emitted. The BiFunction drops the update
        // response and passes the URL on, so onSuccess runs only once the server profile update
        // has finished.
        observable.flatMap(url -> {
                    return Observable.zip(
                            //先上传到服务端
                            UserManager.updateAvatar(url),
                            Observable.just(url),
                            new io.reactivex.functions.BiFunction<UserUpdateResp, String, String>() {
                                @Override
                                public String apply(UserUpdateResp userUpdateResp, String s) throws Exception {
                                    return s;
                                }
                            });
                }
        ).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtil.showRes(R.string.set_user_info_success);
                // Shows the local file path rather than the returned URL, so the picture appears
                // without downloading it again.
                showAvatar(path, true);
            }

            @Override
            public void onError(String error) {
                ToastUtil.showRes(R.string.set_user_info_failed);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void initDo() {
        container.removeAllViews();
        userInfo = UserManager.getUserInfo();
        tabContainer = findViewById(R.id.mine_tab);
        tabContainer.getChildAt(0).setSelected(true);
        // The resizing is posted so it runs once the tab view is attached and has layout params.
        // Each tab takes 0.52 of the screen width, truncated: 1080 px gives 561.6, so 561.
        tabContainer.getChildAt(0).post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = tabContainer.getChildAt(0).getLayoutParams();
                params.width = (int) (ScreenUtils.getScreenWidth(RealVerifyAct.this) * 0.52);
                tabContainer.getChildAt(0).setLayoutParams(params);
            }
        });
        tabContainer.getChildAt(1).post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = tabContainer.getChildAt(1).getLayoutParams();
                params.width = (int) (ScreenUtils.getScreenWidth(RealVerifyAct.this) * 0.52);
                tabContainer.getChildAt(1).setLayoutParams(params);
            }
        });
        contentView = getLayoutInflater().inflate(R.layout.item_real_verify, container, false);
        actionButton = contentView.findViewById(R.id.confirm_tv);
        actionButton.setSelected(false);
        avatarView = contentView.findViewById(R.id.iv_img);
        contentView.findViewById(R.id.upload_tv).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Goes through onDialogResult with code 1, the same code that onActivityResult accepts
            // for picked images.
            onDialogResult(1, null);
        });
        // Shows the upload stage as done only when is_upload_avatar is exactly "1" and an avatar
        // URL is present.
        if ("1".equals(userInfo.realmGet$is_upload_avatar()) && userInfo.realmGet$avatar() != null) {
            showAvatar(userInfo.realmGet$avatar(), false);
        }

        container.addView(contentView);
    }

    @Override
    public void initView() {
        setBack();
        getTitleBar().rightTextView.setText("");
        setTitle(R.string.real_verify);
        loadingDialog = new LoadingDialog(this);
        // The presenter receives the same loadingDialog instance this activity shows and
        // dismisses.
        presenter = RealVerifyPresenter.create(this);
        container = findViewById(R.id.container_ll);
        presenter.setLoadingDialog(loadingDialog);

        formView = findViewById(R.id.form_dv);
        resultView = findViewById(R.id.result_dv);
        titleText = findViewById(R.id.tip_title);
        subtitleText = findViewById(R.id.tip_subtitle);
    }

    /**
     * On success, is_real_verifty is set to 1 and the user info is saved. On failure, a layout
     * with a retry button is shown.
     */
    public void showVerifyResult(boolean success) {
        permissionGranted = false;
        container.removeAllViews();
        if (success) {
            contentView = getLayoutInflater().inflate(R.layout.item_real_verify_success, container, false);
            userInfo.realmSet$is_real_verifty(1);
            UserManager.saveUserInfo(userInfo);
        } else {
            contentView = getLayoutInflater().inflate(R.layout.item_real_verify_fail, container, false);
            actionButton = contentView.findViewById(R.id.confirm_tv);
            actionButton.setSelected(true);
            actionButton.setOnClickListener(view -> {
                if (permissionGranted) {
                    return;
                }
                // The flag is set before verification starts, so repeated taps are ignored until
                // the next showVerifyResult clears it.
                permissionGranted = true;
                presenter.startFaceVerify();
            });
        }

        container.addView(contentView);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with data for request code 1 are handled. Each selected item starts its
        // own upload of its cropped path, so several items mean several uploads.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
                if (list == null) {
                    return;
                }
                for (LocalMedia media : list) {
                    uploadAvatar(media.getCutPath());
                    Log.e("media", media.getCutPath());
                }
            }
        }
    }

    /**
     * Only code 1 is handled. The album opens only after permissions are granted; if they are
     * refused, a toast names the permission that was denied.
     */
    public void onDialogResult(int requestCode, Intent data) {
        if (requestCode == 1) {
            PermissionHelper.request(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestFail(String error) {
                    ToastUtil.show(String.format("请同意%s，才可以使用上传头像功能", error));
                }

                @Override
                public void onRequestSuccess() {
                    PictureLauncher.openAlbum(RealVerifyAct.this, true);
                }
            }, PermissionHelper.getPermissions());
        }
    }
}
