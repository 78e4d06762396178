/*
 * Shows a warning dialog whose icon, title, content, tip text and tip colour come from the
 * fragment arguments, with defaults when they are missing. init reads the arguments and fills the
 * bound views. The close view dismisses the dialog, and onDismiss notifies an optional
 * DismissCallback before the base handling runs.
 */
package cn.pelletec.chat.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pelletec.chat.R;
import com.pingan.baselibs.base.BaseDialogFragment;

import image.ImageLoader;

public class AntiFraudDialog extends BaseDialogFragment {

    @BindView(R.id.tv_anti_fraud_title)
    public TextView tvAntiFraudTitle;
    @BindView(R.id.tv_anti_fraud_content)
    public TextView tvAntiFraudContent;
    @BindView(R.id.tv_anti_fraud_tip)
    public TextView tvAntiFraudTip;
    @BindView(R.id.iv_anti_fraud_icon)
    public ImageView ivAntiFraudIcon;
    public String iconUrl, title, content, tip, tipColor;

    public DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    @OnClick(R.id.close)
    public void click(View v) {
        dismiss();
    }

    @Override
    public void init() {
        BaseBundle bundle = getArguments();
        if (null != bundle) {
            iconUrl = bundle.getString("icon_url", "");
            title = bundle.getString("title", "");
            content = bundle.getString("content", "");
            tip = bundle.getString("tip", "");
            // The tip colour defaults to an ARGB hex string; Color.parseColor throws
            // IllegalArgumentException if the arguments supply a value it cannot parse.
            tipColor = bundle.getString("tip_color", "#ffee3232");
        }
        // An empty or missing icon_url falls back to the bundled ic_anti_fraud resource.
        if (!TextUtils.isEmpty(iconUrl)) {
            ImageLoader.loadImage(iconUrl, ivAntiFraudIcon);
        } else {
            ImageLoader.loadImage(R.mipmap.ic_anti_fraud, ivAntiFraudIcon);
        }
        tvAntiFraudTitle.setText(title);
        // An empty tip is replaced by a built-in default message.
        tvAntiFraudTip.setText(!TextUtils.isEmpty(tip) ? tip : "我只出现一次，自己要多注意哦~");
        tvAntiFraudTip.setTextColor(Color.parseColor(tipColor));
        if (!TextUtils.isEmpty(content)) {
            // Turns the two-character sequence backslash and n into real line breaks, so content
            // sent as a\nb displays as a and b on separate lines.
            content = content.replace("\\n", "\n");
        }
        tvAntiFraudContent.setText(content);
        // ScrollingMovementMethod lets long content scroll inside the TextView.
        tvAntiFraudContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_anti_fraud;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback fires before super.onDismiss, and it is skipped when none has been set.
        if (null != dismissCallback) dismissCallback.onDismissed();
        super.onDismiss(dialog);
    }

    public interface DismissCallback {
        void onDismissed();
    }

}
