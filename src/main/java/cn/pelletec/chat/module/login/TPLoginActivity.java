/*
 * Runs the login screen, which blocks every sign-in path until the user agrees to the user
 * agreement and privacy policy. initView restores prefs, shows AgreementTipsDialog on the first
 * visit and resets agreement. Ticking the agreement row (click) or accepting the dialog
 * (onDialogResult) then runs initSdks and checkAutoLogin, once per instance, guarded by
 * sdkInitPending. Sign-in comes from one-tap verification via JVerifyUtil, from the QQ or WX
 * helper activities (whose result intents go through parseLoginIntent), or from the phone login
 * page. LoginPresenter answers through onLoginSuccess or onTipMsg, and routeAfterLogin picks the
 * next screen from the server's teenager-mode setting.
 */
package cn.pelletec.chat.module.login;

import dialog.LoadingDialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Process;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import appcontext.AppContextHolder;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.pelletec.chat.dialog.AgreementTipsDialog;
import cn.pelletec.chat.mvp.presenter.LoginPresenter;
import cn.pelletec.chat.nim.NimManager;
import cn.pelletec.chat.thirdparty.qq.QQActionActivity;
import cn.pelletec.chat.thirdparty.wx.WXActionActivity;

import com.jverifylib.JVerifyUtil;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.dalretec.modellib.data.model.SystemSettings;
import com.dalretec.modellib.data.model.TPUserInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.net.ErrorParser;
import com.tencent.bugly.crashreport.CrashReport;

import common.ActivityTracker;
import app.sdk.AppHelper;

import config.SdkConfig;

import java.lang.ref.WeakReference;

import intent.ActivityNavigator;

import contract.LoginCallback;

import callback.ResultCallback;
import observer.SafeObserver;

import utils.AppIdUtil;
import util.ClickUtils;
import utils.StatusBarUtil;
import utils.ToastUtil;

import api.ConfigRepository;
import api.FeedbackApi;
import api.UserManager;

public class TPLoginActivity
        extends BaseActivity
        implements JVerifyUtil.JVerifyCallBack, LoginCallback, BaseDialogFragment.ResultListener {

    @BindView(R.id.tvAgreementCheck)
    public TextView tvAgreementCheck;
    @BindView(R.id.agreement_ll)
    public View agreement_ll;

    /**
     * Current tick state; it is saved to AGREE_AGREEMENT on each change and checked before any
     * login button acts.
     */
    public boolean agreed;
    public LoadingDialog loadingDialog;
    public LoginPresenter presenter;
    /**
     * True only when the FIRST_IN_LOGIN pref was unset or true; initView clears the pref right
     * after reading it.
     */
    public boolean firstInLogin;
    /**
     * Read from prefs (empty string when absent) and passed to both presenter login calls.
     */
    public String deviceToken;
    /**
     * Set by parseLoginIntent from the "logout" extra; checkAutoLogin compares it with
     * StatusCode.KICKOUT's value.
     */
    public int logoutType = 0; // 0 未登出
    /**
     * While true, a click without agreement shakes the agreement row. While false (from showing
     * the first visit's AgreementTipsDialog until it is accepted), the click reopens the dialog,
     * and onDialogResult accepts a result only in that state.
     */
    public boolean agreementDialogDone = true;
    /**
     * Stays true until initSdks has run once; click and onDialogResult both check and clear it, so
     * SDK setup and auto-login happen at most once per activity instance.
     */
    public boolean sdkInitPending = true;

    /**
     * Turns on crash-report uploads only in the main process, that is, when the process name
     * equals the package name or cannot be found (null). For example, a process "pkg:remote" with
     * package "pkg" gives false.
     */
    public static void initBugly(Application context) {

        String packageName = context.getPackageName();
        String processName = AppIdUtil.getProcessName(Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // 设置当前进程名.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The status bar is set up here, each time the base class asks for the layout id.
     */
    @Override
    public int getContentViewId() {
        StatusBarUtil.setup(this);
        return R.layout.activity_tp_login;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this, R.style.RBDialog);
        isStatusBarTextBlack = false;
        // Agreement links are drawn white; the transparent highlight hides the tap background, and
        // LinkMovementMethod makes the ClickableSpans react to taps.
        TextView tv = findViewById(R.id.agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        appendAgreementText(builder, Color.WHITE);
        tv.setText(builder);
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        presenter = new LoginPresenter(this);
        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
        firstInLogin = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.FIRST_IN_LOGIN, true);
        // The flag is cleared straight after reading, so the tips dialog below opens by itself
        // only on this first visit.
        if (firstInLogin) {
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.FIRST_IN_LOGIN, false);
        }
        agreed = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);
        // With this false, later clicks made without agreement reopen the dialog instead of
        // shaking the row.
        if (firstInLogin) {
            agreementDialogDone = false;
            new AgreementTipsDialog().setResultListener(this).show(getSupportFragmentManager(), null);
        }

        // The stored agreement is reset on every entry, so the user must tick the row or accept
        // the dialog again before SDKs start and the login buttons work.
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);
        agreed = false;

        refreshAgreementCheck();

        if (agreed) {
            checkAutoLogin();
        }
    }

    /**
     * logoutType is updated from the "logout" extra (default 0) even when no user is present. With
     * no "userInfo" extra, the loading dialog is dismissed and false returned. Otherwise a
     * presenter login starts and true is returned.
     */
    public final boolean parseLoginIntent(Intent intent) {
        TPUserInfo userInfo = (TPUserInfo) intent.getSerializableExtra("userInfo");
        logoutType = intent.getIntExtra("logout", 0);
        if (userInfo == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return false;
        }

        String unionid = "";
        String openid = "";
        String profile_image = "";
        String nick_name = "";
        String login_type = "";


        // Any TPUserInfo that is not a WXUserInfo is cast to QQUserInfo. Null fields become empty
        // strings, and the avatar comes from headimgurl or figureurlQq2.
        if (userInfo instanceof WXUserInfo) {
            WXUserInfo wxUserInfo = (WXUserInfo) userInfo;
            openid = AppHelper.nullToEmpty(wxUserInfo.openid);
            unionid = AppHelper.nullToEmpty(wxUserInfo.unionid);
            nick_name = AppHelper.nullToEmpty(wxUserInfo.nickname);
            profile_image = AppHelper.nullToEmpty(wxUserInfo.headimgurl);
            login_type = "wx";
        } else {
            QQUserInfo qqUserInfo = (QQUserInfo) userInfo;
            openid = AppHelper.nullToEmpty(qqUserInfo.openid);
            unionid = AppHelper.nullToEmpty(qqUserInfo.unionid);
            nick_name = AppHelper.nullToEmpty(qqUserInfo.nickname);
            profile_image = AppHelper.nullToEmpty(qqUserInfo.figureurlQq2);
            login_type = "qq";
        }
        presenter.loginWithThirdParty(userInfo, login_type, openid, unionid, nick_name, 0, profile_image, deviceToken);
        return true;
    }

    /**
     * Order: config request (errors ignored), app id, one-tap verification, the SDK agreement
     * flag, NIM, crash reporting, then the application's post-agreement setup. Called only after
     * agreement, behind the sdkInitPending guard.
     */
    public final void initSdks() {
        ConfigRepository.getInstance().loadInitConfig(new ResultCallback<InitConfig>() {
            @Override
            public void onError(String message) {
            }
        });
        AppIdUtil.initAppId(this);
        JVerifyUtil.init(TPLoginActivity.this);
        SdkConfig.setAgreed(true);
        NimManager.initSdk(getMContext());
        initBugly(AppContextHolder.getApp());
        BaseApplication.getInstance().initAfterPrivacyAgreed();
    }

    /**
     * A user carried in the launch intent takes priority: that login runs and nothing else here
     * does. parseLoginIntent also sets logoutType, which the checks below read.
     */
    public final void checkAutoLogin() {

        if (parseLoginIntent(getIntent())) {
            return;
        }

        UserInfo userInfo = UserManager.getUserInfo();

        // Not logged out: a stored user with setinfo 1 goes to profile completion and this page
        // stays open. Any other stored user goes to main and the page closes. With no stored user,
        // only a LoginInfo with setinfo 1 leads anywhere.
        if (logoutType == 0) {
            if (userInfo != null) {
                if(userInfo.realmGet$setinfo()==1){
                    ActivityNavigator.openCompleteInfoWithUser(this,null);
                } else {
                    ActivityNavigator.openMain(this);
                    closePage();
                }
            } else {
                LoginInfo loginInfo = UserManager.getLoginInfo();
                if(loginInfo !=null && loginInfo.realmGet$setinfo() == 1){
                    ActivityNavigator.openCompleteInfoWithUser(this,null);
                }
            }
        } else {
            // Among non-zero logout types, only the kick-out status shows a one-button notice.
            if (logoutType == StatusCode.KICKOUT.getValue()) {
                EasyAlertDialogHelper.showOneButtonDiolag(TPLoginActivity.this,
                        getString(R.string.logout),
                        String.format(getString(R.string.login_kick_out), ""), getString(R.string.ok), true,
                        null);
            }
        }
    }

    /**
     * Closes the screen after navigating to main or phone login.
     */
    public void closePage() {
        super.finish();
    }


    /**
     * Both the text and the checkbox icon follow agreed, so call this after every change to it.
     */
    public final void refreshAgreementCheck() {
        tvAgreementCheck.setText(agreed ? "我已阅读并同意" : "请阅读并同意");
        tvAgreementCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(agreed ? R.mipmap.message_recharge_select_on : R.mipmap.message_recharge_select_off,
                0, 0, 0);

    }

    /**
     * Appends two bracketed titles joined by plain text; only the titles carry the click spans, so
     * the brackets and the joining text stay plain.
     */
    public void appendAgreementText(SpannableStringBuilder builder, final @ColorInt int color){

        SpannableString agreement = new SpannableString("用户协议");
        SpannableString privacy = new SpannableString("隐私权政策");
        agreement.setSpan(userAgreementSpan(color),0,agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setSpan(privacyPolicySpan(color),0,privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append("《").append(agreement)
                .append("》与《").append(privacy).append("》");
    }

    @NonNull
    public final ClickableSpan privacyPolicySpan(@ColorInt int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                try {
                    // The _t query parameter carries the Base64-encoded package name, on one line and
                    // URL-escaped. Failures are only logged.
                    final String url = String.format("%s?_t=%s", "https://chatapp.example/help/privacy.php",
                            Uri.encode(Base64.encodeToString(getPackageName().getBytes(), Base64.NO_WRAP)));
                    ActivityNavigator.openBrowserSimple(TPLoginActivity.this, url, null, true);
                } catch (Exception e) {
                    Log.e(TPLoginActivity.class.getName(), e.getMessage());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the link colour and underline; the colour is then replaced, so the
                // link keeps its underline but uses the given colour.
                super.updateDrawState(ds);
                ds.setColor(color);
            }
        };
    }

    @NonNull
    public final ClickableSpan userAgreementSpan(@ColorInt int color) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.openBrowserSimple(TPLoginActivity.this,
                        "https://chatapp.example/help/policy.html", null, true);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Same as the privacy span: keeps the underline and replaces the link colour.
                super.updateDrawState(ds);
                ds.setColor(color);
            }
        };
    }

    /**
     * The agreement row is handled before the fast-click check, so toggling is never throttled.
     * Login buttons are throttled and then blocked until agreed.
     */
    @OnClick
    public void click(View v) {
        if(v.getId() == R.id.agreement_ll){
            agreed = !agreed;
            refreshAgreementCheck();
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, agreed);
            // Only the first tick in this instance starts SDKs and auto-login; unticking and
            // ticking again only updates the pref and the UI.
            if(agreed && sdkInitPending){
                initSdks();
                checkAutoLogin();
                sdkInitPending = false;
            }
            return;
        }
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (!agreed) {
            if (agreementDialogDone) {
                shakeAgreementView();
            } else {
                new AgreementTipsDialog().setResultListener(this).show(getSupportFragmentManager(), null);
            }
            return;
        }
        switch (v.getId()) {
            case R.id.phone_login_bt:
                // With one-tap verification available, the loading dialog stays up until
                // jVerifyCancel, goPhoneLogin or the presenter's result. Otherwise it goes
                // straight to phone login and closes this page.
                if (JVerificationInterface.checkVerifyEnable(this)) {
                    loadingDialog.show();
                    JVerifyUtil.login(new WeakReference<>(this), this);
                } else {
                    ActivityNavigator.openLoginPhone(this);
                    closePage();
                }

                break;
            case R.id.qq_ll:
                Intent qq = new Intent(this, QQActionActivity.class);
                // Both helper activities use request code 10; onActivityResult ignores the code
                // and reads the user from the returned data.
                startActivityForResult(qq, 10);

                break;
            case R.id.wx_ll:
                Intent wx = new Intent(this, WXActionActivity.class);
                startActivityForResult(wx, 10);

                break;
        }

    }

    /**
     * Each holder has thirteen keyframes, so twelve steps over 600 ms, about 50 ms each before
     * easing. DecelerateInterpolator slows the later swings, and both sequences end at 0, so the
     * row comes back to its place.
     */
    public void shakeAgreementView(){
        PropertyValuesHolder values0 = PropertyValuesHolder.ofFloat("translationX", 0f, -100f, 0f, 100f,0f, -100f, 0f, 100f,0f, -100f, 0f, 100f, 0f);
        PropertyValuesHolder values1 = PropertyValuesHolder.ofFloat("translationX", 0f, -10f, 0f, 10f,0f, -10f, 0f, 10f,0f, -10f, 0f, 10f, 0f);
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(agreement_ll, values0,values1).setDuration(600);
        TimeInterpolator decelerateInterpolator = new DecelerateInterpolator(1);
        animator.setInterpolator(decelerateInterpolator);
        animator.start();
        ToastUtil.show("请勾选同意再进行登录");
    }

    @Override
    public void onLoginSuccess(int login_type, TPUserInfo tpUserInfo) {
        loadingDialog.dismiss();
        routeAfterLogin(login_type, tpUserInfo);

    }

    /**
     * Stores teenager mode (junior == 1). With teenager mode on, it opens the teenager-mode screen
     * with 1 or 2 and keeps this page. Otherwise login_type 1 goes to profile completion and any
     * other value to main. On error the message is shown and the page stays.
     */
    public final void routeAfterLogin(int login_type, TPUserInfo tpUserInfo) {

        FeedbackApi.getApi(false).getSystemSettings(new SafeObserver<SystemSettings>() {
            @Override
            public void onSafeNext(SystemSettings resp) {
                int juniorMode = resp.realmGet$junior();
                PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, juniorMode == 1);

                if (login_type == 1) {
                    if (juniorMode == 1) {
                        ActivityNavigator.openTeenagerModeClose(TPLoginActivity.this, 1, tpUserInfo);
                    } else {
                        ActivityNavigator.openCompleteInfoWithUser(TPLoginActivity.this, tpUserInfo);
                        finish();
                    }
                } else {
                    if (juniorMode == 1) {
                        ActivityNavigator.openTeenagerModeClose(TPLoginActivity.this, 2, null);
                    } else {
                        ActivityNavigator.openMain(TPLoginActivity.this);
                        finish();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                onTipMsg(ErrorParser.parse(e));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.getInstance().track(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.getInstance().track(this);
    }

    /**
     * Error path for the presenter and the settings request: it closes the loading dialog (null
     * after onDestroy) and shows the message.
     */
    @Override
    public void onTipMsg(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ToastUtil.show(message);
    }

    /**
     * Any returned data counts as a login result, whatever the request or result code. If the data
     * has no user, parseLoginIntent dismisses the dialog shown here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            parseLoginIntent(data);
        }
    }


    @Override
    public void jVerifyCancel() {
        // The dismissal is posted to the UI thread, because Android views must be changed there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void jVerifySuccess(String token) {
        // Records CARD_AGREEMENT as accepted and sends the token to the presenter; the loading
        // dialog stays until onLoginSuccess or onTipMsg.
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.CARD_AGREEMENT, true);
        presenter.loginWithJVerify(token, deviceToken);
    }

    @Override
    public void goPhoneLogin() {
        // Same fallback as when verification is unavailable, posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ActivityNavigator.openLoginPhone(TPLoginActivity.this);
                closePage();
            }
        });
    }


    @Override
    public void onDestroy() {
        ActivityTracker.getInstance().track(this);
        // The presenter is detached and the dialog released; callers that check for null then skip
        // the dialog.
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
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent may carry a third-party user; the boolean result is not needed here.
        parseLoginIntent(intent);
    }


    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void onDialogResult(int requestCode, Intent data) {
        // Accepts only request code 100, and only while the tips dialog is pending, so a repeated
        // result is ignored. It then ticks agreement as the row would and runs the one-time SDK
        // init and auto-login.
        if (requestCode == 100 && !agreementDialogDone) {
            agreementDialogDone = true;
            agreed = true;
            PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, agreed);
            refreshAgreementCheck();
            if(sdkInitPending){
                initSdks();
                checkAutoLogin();
                sdkInitPending = false;
            }

        }
    }
}
