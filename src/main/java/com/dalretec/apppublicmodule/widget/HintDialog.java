/*
 * Builds a dialog with no title, entirely in code: a white rounded panel with a centred message
 * above a row of two text buttons, in a window sized from the screen width. Callers set the
 * content and each button through chained setters and then call showDialog. A button stays hidden
 * until its setter runs. A click only runs the given listener, so a listener that should close the
 * dialog must call close itself.
 */
package com.dalretec.apppublicmodule.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.DensityUtils;

/**
 * A message with an action button and a confirm button, built in code.
 */
public class HintDialog {
    public final Activity activity;
    public final Dialog dialog;
    public final TextView contentView;
    public final TextView actionButton;
    public final TextView confirmButton;

    public HintDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        // Window features must be requested before setContentView, which comes below.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DensityUtils.dp2px(activity, 20);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half of the others, and the buttons' own 10 dp padding adds to it.
        root.setPadding(pad, pad, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(activity, 10));
        root.setBackground(background);

        contentView = new TextView(activity);
        contentView.setTextColor(0xFF333333);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setPadding(0, pad, 0, 0);
        actionButton = button(activity, 0xFF999999);
        confirmButton = button(activity, 0xFFFF5A8C);
        // Width 0 with weight 1 splits the row evenly between the visible buttons. A GONE button
        // takes no share, so a single shown button fills the whole row.
        buttons.addView(actionButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            // The transparent window background lets the panel's rounded corners show instead of
            // the default window background.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The width is the screen width less 60 dp. For example, with screenWidth 1080 and
            // dp2px giving 180, the window is 900 wide.
            dialog.getWindow().setLayout(DensityUtils.screenWidth - DensityUtils.dp2px(activity, 60),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView button(Activity activity, int color) {
        TextView button = new TextView(activity);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = DensityUtils.dp2px(activity, 10);
        button.setPadding(pad, pad, pad, pad);
        // Buttons start out GONE, so a button whose setter is never called takes no room.
        button.setVisibility(View.GONE);
        return button;
    }

    public HintDialog setContent(String content) {
        contentView.setText(content);
        return this;
    }

    public HintDialog setActionButton(View.OnClickListener listener, String text) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        actionButton.setVisibility(View.VISIBLE);
        return this;
    }

    public HintDialog setConfirmButton(View.OnClickListener listener, String text) {
        confirmButton.setText(text);
        confirmButton.setOnClickListener(listener);
        confirmButton.setVisibility(View.VISIBLE);
        return this;
    }

    public void showDialog() {
        // Showing is skipped while the activity is finishing, so no window is added for an
        // activity on its way out.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public void close() {
        // The isShowing check makes close harmless when the dialog was never shown or is already
        // dismissed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
