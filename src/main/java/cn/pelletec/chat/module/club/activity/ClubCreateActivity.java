/*
 * Lets the user create a club from a name and an optional avatar, then opens the new club. initDo
 * sets up the pieces: a default name built from the current user's nickname, used as both hint and
 * fallback, an image picker whose callback shows the chosen image and records its url, and an
 * action sheet whose listener reaches the camera and album permission methods. Pressing create
 * shows a loading dialog and hands name and url to ClubCreatePresenter. Success opens the club
 * screen for the returned team id and finishes; any message from the presenter is shown and closes
 * the dialog.
 */
package cn.pelletec.chat.module.club.activity;

import image.ImageLoader;

import picker.ImagePicker;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.mvp.presenter.ClubCreatePresenter;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;

import java.util.List;

import mvpview.ClubCreateView;

import sheet.ActionSheet;

import utils.PermissionHelper;
import utils.ToastUtil;

import api.UserManager;

import dialog.LoadingDialog;

import intent.ActivityNavigator;

public class ClubCreateActivity extends BaseActivity implements ClubCreateView, ActionSheet.Listener {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(com.netease.nim.demo.R.id.et_name)
    public EditText et_name;
    @BindView(R.id.btn_create)
    public Button btn_create;


    public ClubCreatePresenter presenter;
    public ImagePicker imagePicker;
    public ActionSheet actionSheet;
    public LoadingDialog loadingDialog;

    /**
     * Fallback club name; stays null when no user info is available.
     */
    public String defaultName;
    /**
     * Url of the picked avatar; null until an image is chosen.
     */
    public String imageUrl;

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_create;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean showTitleBar() {
        return true;
    }

    @Override
    public void initDo() {
        setBack();
        setTitle("创建俱乐部");
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo != null) {
            // The nickname is wrapped as "<nickname>的俱乐部", which reads as the user's club.
            defaultName = String.format("%s的俱乐部", userInfo.realmGet$nickname());
        }
        // The hint is set only when a default name exists, leaving the field's own hint otherwise.
        if (!TextUtils.isEmpty(defaultName)) {
            et_name.setHint(defaultName);
        }
        presenter = new ClubCreatePresenter(this);
        loadingDialog = new LoadingDialog(this);
        imagePicker = new ImagePicker(this, true);
        imagePicker.setCallback(new ImagePicker.Callback() {
            @Override
            public void onImageResult(String url) {
                // An empty result leaves both the shown image and imageUrl as they were.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ImageLoader.loadImage(url, iv_head);
                imageUrl = url;
            }
        });
        actionSheet = new ActionSheet(this);
        actionSheet.setListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the picker first so a captured or chosen image reaches its
        // callback.
        imagePicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The null checks cover destruction before initDo created these objects; the dialog is
        // also nulled so later callbacks skip it.
        if (presenter != null) {
            presenter.detachView();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreateSuccess(String teamId) {
        // Closes the dialog shown when create was pressed before leaving this screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ActivityNavigator.openClubAv(this, teamId);
        finish();
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtil.show(msg);
        // Any presenter message ends the wait, so the dialog is closed here as well as on success.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_head, R.id.btn_create})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                actionSheet.show();
                // The title is set after show on the same sheet instance each time.
                actionSheet.setTitle("请选择照片");
                break;
            case R.id.btn_create:
                // The dialog stays up until onCreateSuccess or onTipMsg dismisses it.
                loadingDialog.show();
                String clubName = et_name.getText().toString();
                // An empty field falls back to defaultName, so the name sent may be null when
                // there was no user info; imageUrl may be null too.
                if (TextUtils.isEmpty(clubName)) {
                    clubName = defaultName;
                }
                presenter.createClub(clubName, imageUrl);
                break;
        }

    }

    @Override
    public void requestCameraPermission() {
        // The camera request asks for the shared permission list plus CAMERA, while the album
        // request below uses the list alone.
        List<String> permissionList = PermissionHelper.getPermissionList();
        permissionList.add(Manifest.permission.CAMERA);
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestFail(String str) {
                // str names the refused permission and is placed into the prompt explaining why it
                // is needed.
                ToastUtil.show(String.format("请同意%s，用于拍摄照片上传头像功能", str));
            }

            @Override
            public void onRequestSuccess() {
                // The camera opens only after every requested permission is granted.
                imagePicker.openCamera();
            }
        }, permissionList);
    }

    @Override
    public void requestAlbumPermission() {
        PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestFail(String str) {
                ToastUtil.show(String.format("请同意%s，用于访问本地相册，上传图片功能", str));
            }

            @Override
            public void onRequestSuccess() {
                // The album opens only once the base permissions are granted.
                imagePicker.openAlbum();
            }
        }, PermissionHelper.getPermissionList());
    }
}
