/*
 * Drives a phone-number registration screen: the user asks for an SMS code, then enters it with a
 * password, and the server's reply decides whether a profile-completion screen or the main screen
 * opens. On the qq and yyb channels an agreement row is shown, and its accepted state is kept in
 * preferences. Registration stops until that row is accepted, either by shaking the row or through
 * a tips dialog whose result sets the flag. The loading dialog is shown before each network call
 * and dismissed on each outcome the callbacks handle.
 */
package cn.pelletec.chat.ui.login;

import dialog.LoadingDialog;

import app.sdk.AppHelper;
import app.sdk.EventTracker;
import sdk.ChannelFetcher;

import io.reactivex.Observable;

import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;

import timer.SendCodeTimer;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.dialog.AgreementTipsDialog;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;

import app.session.LoginHelper;

import api.UserManager;

import intent.ActivityNavigator;

import appcontext.AppContextHolder;

import net.CallSettingResult;
import callback.ResultCallback;

import utils.ToastUtil;

public class RegisterActivity extends BaseActivity implements BaseDialogFragment.ResultListener {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_vert_code)
    public EditText etVertCode;
    @BindView(R.id.tv_send_code)
    public TextView tvSendCode;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.tvAgreementCheck)
    public TextView tvAgreementCheck;
    @BindView(R.id.agreement_ll)
    public View agreement_ll;

    public LoadingDialog loadingDialog;
    public SendCodeTimer sendCodeTimer;
    /**
     * Loaded from preferences in initView, defaulting to an empty string, and passed unchanged to
     * registerUser.
     */
    public String deviceToken;
    /**
     * Mirrors the AGREE_AGREEMENT preference: it is read in initView only on the two agreement
     * channels, and written back on every toggle and on dialog acceptance.
     */
    public boolean agreed;
    /**
     * Chooses how checkAgreed prompts: true shakes the agreement row and shows a toast, false
     * opens AgreementTipsDialog; onDialogResult acts on the dialog only when this is false.
     */
    public boolean useShakeHint = true;
    public boolean showTips = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void initDo() {
        // Counts down 60 000 ms in 1 000 ms ticks on tvSendCode; it is started only after the SMS
        // request succeeds.
        sendCodeTimer = new SendCodeTimer(this, 60 * 1000, 1000, tvSendCode);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(getString(com.netease.nim.uikit.R.string.register));

        EventTracker.trackEvent(getMContext(), "REGISTER_INDEX_ENTER");

        loadingDialog = new LoadingDialog(this);
        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");

        // the agreement row is only shown for the qq and yyb channels
        if ("qq".equalsIgnoreCase(AppHelper.getChannel()) || "yyb".equalsIgnoreCase(AppHelper.getChannel())) {
            agreement_ll.setVisibility(View.VISIBLE);
            // A prior acceptance is restored from preferences, defaulting to false when nothing
            // was stored.
            agreed = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);

            TextView tvAgreement = findViewById(R.id.tv_agreement);
            SpannableStringBuilder span = new SpannableStringBuilder();
            appendAgreementText(span, Color.BLACK);
            tvAgreement.setText(span);
            // The ClickableSpans get taps only through LinkMovementMethod; the transparent
            // highlight hides the pressed-state background.
            tvAgreement.setHighlightColor(Color.TRANSPARENT);
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            updateAgreementCheck();
        } else {
            agreement_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each label in its own ClickableSpan coloured textColor, then appends both labels in 《》
     * brackets with a joining word between them.
     */
    public void appendAgreementText(SpannableStringBuilder span, @ColorInt int textColor) {
        SpannableString agreement = new SpannableString("用户协议");
        SpannableString privacy = new SpannableString("隐私权政策");
        // Each span covers its label's whole length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the
        // brackets appended around it out of the link.
        agreement.setSpan(userAgreementSpan(textColor), 0, agreement.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setSpan(privacySpan(textColor), 0, privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.append("《").append(agreement).append("》与《").append(privacy).append("》");
    }

    @NonNull
    public final ClickableSpan privacySpan(@ColorInt int textColor) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // The _t parameter carries the app's package name, Base64-encoded on one line and
                    // URL-escaped.
                    String url = String.format("%s?_t=%s", "https://site.example/help/privacy.php", Uri.encode(Base64.encodeToString(getPackageName().getBytes(), Base64.NO_WRAP)));
                    ActivityNavigator.openBrowserSimple(RegisterActivity.this, url, null, true);
                } catch (Exception e) {
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling from super and overrides only the colour.
                super.updateDrawState(ds);
                ds.setColor(textColor);
            }
        };
    }

    @NonNull
    public final ClickableSpan userAgreementSpan(@ColorInt int textColor) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ActivityNavigator.openBrowserSimple(RegisterActivity.this, "https://site.example/help/policy.html", null, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the default link styling from super and overrides only the colour.
                super.updateDrawState(ds);
                ds.setColor(textColor);
            }
        };
    }

    /**
     * Flips the flag, redraws the row, then persists the new value, so the row and the preference
     * stay in step.
     */
    public void onAgreementClicked(View v) {
        agreed = !agreed;
        updateAgreementCheck();
        PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, agreed);
    }

    public final void updateAgreementCheck() {
        // The label text and the check or uncheck icon both follow agreed.
        tvAgreementCheck.setText(agreed ? "我已阅读并同意" : "请阅读并同意");
        tvAgreementCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(agreed ? R.drawable.ic_check : R.drawable.ic_uncheck, 0, 0, 0);
        // The guard is needed because setCompoundDrawableTintList exists only from API 23 (M);
        // older devices keep the untinted icon.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
        tvAgreementCheck.setCompoundDrawableTintList(ContextCompat.getColorStateList(this, R.color.black));
    }

    /**
     * Returns the flag at once and does not wait for the prompt. When not agreed it only prompts
     * and returns false, so the caller must stop there; an acceptance made in the dialog arrives
     * later through onDialogResult.
     */
    public final boolean checkAgreed() {
        if (!agreed) {
            if (useShakeHint) {
                shakeAgreement();
            } else {
                new AgreementTipsDialog().setResultListener(this).show(getSupportFragmentManager(), AgreementTipsDialog.class.getSimpleName());
            }
        }
        return agreed;
    }

    public void shakeAgreement() {
        // Thirteen keyframes over 600 ms give three left-right swings of 100 px, with a 10 degree
        // turn about the vertical axis, that end back at 0.
        PropertyValuesHolder translationX =
                PropertyValuesHolder.ofFloat("translationX", 0, -100, 0, 100, 0, -100, 0, 100, 0, -100, 0, 100, 0);
        PropertyValuesHolder rotationY =
                PropertyValuesHolder.ofFloat("rotationY", 0, -10, 0, 10, 0, -10, 0, 10, 0, -10, 0, 10, 0);
        ObjectAnimator mediaObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(agreement_ll, translationX, rotationY)
                .setDuration(600);
        // DecelerateInterpolator(1f) slows the swings toward the end of the 600 ms.
        mediaObjectAnimator.setInterpolator(new DecelerateInterpolator(1f));
        mediaObjectAnimator.start();
        ToastUtil.showToast("请勾选同意再进行注册");
    }

    @OnClick(R.id.tv_send_code)
    public void onViewClicked() {
        // After trimming, only a minimum length of 11 is checked, so longer input or input that is
        // not all digits passes this check.
        final String phone = etPhone.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtil.showToast(R.string.input_true_phone);
            return;
        }

        loadingDialog.show();
        // The channel is fetched asynchronously first, so that sendSmsCode can get the fixed value
        // 1, the phone number and the fetched channel.
        ChannelFetcher.getInstance().fetchChannel(AppContextHolder.getAppContext(), new ChannelFetcher.Callback() {
            @Override
            public void onResult(String channel) {
                UserManager.sendSmsCode(1, phone, channel)
                        .subscribe(new ResultCallback<CallSettingResult>() {
                            @Override
                            public void onError(String show) {
                                ToastUtil.showToast(show);
                                loadingDialog.dismiss();
                            }
                            @Override
                            public void onSuccess(CallSettingResult result) {
                                // The countdown starts only on success; on error only the message
                                // is shown.
                                sendCodeTimer.start();
                                ToastUtil.showToast(R.string.send_success);
                                loadingDialog.dismiss();
                            }
                        });
            }
        });
    }

    @Override
    public void onDestroy() {
        sendCodeTimer.onFinish();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Opens the phone-login screen before the activity finishes, so leaving registration this
        // way lands on login.
        ActivityNavigator.openLoginPhone(this);
        super.onBackPressed();
    }

    /**
     * 注册按钮点击
     */
    public void onRegisterClicked(View view) {
        // On the two agreement channels checkAgreed both prompts and ends this method early. Other
        // channels skip the agreement check entirely.
        if (("qq".equalsIgnoreCase(AppHelper.getChannel()) || "yyb".equalsIgnoreCase(AppHelper.getChannel())) && !checkAgreed()) {
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (phone.length() < 11) {
            ToastUtil.showToast(R.string.input_true_phone);
            return;
        }

        // Only emptiness is checked here; any code of one or more characters is sent.
        String smsCode = etVertCode.getText().toString().trim();
        if (smsCode.length() < 1) {
            ToastUtil.showToast(R.string.input_true_vertcode);
            return;
        }


        // The password is not trimmed, so spaces count toward the six-character minimum; for
        // example "abc" followed by three spaces passes.
        String password = etPassword.getText().toString();
        if (password.length() < 6) {
            ToastUtil.showToast(R.string.security_preset_6);
            return;
        }
        loadingDialog.show();
        EventTracker.trackEvent(getMContext(), "REGISTER_Click");

        // Registers with the phone number, code, password and stored device token; the other
        // arguments are passed as null and 0.
        LoginHelper.registerUser(phone, smsCode, password, null, null, 0, null, deviceToken)
                .flatMap(new Function<LoginInfo, Observable<UserInfo>>() {
                    @Override
                    public Observable<UserInfo> apply(LoginInfo loginInfo) throws Exception {
                        // When setinfo is 1 the profile fetch is skipped and the chain ends with
                        // Observable.empty() after opening the complete-info screen.
                        if (loginInfo.realmGet$setinfo() == 1) {
                            ActivityNavigator.openCompleteInfo(RegisterActivity.this);
                            loadingDialog.dismiss();
                            return Observable.empty();
                        } else {
                            // Otherwise the chain goes on to fetch the profile for the returned
                            // user id, turned into an Observable so that flatMap can merge it.
                            return UserManager.getUserInfo(loginInfo.realmGet$userid()).toObservable();
                        }
                    }
                })
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // setinfo is checked again on the fetched profile: 1 opens complete-info
                        // and keeps this screen open, while any other value opens main and
                        // finishes this activity.
                        if (userInfo.realmGet$setinfo() == 1) {
                            ActivityNavigator.openCompleteInfo(RegisterActivity.this);
                            loadingDialog.dismiss();
                        } else {
                            ActivityNavigator.openMain(RegisterActivity.this);
                            finish();
                            loadingDialog.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures from registration or from the profile fetch both land here, and
                        // the throwable's message is shown as a toast.
                        ToastUtil.showToast(throwable.getMessage());

                        loadingDialog.dismiss();
                    }
                });
    }

    @Override
    public void onDialogResult(int requestCode, Intent data) {
        // Only requestCode 100 is handled, and only in dialog mode (useShakeHint false); it sets
        // agreed, persists it, then redraws the row.
        if (requestCode == 100) {
            if (!useShakeHint) {
                agreed = true;
                PropertiesUtil.getInstance().putBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, agreed);
                updateAgreementCheck();
            }
        }
    }
}
