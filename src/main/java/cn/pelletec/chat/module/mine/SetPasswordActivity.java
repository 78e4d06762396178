/*
 * Resets the account password by phone number. The user first asks for a verification code, then
 * submits the code and a new password, both through PasswordPresenter, which answers through the
 * PasswordResetView callbacks. Each request shows the loading dialog, and each callback here
 * dismisses it. A successful code request starts a 60-second countdown on the send-code text.
 * After a reset the user is logged out if MainActivity is still held, otherwise sent to the phone
 * login screen.
 */
package cn.pelletec.chat.module.mine;

import lifecycle.ActivityHolder;

import dialog.LoadingDialog;

import timer.SendCodeTimer;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.MainActivity;
import cn.pelletec.chat.module.login.LoginPhoneActivity;
import cn.pelletec.chat.mvp.presenter.PasswordPresenter;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;

import intent.ActivityNavigator;

import app.session.LoginHelper;

import mvpview.PasswordResetView;

import utils.ToastUtil;

public class SetPasswordActivity extends BaseActivity implements PasswordResetView {
    //region 视图
    @BindView(R.id.et_phone)
    public EditText et_phone;
    @BindView(R.id.et_code)
    public EditText et_code;
    @BindView(R.id.et_pwd_new)
    public EditText et_pwd_new;
    @BindView(R.id.et_pwd_sure)
    public EditText et_pwd_sure;
    @BindView(R.id.tv_send_code)
    public TextView tv_send_code;
    //endregion
    //倒计时工具
    public SendCodeTimer countDownTimer;
    //dialog工具
    public LoadingDialog progressDialog;
    //业务P
    public PasswordPresenter presenter;

    @Override
    public void initDo() {
        // commit and the callbacks use the dialog, presenter and timer without null checks, so
        // initDo has to run before any click or callback.
        progressDialog = new LoadingDialog(this, R.string.reset_password_loading);
        presenter = new PasswordPresenter(this);
        // The countdown lasts 60000 ms in ticks of 1000 ms and is applied to tv_send_code.
        countDownTimer = new SendCodeTimer(this, 60000, 1000, tv_send_code);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.reset_password);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_password;
    }

    @Override
    public void onBackPressed() {
        // Back always opens the phone login screen and then finishes, rather than returning to
        // whatever activity came before.
        ActivityNavigator.openActivity(this, LoginPhoneActivity.class);
        finish();
    }

    @OnClick({R.id.tv_send_code, R.id.btn_commit})
    public void commit(View view) {
        String phone = et_phone.getText().toString().trim();

        // Only the length is checked, so any trimmed text of 11 or more characters passes. The
        // check runs for both buttons, before the clicked button is told apart.
        if (phone.length() < 11) {
            // 验证手机号格式
            ToastUtil.showToast(R.string.please_input_correct_phone);
            return;
        }

        switch (view.getId()) {
            case R.id.btn_commit:
                String code = et_code.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(R.string.please_input_code);
                    return;
                }

                // 密码验证
                String pwdNew = et_pwd_new.getText().toString();
                // The minimum is 6 characters. The code and passwords are not trimmed, unlike the
                // phone number, so spaces count.
                if (pwdNew.length() < 6) {
                    ToastUtil.showToast(R.string.please_input_password);
                    return;
                }

                // Both password fields must match exactly, including any spaces.
                if (!pwdNew.equals(et_pwd_sure.getText().toString())) {
                    ToastUtil.showToast(R.string.password_not_match);
                    return;
                }

                progressDialog.show();
                presenter.resetPassword(phone, code, pwdNew);
                break;
            case R.id.tv_send_code:
                progressDialog.show();
                presenter.sendCode(phone);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The title back click goes through onBackPressed, so it also ends on the login screen.
        if (view.getId() == R.id.tv_title_back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer's onFinish and the dialog's dismiss are each called only if initDo created
        // that object.
        if (countDownTimer != null) countDownTimer.onFinish();
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void getCodeSuccess() {
        progressDialog.dismiss();
        countDownTimer.start();
        ToastUtil.showToast(R.string.send_code_success);
    }

    @Override
    public void onTipMsg(String msg) {
        progressDialog.dismiss();
        ToastUtil.showToast(msg);
    }

    @Override
    public void onResetSuccess() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        ToastUtil.showToast(R.string.reset_password_success);
        // If MainActivity is still held in the activity stack, LoginHelper logs the user out.
        // Otherwise onBackPressed opens the phone login screen and finishes.
        if (ActivityHolder.getInstance().contains(MainActivity.class)) {
            LoginHelper.logout(0);
        } else {
            onBackPressed();
        }

    }
}
