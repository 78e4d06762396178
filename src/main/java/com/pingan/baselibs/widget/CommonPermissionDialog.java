/*
 * Shows a permission prompt that cannot be cancelled. Its title, body and confirm label come from
 * the fragment arguments, and the confirm and cancel buttons both report to an optional listener
 * and then dismiss the dialog. init fills views bound by CommonPermissionDialog_ViewBinding, so
 * the binding must already be in place when it runs.
 */
package com.pingan.baselibs.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.pingan.baselibs.R$layout;
import com.pingan.baselibs.R$style;
import com.pingan.baselibs.base.BaseDialogFragment;

import utils.DensityUtils;

public class CommonPermissionDialog extends BaseDialogFragment {
    @BindView
    public TextView title_tv;
    @BindView
    public TextView content_tv;
    @BindView
    public Button btn_tv;
    @BindView
    public Button cancel_tv;

    public PermissionDialogListener listener;

    public void setPermissionListener(PermissionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutID() {
        return R$layout.dialog_common_permission;
    }

    @Override
    public void init() {
        // With cancelOutside also returning false, neither the back key nor an outside tap closes
        // the dialog; only the two buttons do.
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // An empty or missing title or button text leaves the layout's own text; the content
            // is always set, to an empty string when missing.
            String title = bundle.getString("title", "");
            if (!TextUtils.isEmpty(title)) {
                title_tv.setText(title);
            }
            String content = bundle.getString("content", "");

            content_tv.setText(content);
            // Scrolling movement together with a non-fading scrollbar lets long content scroll
            // inside the TextView with its bar always shown.
            content_tv.setMovementMethod(new ScrollingMovementMethod());

            content_tv.setScrollbarFadingEnabled(false);

            String btn_str = bundle.getString("button_text", "");
            if (!TextUtils.isEmpty(btn_str)) {
                btn_tv.setText(btn_str);
            }
        }

        btn_tv.setOnClickListener(this::onConfirmClick);
        cancel_tv.setOnClickListener(this::onCancelClick);
    }

    @Override
    public int getDialogStyle() {
        return R$style.easy_dialog_style;
    }

    @Override
    public int getDialogWidth() {
        // Leaves a total margin of 75dp across the screen width.
        return DensityUtils.screenWidth - DensityUtils.dp2px(getContext(), 75);
    }

    @Override
    public int getDiaLogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The listener runs before dismiss, while the dialog is still showing.
     */
    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public interface PermissionDialogListener {
        void onClick(View view);

        void onCancel();
    }

}
