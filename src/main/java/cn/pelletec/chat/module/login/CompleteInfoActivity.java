/*
 * Collects the profile a newly signed-in user must finish (gender, nickname, birth date and an
 * optional invite code) and submits it. Setup pre-fills the nickname and avatar from a WeChat or
 * QQ profile passed in the intent, or else asks the server for a default nickname. Radio changes,
 * the change button and the date picker update the shared fields gender, nickname and birthDate,
 * which updateUserInfo checks and sends. After the update it fetches the user's info, then either
 * shows an anti-fraud dialog or opens the main screen with any red packet from the update
 * response, and closes.
 */
package cn.pelletec.chat.module.login;

import dialog.LoadingDialog;

import app.sdk.EventTracker;

import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

import helper.DatePickerHelper;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.dialog.AntiFraudDialog;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.data.model.WXUserInfo;

import java.util.Map;

import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

import callback.ResultCallback;

import util.ClickUtils;
import utils.ToastUtil;

import api.UserManager;

import intent.ActivityNavigator;

public class CompleteInfoActivity extends BaseActivity {

    @BindView(R.id.rb_male) public RadioButton rb_male;
    @BindView(R.id.rb_female) public RadioButton rb_female;
    @BindView(R.id.rg_gender) public RadioGroup rg_gender;
    @BindView(R.id.tv_3) public TextView tv_3;
    @BindView(R.id.et_invite) public EditText etInvite;
    @BindView(R.id.nick_name_et) public EditText nick_name_et;
    @BindView(R.id.btn_start) public TextView btn_start;
    @BindView(R.id.birth_tv) public TextView birth_tv;

    /**
     * Starts empty; updateUserInfo overwrites it with the edit text, so the name the user sees is
     * the one that gets sent.
     */
    public String nickname = "";
    /**
     * Plain text such as 1995-3-7, set by the picker or copied from birth_tv's initial text in
     * initView.
     */
    public String birthDate;
    /**
     * 0 means not chosen, 1 male, 2 female; updateUserInfo refuses to submit while it is 0.
     */
    public int gender = 0;
    public DatePicker datePicker;
    public LoadingDialog loadingDialog;
    public String deviceToken;

    /**
     * Kept as a field because the flatMap step receives it but the final success callback only
     * receives the user info.
     */
    public UserUpdateResp userUpdateResp;

    public LoginInfo loginInfo;

    /**
     * Set only from a WeChat or QQ profile; otherwise it stays null and is sent as null.
     */
    public String avatarUrl;
    public String inviteCode;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_complete_info;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {
        initHook();

        btn_start.setEnabled(true);

        rb_male.setChecked(true);
        // WeChat supplies headimgurl and QQ figureurlQq2 as the avatar; any other TPUserInfo
        // subtype leaves nickname empty and avatarUrl null.
        TPUserInfo info = (TPUserInfo) getIntent().getSerializableExtra("userInfo");
        if (info != null) {
            if (info instanceof WXUserInfo) {
                nickname = ((WXUserInfo) info).nickname;
                avatarUrl = ((WXUserInfo) info).headimgurl;
            } else if (info instanceof QQUserInfo) {
                nickname = ((QQUserInfo) info).nickname;
                avatarUrl = ((QQUserInfo) info).figureurlQq2;
            }
            nick_name_et.setText(nickname);
            if (!TextUtils.isEmpty(nickname)) {
                nick_name_et.setSelection(nickname.length());
            }

        } else {
            // With no third-party profile, a server-generated nickname fills the field instead.
            loadNickname();
        }

        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");

        loginInfo = UserManager.getLoginInfo();
    }

    @Override
    public void initView() {
        EventTracker.trackEvent(getMContext(), "COMPLETE_INFO_Click");

        loadingDialog = new LoadingDialog(this);
        // API 24 and above take the flags overload of Html.fromHtml; older releases only have the
        // single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            tv_3.setText(Html.fromHtml("点击下方选择性别（<font color=\"#FF5C8E\">设置后无法修改</font>）", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_3.setText(Html.fromHtml("点击下方选择性别（<font color=\"#FF5C8E\">设置后无法修改</font>）"));
        }
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to the gender code, then requests a default nickname for
                // that gender, which replaces the current field text.
                switch (checkedId) {
                    case R.id.rb_female:
                        gender = 2;
                        break;

                    case R.id.rb_male:
                        gender = 1;
                        break;
                }

                loadNickname();
            }
        });

        datePicker = DatePickerHelper.createDatePicker(CompleteInfoActivity.this);
        datePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // %s does not pad, so year 1995, month 3, day 7 gives 1995-3-7.
                birthDate = String.format("%s-%s-%s", year, month, day);
                birth_tv.setText(birthDate);
            }
        });

        // Seeds birthDate with what birth_tv shows, so submitting without picking sends that text.
        birthDate = birth_tv.getText().toString();
    }

    public final void initHook() {
    }

    /**
     * Sends the gender as a string, using 1 while gender is still 0 (0 gives "1", 2 gives "2"). On
     * success a nickname key, if present, replaces the field text and moves the cursor to its end;
     * a null map or missing key leaves the field as it was.
     */
    public void loadNickname() {
        //加载默认昵称
        UserManager.requestNickname(String.valueOf(gender == 0 ? 1 : gender))
                   .subscribe(new ResultCallback<Map<String, String>>() {
                       @Override
                       public void onError(String msg) {
                           ToastUtil.show(msg);
                           loadingDialog.dismiss();
                       }

                       @Override
                       public void onSuccess(Map<String, String> map) {
                           if (map != null && map.containsKey("nickname")) {
                               nick_name_et.setText(map.get("nickname"));
                               if (!TextUtils.isEmpty(nick_name_et.getText())) {
                                   nick_name_et.setSelection(nick_name_et.getText().length());
                               }
                           }
                       }
                   });
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window; the null check
        // covers a destroy before initView created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Clicks flagged by ClickUtils.isFastClick are ignored; btn_start and tv_commit both submit,
     * tv_change reloads a default nickname and rl_pick opens the date picker.
     */
    @OnClick({R.id.tv_commit, R.id.btn_start, R.id.rl_pick, R.id.tv_change}) public void onViewClicked(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_change:
                loadNickname();
                break;
            case R.id.btn_start:
            case R.id.tv_commit: {
                updateUserInfo();
            }
            break;

            case R.id.rl_pick:
                datePicker.show();
                break;
        }
    }

    /**
     * Checks run in order: missing login info, then no gender, then an empty nickname; the first
     * failure shows a message and stops. Missing login info also opens the login screen and
     * finishes this one.
     */
    public final void updateUserInfo() {
        if (loginInfo == null) {
            ToastUtil.showRes(R.string.login_invalid);
            ActivityNavigator.openTpLogin(this);
            finish();
            return;
        }

        if (gender == 0) {
            ToastUtil.show(getString(R.string.no_select_sex));
            return;
        } else if (TextUtils.isEmpty(nickname = nick_name_et.getText().toString())) {
            ToastUtil.show("请输入昵称");
            return;
        }

        EventTracker.trackEvent(getMContext(), "COMPLETE_INFO_FINISH");

        final String signature = "0";
        loadingDialog.show();

        inviteCode = etInvite.getText().toString();
        // Two chained calls: the update, then a fetch of the user's info by login user id; an
        // error in either goes to onError, which dismisses the loading dialog.
        UserManager.updateUserInfo(nickname, birthDate, gender, avatarUrl, deviceToken, inviteCode, signature)
                .flatMap(
                        new Function<UserUpdateResp, ObservableSource<UserInfo>>() {
                            @Override
                            public ObservableSource<UserInfo> apply(UserUpdateResp resp)
                                    throws Exception {
                                // Stored before the second request starts, so onSuccess can read
                                // ext_pop and redpacket later.
                                userUpdateResp = resp;

                                return UserManager.requestUserInfo(loginInfo.realmGet$userid());
                            }
                        })
                .subscribe(new ResultCallback<UserInfo>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(UserInfo data) {
                        loadingDialog.dismiss();

                        // The anti-fraud dialog appears only when is_open is exactly "1";
                        // otherwise the main screen opens with the red packet, or with null if
                        // there was no response.
                        if (userUpdateResp != null && userUpdateResp.ext_pop != null
                                && "1".equals(userUpdateResp.ext_pop.is_open)) { // 风控
                            CompleteInfoActivity.this.showAntiFraud();
                        } else {
                            ActivityNavigator.openMainWithRedpacket(CompleteInfoActivity.this, userUpdateResp
                                    == null
                                    ? null : userUpdateResp.redpacket);
                            finish();
                        }
                    }
                });
    }

    /**
     * 显示风控弹框
     */
    public final void showAntiFraud() {
        // Without ext_pop the dialog gets no arguments. The dismiss callback holds the main-screen
        // step, so that screen opens only after the user closes the dialog.
        final AntiFraudDialog dialog = new AntiFraudDialog();
        Bundle bundle = new Bundle();
        if (userUpdateResp != null && userUpdateResp.ext_pop != null) {
            bundle.putString("title", userUpdateResp.ext_pop.title);
            bundle.putString("icon_url", userUpdateResp.ext_pop.img);
            bundle.putString("content", userUpdateResp.ext_pop.content);
            bundle.putString("tip", userUpdateResp.ext_pop.tips);
            bundle.putString("tip_color", userUpdateResp.ext_pop.tips_color);
            dialog.setArguments(bundle);
        }
        dialog.setDismissCallback(() -> onAntiFraudDismissed(dialog));
        dialog.show(getSupportFragmentManager(), AntiFraudDialog.class.getSimpleName());
    }

    /**
     * Ends the same way as the no-dialog path in updateUserInfo: open the main screen with the red
     * packet or null, then finish.
     */
    private void onAntiFraudDismissed(AntiFraudDialog dialog) {
        dialog.dismiss();

        ActivityNavigator.openMainWithRedpacket(CompleteInfoActivity.this,
                userUpdateResp == null ? null : userUpdateResp.redpacket);
        finish();
    }

}
