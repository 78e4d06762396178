/*
 * Shows a centred dialog that cannot be closed by tapping outside and asks the user to accept the
 * user agreement and the privacy policy. init puts the app name into the title and builds the
 * clause text from a string resource and two clickable link segments, each of which opens a fixed
 * page in a browser. The disagree and agree views share onClick. Agree reports result 100 to
 * resultListener and closes the dialog, while the effect of disagree depends on the distribution
 * channel, which init and onClick check the same way.
 */
package cn.pelletec.chat.dialog;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseApplication;
import com.pingan.baselibs.base.BaseDialogFragment;

import app.sdk.AppHelper;
import intent.ActivityNavigator;

import utils.AppIdUtil;
import utils.DensityUtils;

public class AgreementTipsDialog extends BaseDialogFragment {

    @BindView(R.id.tv_disagree)
    public TextView tv_disagree;
    @BindView(R.id.tv_clause_content)
    public TextView tv_clause_content;
    @BindView(R.id.agreement_dialog_title)
    public TextView agreement_dialog_title;

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_agreement_tips;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDialogWidth() {
        // The width is the screen width less a margin converted from 80, so the dialog shrinks on
        // narrow screens but never spans the full width.
        return DensityUtils.screenWidth - DensityUtils.dp2px(getContext(), 80.0F);
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
    }

    @Override
    public void init() {
        agreement_dialog_title.setText(String.format(getString(R.string.agreement_tips_title), AppIdUtil.getAppName(BaseApplication.getInstance())));
        SpannableStringBuilder  builder = new SpannableStringBuilder();
        // Each link text gets one span over its whole length; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended at either edge from joining the link.
        SpannableString agreement = new SpannableString("《用户协议》");
        SpannableString privacy = new SpannableString("《隐私权政策》");
        agreement.setSpan(userAgreementSpan(), 0, agreement.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        privacy.setSpan(privacyPolicySpan(), 0, privacy.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The append order fixes the sentence: the formatted intro, the agreement link, a joining
        // word, the privacy link and then the closing text. The spans survive because
        // SpannableStringBuilder keeps them on append.
        builder.append(String.format(getString(R.string.agreement_tips_content),
                AppIdUtil.getAppName(BaseApplication.getInstance()))).append(agreement).append("和").append
                (privacy).append("，点击同意即表示你已阅读并同意全部条款。");
        tv_clause_content.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would never receive
        // taps.
        tv_clause_content.setMovementMethod(LinkMovementMethod.getInstance());
        // For the qq and yyb channels, back press cannot cancel the dialog and the disagree label
        // is replaced, which matches the branch in onClick that finishes the activity.
        if (AppHelper.getChannel().equals("qq") || AppHelper.getChannel().equals("yyb")){
            setCancelable(false);
            tv_disagree.setText("不同意并退出");
        }
    }

    @OnClick({R.id.tv_disagree, R.id.tv_agree})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_disagree:
                // On those channels, disagreeing finishes the host activity; on any other channel
                // it only dismisses the dialog, and no result is sent in either case.
                if (AppHelper.getChannel().equals("qq") || AppHelper.getChannel().equals("yyb")){
                    getActivity().finish();
                }else {
                    dismiss();
                }
                break;
            case R.id.tv_agree:
                // The listener is notified before dismiss runs, and a null listener just skips the
                // result.
                if (resultListener != null) {
                    resultListener.onDialogResult(100, null);
                }
                dismiss();
                break;
        }
    }

    @NonNull
    public final ClickableSpan privacyPolicySpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The privacy link carries the Base64 form of the package name, on one line and
                // URL-escaped, as its _t parameter. Any failure while building or opening it is
                // only logged.
                try {
                    String url =
                            String.format("%s?_t=%s", "https://app.example/help/privacy.php", Uri.encode(Base64
                                    .encodeToString(getActivity().getPackageName().getBytes(),
                                            Base64.NO_WRAP)));
                    ActivityNavigator.openBrowserSimple(getActivity(), url, null, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // super applies the default link styling first, so the colour and underline
                // overrides must come after it to take effect.
                ds.setColor(Color.parseColor("#35A6F3"));
                ds.setUnderlineText(false);    // 去除超链接的下划线
            }
        };
    }
    @NonNull
    public final ClickableSpan userAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Unlike the privacy link, this URL carries no parameter, and failures are not
                // caught here.
                ActivityNavigator.openBrowserSimple(getActivity(), "https://app.example/help/policy.html", null, true);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#35A6F3"));
                ds.setUnderlineText(false);    // 去除超链接的下划线
            }
        };
    }
}
