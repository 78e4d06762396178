/*
 * Shows the current user's profile (avatar, video cover, nickname, gender, birthday and signature)
 * and sends each row tap to the matching editor. updateUI re-reads the user from UserManager on
 * every onResume, so changes made in the nickname or signature screens appear when this screen
 * comes back to the front. An avatar change takes three steps: the photo dialog's result asks for
 * permissions and opens the gallery, then onActivityResult uploads each cropped file and posts the
 * returned path to the avatar update. A birthday is chosen on the date picker built in initDo and
 * sent straight to the server. Taps on the video row depend on the user's video verification
 * state.
 */
package cn.pelletec.chat.ui.activity;

import dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import helper.DatePickerHelper;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.dialog.SelectPhotoDialog;
import cn.pelletec.chat.module.face.RealVerifyAct;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;

import intent.ActivityNavigator;

import java.util.List;

import image.ImageLoader;

import alert.AlertDialogBuilder;

import callback.ResultCallback;

import utils.PermissionHelper;
import util.PictureLauncher;
import utils.ToastUtil;

import api.UserManager;

//编辑页面
public class EditMainActivity extends BaseActivity implements BaseDialogFragment.OnDialogResultListener {

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.xxsp_icon)
    ImageView xxsp_icon;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_nickname)
    LinearLayout llNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_sex)
    LinearLayout llSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.ll_signature)
    LinearLayout llSignature;
    @BindView(R.id.xxsp_line)
    LinearLayout xxsp_line;

    /**
     * Replaced on each updateUI call. It stays null until the first onResume, or when there is no
     * current user, and the video row's click handler reads it.
     */
    private UserInfo userInfo;
    /**
     * Built once in initDo and reused on every birthday tap, so initDo must run before any click
     * reaches onViewClicked.
     */
    private DatePicker datePicker;
    /**
     * Filled from string resources by the generated binding. updateUI uses these two strings for
     * the gender label.
     */
    @BindString(R.string.gender_male)
    String male;
    @BindString(R.string.gender_female)
    String female;
    /**
     * Shown before each network request and dismissed in both the success and the error callback.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_edit_main;
    }

    @Override
    public void initDo() {
        // Both objects are used directly by the click and upload paths, so they are created here
        // before any of those paths can run.
        loadingDialog = new LoadingDialog(this);
        initDatePicker();
    }

    private void initDatePicker() {
        datePicker = DatePickerHelper.createDatePicker(this);
        datePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // Fields are joined without zero padding, so the values 2000, 3 and 7 give
                // "2000-3-7". That exact text is sent to the server and shown on the label.
                String birthday = String.format("%s-%s-%s", year, month, day);
                requestBirthdayUpdate(birthday);
            }
        });
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.mine_setting);
    }

    /**
     * Uploads the image file first, then passes the path that the upload returns to the avatar
     * update. The avatar view is not changed here; it reloads from the current user the next time
     * updateUI runs.
     */
    private void uploadAvatar(String filePath) {
        loadingDialog.show();
        Observable<String> observable = UserManager.uploadImage(filePath);
        // A null observable means no upload was started. The dialog is closed and the method
        // returns before anything is chained onto it.
        if (observable == null) {
            ToastUtil.showToast(R.string.avatar_upload_fail);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        observable.flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(final String path) throws Exception {
                // zip emits only after both sources have emitted. Observable.just emits the path
                // at once, so the result waits for the updateAvatar response and then passes the
                // path on in place of that response.
                return Observable.zip(UserManager.updateAvatar(path), Observable.just(path),
                        new BiFunction<UserUpdateResp, String, String>() {
                            @Override
                            public String apply(UserUpdateResp resp, String path) throws Exception {
                                return path;
                            }
                        });
            }
        }).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String localPath) {
                ToastUtil.showToast(R.string.avatar_upload_succuss);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(R.string.avatar_upload_fail);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and empty results are ignored. Only the request code that
        // PictureLauncher uses is handled.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == PictureLauncher.REQUEST_CODE) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList == null) {
                    return;
                }
                // Each selected item goes through its own upload with its own loading dialog and
                // toast. The file sent is the cut (cropped) path, not the original.
                for (LocalMedia media : selectList) {
                    uploadAvatar(media.getCutPath());
                    Log.e("media", media.getCutPath());
                }
            }
        }
    }

    /**
     * The label is set from the same string that was sent, and only after the server accepts it.
     * On failure the server's message is shown and the old label stays.
     */
    private void requestBirthdayUpdate(final String birthday) {
        loadingDialog.show();
        UserManager.updateBirthday(birthday).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp data) {
                ToastUtil.showToast(R.string.update_success);
                loadingDialog.dismiss();
                tvBirthday.setText(birthday);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(errorMsg);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onDialogResult(int request, Intent data) {
        // Request code 1 is the only result acted on. Permissions are asked for first, and the
        // gallery opens only once they are granted; a refusal shows a toast naming the permission
        // that was denied.
        if (request == 1) {
            PermissionHelper.requestPermissions(this, new PermissionHelper.PermissionCallback() {
                @Override
                public void onRequestFail(String permissonName) {
                    ToastUtil.showToast(String.format("请同意%s，用于访问本地相册，上传头像功能", permissonName));
                }

                @Override
                public void onRequestSuccess() {
                    PictureLauncher.openGallery(EditMainActivity.this, true);
                }
            }, PermissionHelper.getRequiredPermissions());
        }
    }

    /**
     * Runs on each return to the front, so edits saved by the nickname or signature screens, or a
     * new avatar, are reloaded from the current user.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUI();
    }

    @OnClick({R.id.ll_photo, R.id.ll_nickname, R.id.ll_birthday, R.id.ll_signature,R.id.xxsp_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo:
                new SelectPhotoDialog().setResultListener(this).show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(this, NickNameActivity.class));
                break;
            case R.id.ll_birthday:
                datePicker.show();
                break;
            case R.id.ll_signature:
                startActivity(new Intent(this, SignatureActivity.class));

                break;
            case R.id.xxsp_line:

                // With no current user there is no verification state to go by.
                if (userInfo == null) {
                    break;
                }
                // 0: not verified yet, 2: verification pending
                if (userInfo.realmGet$videoVerified()==0){
                    new AlertDialogBuilder(getMContext())
                            .setTitle("温馨提示")
                            .setMessage("真人认证通过后即可上传形象视频哦")
                            .setPositiveButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getMContext(), RealVerifyAct.class));
                                }
                            })
                            .show(view);

                } else if (userInfo.realmGet$videoVerified() == 2) {
                    new AlertDialogBuilder(getMContext())
                            .setTitle("温馨提示")
                            .setMessage("您已申请过了，请耐心等待哦")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show(view);
                }else{

                    // Any other state value reaches this branch. Audio and video capture
                    // permissions are requested, and the recorder opens with arguments 202 and 0
                    // only after they are granted.
                    PermissionHelper.requestCollectPermissions(this, new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onRequestFail(String permissonName) {
                            ToastUtil.showToast(String.format("请同意%s，用于采集音视频数据", permissonName));
                        }

                        @Override
                        public void onRequestSuccess() {
                            ActivityNavigator.openVideoRecordNoAuth(EditMainActivity.this, 202, 0);
                        }
                    });
                }

                break;
        }
    }

    /**
     * Refreshes every label from the stored user. When there is no user the views keep their
     * earlier contents.
     */
    private void updateUI() {
        userInfo = UserManager.getCurrentUser();
        if (userInfo == null) {
            return;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so the video cover icon is hidden in
        // either case and shown only when a picture path exists.
        if (TextUtils.isEmpty(userInfo.realmGet$avatar_video_pictures())){

            xxsp_icon.setVisibility(View.GONE);
        }else {
            xxsp_icon.setVisibility(View.VISIBLE);
            ImageLoader.load(userInfo.realmGet$avatar_video_pictures(),xxsp_icon);
        }

        ImageLoader.load(userInfo.realmGet$avatar(), ivPhoto);
        tvNickname.setText(userInfo.realmGet$nickname());
        // Only a gender of 1 shows the male string. Every other value, including 0, shows the
        // female string.
        tvSex.setText(userInfo.realmGet$gender() ==1 ? male:female);
        tvBirthday.setText(userInfo.realmGet$birthday());
        tvSignature.setText(userInfo.realmGet$signtext());
    }
}
