/*
 * Shows a phone-number and password login form and, on the login button, validates the input,
 * shows a loading dialog and calls PhoneLoginPresenter.login. The presenter reports back through
 * the LoginView callbacks: the two success methods call navigateAfterLogin, and onTipMsg shows
 * failures. The bound views come from LoginPhonePwdView_ViewBinding, and init must run before any
 * click because it creates the presenter and the dialog. The host supplies callBack and
 * deviceToken through setters; callBack is cleared on detach.
 */
package cn.pelletec.chat.module.login;

import cn.pelletec.chat.R;
import dialog.LoadingDialog;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.AppHelper;
import app.sdk.EventTracker;

import butterknife.BindView;
import butterknife.OnClick;

import api.FeedbackApi;

import cn.pelletec.chat.module.mine.SetPasswordActivity;
import cn.pelletec.chat.mvp.presenter.PhoneLoginPresenter;
import cn.pelletec.chat.ui.login.RegisterActivity;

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
 * Phone-and-password login panel. It passes the entered credentials to PhoneLoginPresenter and, after
 * a successful login, fetches system settings before choosing the next screen.
 */
public class LoginPhonePwdView extends BaseFrameView implements LoginView {

    /**
     * Filled by LoginPhonePwdView_ViewBinding and set back to null by its unbind.
     */
    @BindView
    public EditText mEtPhone;
    @BindView
    public EditText etVerify;
    @BindView
    public TextView tvChangeLogin;
    @BindView
    public TextView mTvClickRegister;

    /**
     * Created in init; the login branch of onClick uses it without a null check.
     */
    public PhoneLoginPresenter presenter;

    public LoadingDialog loadingDialog;
    /**
     * Passed as the third argument of presenter.login; it is null until setDeviceToken is called.
     */
    public String deviceToken;
    /**
     * Host hook for switching panels and checking the agreement; it becomes null on detach, so
     * each use checks it first.
     */
    public LoginCallback callBack;


    public LoginPhonePwdView(@NonNull Context context) {
        super(context);
    }

    public LoginPhonePwdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginPhonePwdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_login_phone;
    }

    @Override
    public void destroyView() {
        super.destroyView();
    }

    @Override
    public void init() {
        // The same field that onClick sends as the password gets a password hint here, and the
        // switch link shows the code-login label.
        tvChangeLogin.setText(R.string.code_login);
        etVerify.setHint(R.string.please_input_password);
        loadingDialog = new LoadingDialog(getContext());
        presenter = new PhoneLoginPresenter(this);

    }

    @OnClick
    public void onClick(View v) {
        // A second guard against repeated taps, on top of the debouncing listeners that the
        // binding class installs.
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv_change_login:     //验证码登录
                // Once the view is detached, callBack is null and the tap does nothing.
                if (callBack != null) {
                    callBack.switchLogin(1);
                }
                break;
            case R.id.tv_forget_password:      //忘记密码
                // Opens the next screen, then finishes the host; the cast assumes the context is
                // an Activity.
                if (getContext() != null) {
                    ActivityNavigator.openActivity(getContext(), SetPasswordActivity.class);
                    ((Activity)getContext()).finish();
                }
                break;
            case R.id.tv_click_register:    //跳转注册
                if (getContext() != null) {
                    ActivityNavigator.openActivity(getContext(), RegisterActivity.class);
                    ((Activity)getContext()).finish();
                }
                break;
            case R.id.bt_verify_login:     //密码登录
                // The agreement check runs only for the "qq" and "yyb" channels, compared without
                // case; other channels go straight to input checking.
                if ("qq".equalsIgnoreCase(AppHelper.getChannel()) || "yyb".equalsIgnoreCase(AppHelper.getChannel())) {
                    // The login stops only when a callback exists and reports false; without a
                    // callback the login goes ahead.
                    if (callBack != null && !callBack.checkAgreement()) {
                        return;
                    }
                }
                if (!checkInput()) {
                    return;
                }

                EventTracker.trackEvent(getContext(), "LOGIN_Click");

                // The dialog is shown only over a live Activity, because showing a dialog on a
                // finishing or destroyed window throws in Android.
                if (loadingDialog != null && !loadingDialog.isShowing() && getContext() instanceof Activity && !((Activity) getContext()).isFinishing() && !((Activity) getContext()).isDestroyed()) {
                    loadingDialog.show();
                }
                // The phone number is sent trimmed, as checkInput checks it; the password as typed.
                // deviceToken stays null unless setDeviceToken was called.
                presenter.login(mEtPhone.getText().toString().trim(), etVerify.getText().toString(), deviceToken);
                break;
        }
    }
    /**
     * Checks only the lengths. The trimmed phone needs 11 or more characters, and the untrimmed
     * password needs 6 or more. For example, "1380013800" (10) fails, and "12345 " (6, counting
     * the trailing space) passes.
     */
    public final boolean checkInput() {
        if (mEtPhone.getText().toString().trim().length() < 11) {
            ToastUtil.showToast(R.string.please_input_correct_phone);
            return false;
        }
        if (etVerify.getText().toString().length() < 6) {
            ToastUtil.showToast(R.string.please_input_password);
            return false;
        }
        return true;
    }



    /**
     * Left empty; the password form never requests a code.
     */
    @Override
    public void getCodeSuccess() {

    }

    @Override
    public void onLoginSuccess() {
        // Type 1 leads to the complete-profile screen.
        navigateAfterLogin(1);
    }

    @Override
    public void onLoginSuccessWithToken(String token) {
        // Type 0 leads to the main screen; the token argument is not used.
        navigateAfterLogin(0);
    }

    /**
     * Fetches settings and then picks the next screen. Type 1 opens profile completion; any other
     * value opens main. In either case a junior value of 1 opens the teenager-mode screen instead,
     * with 1 or 2 telling which path it came from.
     */
    public final void navigateAfterLogin(int type) {
        FeedbackApi.getSettings(false).subscribe(new SafeObserver<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings t) {
                int junior = t.realmGet$junior();
                // Stores true only when junior is exactly 1; any other value stores false.
                PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, junior == 1);
                if (type == 1) {
                    if (getContext() != null) {
                        if(junior == 1){
                            ((ActivityNavigator) null).openTeenagerModeClose(getContext(), 1,null);
                            // Returning here skips finish(), so the login Activity stays under the
                            // teenager-mode screen.
                            return;
                        }
                        ActivityNavigator.openCompleteInfoWithUser(getContext(), null);
                        ((Activity) getContext()).finish();
                    }
                } else {
                    if (getContext() != null) {
                        if(junior == 1){
                            ((ActivityNavigator) null).openTeenagerModeClose(getContext(), 2,null);
                            return;
                        }
                        ActivityNavigator.openMain(getContext());
                        ((Activity) getContext()).finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Goes through onTipMsg so the loading dialog is dismissed before the toast.
                onTipMsg(ErrorParser.parse(e));
            }

        });
    }

    @Override
    public void onDetachedFromWindow() {
        // Cleared before super so that no click after detach reaches the host; the dialog is
        // dismissed so it does not outlive the view.
        callBack = null;
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onTipMsg(String err) {
        // Called for both presenter errors and settings errors: it closes the dialog, then shows
        // the message.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        ToastUtil.showToast(err);
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setCallBack(LoginCallback callBack) {
        this.callBack = callBack;
    }
}
