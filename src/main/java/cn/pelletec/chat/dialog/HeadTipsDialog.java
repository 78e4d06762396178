/*
 * Shows a dialog with an avatar, a content text, an optional not-passed label and a column of
 * buttons built at runtime from an ErrorDialogInfo. setDialogInfo must be called before the dialog
 * is shown, because init reads dialogInfo and draws nothing when it is null. Each button either
 * just closes the dialog or first opens its tag through RouteHelper, and it records a result code
 * as it does so. onDismiss then passes that code to resultListener, so the caller learns which
 * kind of button was used: 103 for closing and 102 for routing.
 */
package cn.pelletec.chat.dialog;

import route.RouteHelper;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

import image.ImageLoader;

import java.util.List;

import utils.DensityUtils;

public class HeadTipsDialog extends BaseDialogFragment {

    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.tv_not_pass)
    public TextView tv_not_pass;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.ll_option)
    public LinearLayout ll_option;

    public boolean notPassShown;
    public ErrorDialogInfo dialogInfo;

    /**
     * Stores the data that init renders later. It returns this so the call can be chained before
     * show.
     */
    public HeadTipsDialog setDialogInfo(boolean notPassShown, ErrorDialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        this.notPassShown = notPassShown;
        return this;
    }

    /**
     * This is the result reported on dismiss. It stays 103 unless a routing button sets 102, so a
     * dismissal by back press or by a close button also reports 103.
     */
    public int resultCode = 103;

    @Override
    public int getDialogWidth() {
        // The dialog width is the screen width less 70dp converted to pixels.
        return DensityUtils.screenWidth - DensityUtils.dp2px(70.0F);
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_head_tips;
    }

    @Override
    public void init() {
        // Both the data and a context are required, because buttons are created with getContext()
        // and colours are resolved from it. If either is missing, nothing is filled in.
        if (dialogInfo == null || getContext() == null) return;
        ImageLoader.load(dialogInfo.avatar, iv_head);
        tv_content.setText(dialogInfo.content);
        tv_not_pass.setVisibility(notPassShown ? View.VISIBLE : View.GONE);
        // Clears the buttons left by an earlier init, so that running it again does not duplicate
        // them.
        ll_option.removeAllViews();
        List<ButtonInfo> button = dialogInfo.button;
        if (button != null) {
            for (int i = 0; i < button.size(); i++) {
                ButtonInfo buttonInfo = button.get(i);
                // Null entries in the list are skipped and leave no gap.
                if (buttonInfo == null) continue;
                Button optionButton = new Button(getContext());
                // Each button fills the row width, is 40dp high and has a 10dp margin below it.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40.0F));
                params.bottomMargin = DensityUtils.dp2px(10.0F);
                optionButton.setLayoutParams(params);
                try {
                    // An empty colour uses the pink rounded drawable. Otherwise a GradientDrawable
                    // with a 25dp radius is built in the parsed colour. Color.parseColor throws on
                    // a string it cannot parse, such as "pink2", and the catch below then falls
                    // back to the same pink drawable.
                    if (TextUtils.isEmpty(buttonInfo.realmGet$background_color())) {
                        optionButton.setBackgroundResource(R.drawable.common_bg_pink_round10_sp);
                    } else {
                        //圆角半径
                        int gradientRadius = DensityUtils.dp2px(25.0F);
                        //背景颜色
                        int backgroundColor = Color.parseColor(buttonInfo.realmGet$background_color());
                        GradientDrawable gd = new GradientDrawable();
                        //设置颜色
                        gd.setColor(backgroundColor);
                        //设置圆角半径
                        gd.setCornerRadius(gradientRadius);
                        optionButton.setBackground(gd);
                    }
                } catch (Exception e) {
                    optionButton.setBackgroundResource(R.drawable.common_bg_pink_round10_sp);
                }
                try {
                    // The text colour falls back to white both when the value is empty and when
                    // parsing it fails.
                    optionButton.setTextColor(TextUtils.isEmpty(buttonInfo.realmGet$text_color()) ? ContextCompat.getColor(getContext(), R.color.white) : Color.parseColor(buttonInfo.realmGet$text_color()));
                } catch (Exception e) {
                    optionButton.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
                // The form of Html.fromHtml that takes a mode flag exists only from API 24 (N), so
                // older devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    optionButton.setText(Html.fromHtml(buttonInfo.realmGet$text(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    optionButton.setText(Html.fromHtml(buttonInfo.realmGet$text()));
                }
                optionButton.setTextSize(16);
                optionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonInfo.realmGet$tag() != null && buttonInfo.realmGet$tag().contains("closepopup")) {
                            resultCode = 103;
                            HeadTipsDialog.this.dismiss();
                        } else {
                            RouteHelper.open(getActivity(), buttonInfo.realmGet$tag());
                            resultCode = 102;
                            HeadTipsDialog.this.dismiss();
                        }
                    }
                });
                ll_option.addView(optionButton);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener gets the last code that was set, and it is called before the superclass
        // handles the dismissal.
        if (resultListener != null) {
            resultListener.onDialogResult(resultCode, null);
        }
        super.onDismiss(dialog);
    }
}
