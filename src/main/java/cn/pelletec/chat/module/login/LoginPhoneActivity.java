/*
 * Hosts phone login: it swaps a verification code form and a password form in and out of
 * fl_content, and gives each one the stored device token and itself as the LoginCallback. Those
 * forms call back through switchLogin to change mode and through checkAgreement before logging in.
 * On the "qq" and "yyb" channels it shows an agreement row. The accepted state is kept in the
 * agreed field and in PropertiesUtil, and is toggled by tapping the row. When a login is attempted
 * without agreement, either a shake with a toast or AgreementTipsDialog asks for consent,
 * depending on useShake.
 */
package cn.pelletec.chat.module.login;

import app.sdk.AppHelper;
import app.sdk.EventTracker;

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
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.pelletec.chat.dialog.AgreementTipsDialog;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;

import intent.ActivityNavigator;

import utils.ToastUtil;

import callback.LoginCallback;

public class LoginPhoneActivity extends BaseActivity implements LoginCallback, BaseDialogFragment.DialogResultListener {

    @BindView(R.id.fl_content)
    public FrameLayout fl_content;
    @BindView(R.id.tv_agreement_check)
    public TextView tvAgreementCheck;
    @BindView(R.id.agreement_ll)
    public View agreement_ll;

    /**
     * Each form is built on its first show and then re-added on later switches, so a form keeps
     * its own state while the other one is displayed.
     */
    public LoginPhoneCodeView codeLoginView;
    public LoginPhonePwdView pwdLoginView;
    /**
     * True makes ensureAgreed shake the agreement row; false makes it open AgreementTipsDialog
     * instead. onDialogResult only acts when this is false.
     */
    public boolean useShake = true;
    /**
     * Read once in initView and handed to whichever login view is shown. It is
     * an empty string when nothing is stored.
     */
    public String deviceToken;
    /**
     * Loaded from AGREE_AGREEMENT only on the qq/yyb channels; on other channels it stays false.
     */
    public boolean agreed;
    public boolean enabled = true;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void initDo() {
        // Type 2 is not 1, so the screen opens on the password form.
        showLoginView(2);
    }

    @Override
    public void initView() {
        setBack();
        setTitle(getString(R.string.phone_login));
        EventTracker.trackEvent(this, "LOGIN_INDEX_ENTER");
        deviceToken = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.DEVICE_TOKEN, "");
        // Only these two channels get the agreement row and its click listener. Elsewhere the row
        // is GONE and agreed is never read from storage.
        if ("qq".equalsIgnoreCase(AppHelper.getChannel())
                || "yyb".equalsIgnoreCase(AppHelper.getChannel())) {

            agreement_ll.setVisibility(View.VISIBLE);
            agreed = PropertiesUtil.getInstance().getBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, false);
            agreement_ll.setOnClickListener(this);
            TextView tvAgreement = findViewById(R.id.tv_agreement);
            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
            appendAgreementText(spannableBuilder, Color.BLACK);
            tvAgreement.setText(spannableBuilder);
            // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
            // highlight stops a coloured box from flashing over a tapped link.
            tvAgreement.setHighlightColor(Color.TRANSPARENT);
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            updateAgreementView();
        } else {
            agreement_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the two titles each inside 《》 and joined by 与. Each span covers only the title text,
     * so the brackets and the joining character are not clickable.
     */
    public void appendAgreementText(SpannableStringBuilder spannableBuilder, @ColorInt int color) {
        SpannableString agreementStr = new SpannableString("用户协议");
        SpannableString privacyPolicyStr = new SpannableString("隐私权政策");
        agreementStr.setSpan(userAgreementSpan(color), 0, agreementStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyPolicyStr.setSpan(privacyPolicySpan(color), 0, privacyPolicyStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder
                .append("《")
                .append(agreementStr)
                .append("》")
                .append("与")
                .append("《")
                .append(privacyPolicyStr)
                .append("》");
    }

    // type 1 shows the verification code login, any other type the password login
    public final void showLoginView(int type) {
        boolean code = type == 1;
        setTitle(code ? R.string.code_login : R.string.phone_login);
        // The container is cleared first because a reused form may still be attached. Adding a
        // view that already has a parent throws IllegalStateException.
        fl_content.removeAllViews();
        if (code) {
            if (codeLoginView == null) {
                codeLoginView = new LoginPhoneCodeView(this);
            }
            // The token and callback are set again on every show, so a cached form always gets the
            // current values.
            codeLoginView.setDeviceToken(deviceToken);
            codeLoginView.setCallBack(this);
            fl_content.addView(codeLoginView);
        } else {
            if (pwdLoginView == null) {
                pwdLoginView = new LoginPhonePwdView(this);
            }
            pwdLoginView.setDeviceToken(deviceToken);
            pwdLoginView.setCallBack(this);
            fl_content.addView(pwdLoginView);
        }
    }

    @Override
    public void switchLogin(int last) {
        // The form passes the type to switch to; the code form passes 2, which brings up the
        // password form.
        showLoginView(last);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen; it opens the third-party login screen and
        // finishes this one.
        ActivityNavigator.openTpLogin(this);
        finish();
    }

    @Override
    public void onDestroy() {
        // Both forms are destroyed if they were ever created, even the one not currently
        // displayed.
        if (null != codeLoginView) {
            codeLoginView.destroyView();
        }

        if (null != pwdLoginView) {
            pwdLoginView.destroyView();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.agreement_ll) {
            // A tap flips the state, redraws the row and persists the new value, so the choice
            // survives relaunches.
            agreed = !agreed;
            updateAgreementView();
            PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, agreed);
        } else {
            // Any other clicked view is treated as a back press.
            onBackPressed();
        }
    }

    public final void updateAgreementView() {
        tvAgreementCheck.setText(agreed ? "我已阅读并同意" : "请阅读并同意");
        tvAgreementCheck.setCompoundDrawablesRelativeWithIntrinsicBounds(agreed ? R.drawable.ic_agreement_checked : R.drawable.ic_agreement_unchecked, 0, 0, 0);
        // Compound drawable tinting exists only from API 23 (M); older devices show the icon
        // untinted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvAgreementCheck.setCompoundDrawableTintList(ContextCompat.getColorStateList(this, R.color.black));
        }
    }

    @Override
    public boolean checkAgreement() {
        return ensureAgreed();
    }

    /**
     * Returns the current state. When it is false, it starts a prompt but still returns false, so
     * the caller must stop. Agreement only becomes true later, through a row tap or
     * onDialogResult.
     */
    public final boolean ensureAgreed() {
        if (!agreed) {
            if (useShake) {
                shakeAgreement();
            } else {
                new AgreementTipsDialog()
                        .setResultListener(this)
                        .show(getSupportFragmentManager(), AgreementTipsDialog.class.getSimpleName());
            }
        }
        return agreed;
    }

    @Override
    public void onDialogResult(int requestCode, Intent data) {
        // Only request code 100, and only in dialog mode, marks the agreement as accepted. It then
        // saves the value and refreshes the row.
        if (requestCode == 100 && !useShake) {
            agreed = true;
            PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.AGREE_AGREEMENT, agreed);
            updateAgreementView();
        }
    }

    /**
     * 晃动动画
     */
    public void shakeAgreement() {
        // Thirteen keyframes alternate between -100 and +100 across (and -10 and +10 up and down)
        // around 0 and end at 0, so the row comes back to rest. Over 600 ms that is twelve
        // segments of 50 ms each before the decelerating interpolator reshapes the timing.
        PropertyValuesHolder pvTransX = PropertyValuesHolder.ofFloat("translationX", 0f, -100f, 0f, 100f, 0f, -100f, 0f, 100f, 0f, -100f, 0f, 100f, 0f);
        PropertyValuesHolder pvTransY = PropertyValuesHolder.ofFloat("translationY", 0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f, -10f, 0f, 10f, 0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(agreement_ll, pvTransX, pvTransY)
                .setDuration(600);
        // A factor of 1 slows the shake as it nears its final keyframe.
        animator.setInterpolator(new DecelerateInterpolator(1));
        animator.start();
        ToastUtil.show("请勾选同意再进行登录");
    }

    @NonNull
    public final ClickableSpan userAgreementSpan(@ColorInt int color) {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                ActivityNavigator.openBrowserSimple(LoginPhoneActivity.this, "https://chatapp.example/help/policy.html", null,true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
            }
        };
    }


    @NonNull
    public final ClickableSpan privacyPolicySpan(@ColorInt int color) {
        return new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                try {
                    String url = "https://chatapp.example/help/privacy.php";
                    // The package name is Base64-encoded on one line, URL-escaped and sent as the _t
                    // query parameter. Any failure is logged so that tapping the link does not crash.
                    String eUrl = String.format("%s?_t=%s", url, Uri.encode(Base64.encodeToString(LoginPhoneActivity.this.getPackageName().getBytes(), Base64.NO_WRAP)));
                    ActivityNavigator.openBrowserSimple(LoginPhoneActivity.this, eUrl,null, true);
                } catch (Exception ex) {
                    // The tag is the class name, so failures are easy to find in the log.
                    Log.e(LoginPhoneActivity.class.getName(), ex.getMessage());
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(color);
            }
        };
    }
}
