/*
 * Verification code login form. Its loading dialog, presenter and 60-second resend timer are
 * created in init, and onClick, the presenter callbacks and destroyView all rely on them. A click
 * on "get code" or "login" is validated, shows the loading dialog and calls PhoneLoginPresenter.
 * The presenter answers through getCodeSuccess, onLoginSuccess, onLoginSuccessWithToken or
 * onTipMsg, and each path dismisses the dialog or navigates away. After login, navigateAfterLogin
 * fetches system settings, stores the teenager-mode flag, and then opens one of several screens.
 */
package cn.pelletec.chat.module.login;

import dialog.LoadingDialog;

import timer.SendCodeTimer;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.FeedbackApi;

import app.sdk.AppHelper;
import app.sdk.EventTracker;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.module.mine.SetPasswordActivity;
import cn.pelletec.chat.mvp.presenter.PhoneLoginPresenter;
import cn.pelletec.chat.ui.login.RegisterActivity;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.net.ErrorParser;

import intent.ActivityNavigator;

import contract.LoginView;

import observer.SafeObserver;

import util.ClickUtils;
import utils.ToastUtil;

import callback.LoginCallback;

/**
 * Verification code login form. PhoneLoginPresenter sends the code and performs the login, and results
 * come back through the LoginView callbacks.
 */
public class LoginPhoneCodeView extends BaseFrameView implements LoginView {
    @BindView(R.id.tv_click_register)
    public TextView mTvClickRegister;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.tv_reset_pwd)
    public TextView tvResetPwd;
    @BindView(R.id.tv_change_login)
    public TextView tvChangeLogin;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_verify)
    public EditText etVerify;

    public LoadingDialog loadingDialog;
    public PhoneLoginPresenter presenter;
    /**
     * Counts down 60000 ms in 1000 ms ticks on tvGetCode, giving 60 ticks.
     */
    public SendCodeTimer sendCodeTimer;
    /**
     * Set by the hosting activity and cleared in onDetachedFromWindow, so every use checks for
     * null.
     */
    public LoginCallback callBack;

    public String deviceToken;

    public LoginPhoneCodeView(@NonNull Context context) {
        super(context);
    }

    public LoginPhoneCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginPhoneCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_login_phone;
    }

    @OnClick({R.id.tv_click_register, R.id.tv_get_code, R.id.tv_reset_pwd,
            R.id.tv_change_login, R.id.login_btn})
    public void onClick(View v) {

        // Rapid repeat taps are dropped here, in addition to the debouncing listener that the
        // binding installs.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_click_register:
                if (getContext() != null) {
                    ActivityNavigator.openActivity(getContext(), RegisterActivity.class);
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.tv_get_code:
                String phone = mEtPhone.getText().toString().trim();
                // Only the length is checked: "1380013800" (10 chars) is rejected, and any 11 or
                // more characters pass.
                if (phone.length() < 11) {
                    ToastUtil.showRes(R.string.please_input_correct_phone);
                    return;
                }
                // Dismissed again by getCodeSuccess or by onTipMsg when the request fails.
                loadingDialog.show();
                presenter.getCode(phone);
                break;
            case R.id.tv_reset_pwd:
                if (getContext() != null) {
                    ActivityNavigator.openActivity(getContext(), SetPasswordActivity.class);
                    ((Activity) getContext()).finish();
                }
                break;
            case R.id.tv_change_login:
                if (null != callBack) {
                    callBack.switchLogin(2);
                }
                break;
            case R.id.login_btn:
                boolean enabled = true;
                if ("qq".equalsIgnoreCase(AppHelper.getChannel())
                        || "yyb".equalsIgnoreCase(AppHelper.getChannel())) {
                    // On these channels a missing callback counts as agreed. Otherwise
                    // checkAgreement may start its prompt and return false, which aborts the
                    // login.
                    enabled = null == callBack || callBack.checkAgreement();
                }
                if (!enabled) {
                    return;
                }

                if (!checkInput()) {
                    break;
                }
                EventTracker.trackEvent(getContext(), "CODE_LOGIN_Click");
                // The dialog is shown only if it is not already showing and the activity is still
                // alive, because showing a dialog on a finishing activity fails.
                if (loadingDialog != null && !loadingDialog.isShowing()
                        && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()
                        && !((Activity) getContext()).isDestroyed()) {
                    loadingDialog.show();
                }
                presenter.login(mEtPhone.getText().toString().trim(), etVerify.getText().toString().trim(), deviceToken);
                break;
        }
    }

    @Override
    public void init() {
        // Configures the form for code entry: no reset link, a numeric keypad, and labels that
        // offer the password form as the alternative.
        tvResetPwd.setVisibility(GONE);
        tvGetCode.setText(R.string.get_vert_code);
        etVerify.setInputType(InputType.TYPE_CLASS_NUMBER);
        tvChangeLogin.setText(R.string.password_login);
        etVerify.setHint(R.string.please_input_vert_code);
        loadingDialog = new LoadingDialog(getContext());
        presenter = new PhoneLoginPresenter(this);
        sendCodeTimer = new SendCodeTimer(
                (Activity) getContext(),
                60000L,
                1000L,
                tvGetCode);
    }

    @Override
    public void getCodeSuccess() {
        // The resend countdown starts only after the presenter confirms the code was sent.
        sendCodeTimer.start();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtil.showRes(R.string.send_code_success);
    }

    @Override
    public void onLoginSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        navigateAfterLogin(1);

    }

    @Override
    public void onLoginSuccessWithToken(String loginToken) {
        // A token login takes the opt 0 path, which leads to the main screen rather than profile
        // completion.
        navigateAfterLogin(0);
    }

    // opt 1 continues to completing the profile, any other value to the main screen
    public final void navigateAfterLogin(final int opt) {
        FeedbackApi.getSystemSettings(false).subscribe(new SafeObserver<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings systemSettings) {
                int junior = systemSettings.realmGet$junior();
                // The teenager-mode flag is stored before any navigation, whichever path is taken.
                PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN,  junior == 1);
                if (opt == 1) {
                    if (getContext() != null) {
                        // With junior == 1, the teenager-mode screen opens (mode 1 here, 2 in the
                        // other branch). The early return means this activity is not finished on
                        // that path.
                        if (junior == 1) {
                            ActivityNavigator.openTeenagerModeClose(getContext(), 1,null);
                            return;
                        }
                        ActivityNavigator.openCompleteInfoWithUser(getContext(), null);
                        ((Activity) getContext()).finish();
                    }
                } else {
                    if (getContext() != null) {
                        if (junior == 1) {
                            ActivityNavigator.openTeenagerModeClose(getContext(), 2,null);
                            return;
                        }
                        ActivityNavigator.openMain(getContext());
                        ((Activity) getContext()).finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure to fetch settings ends on this screen with a toast, and the dialog is
                // dismissed through onTipMsg.
                onTipMsg(ErrorParser.parse(e));
            }
        });

    }

    @Override
    public void onTipMsg(String msg) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtil.show(msg);
    }

    @Override
    public void destroyView() {
        // Calling onFinish stops the resend countdown when the hosting activity is destroyed.
        sendCodeTimer.onFinish();
        super.destroyView();
    }

    @Override
    public void onDetachedFromWindow() {
        // Dropping the callback keeps a detached form from calling into the activity. The dialog
        // is dismissed so it does not outlive the view.
        callBack = null;
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    public void setCallBack(LoginCallback callBack) {
        this.callBack = callBack;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * Applies the same 11-character phone rule as "get code" and then requires a code. Trimming
     * means a code of only spaces counts as empty.
     */
    public final boolean checkInput() {
        if (mEtPhone.getText().toString().trim().length() < 11) {
            ToastUtil.showRes(R.string.please_input_correct_phone);
            return false;
        }
        if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            ToastUtil.showRes(R.string.please_input_code);
            return false;
        }
        return true;
    }
}
