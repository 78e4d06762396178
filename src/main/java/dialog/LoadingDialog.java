/*
 * Builds its layout in code in onCreate: a padded vertical box with a rounded background that
 * holds a ProgressBar and, when message is set, a white text line under it. The two-argument
 * constructor looks up the resource type of its int to decide whether to pass it as the theme or
 * load it as the message.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import utils.DensityUtils;

/**
 * A spinner on a dark rounded box. The int argument is a dialog theme (a style) or a message (a
 * string) shown under the spinner.
 */
public class LoadingDialog extends Dialog {
    /**
     * Read only in onCreate, so it has to be set before the dialog is first shown if it is to
     * appear.
     */
    public String message;

    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeOrMessage) {
        // Any id that is not a style passes theme 0, which keeps the Dialog's default theme.
        super(context, isType(context, themeOrMessage, "style") ? themeOrMessage : 0);
        if (isType(context, themeOrMessage, "string")) {
            message = context.getString(themeOrMessage);
        }
    }

    /**
     * getResourceTypeName throws NotFoundException for an id that names no resource, so such a
     * number counts as neither a style nor a string.
     */
    private static boolean isType(Context context, int resId, String type) {
        try {
            return type.equals(context.getResources().getResourceTypeName(resId));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked; the back key can still cancel the dialog.
        setCanceledOnTouchOutside(false);
        Context context = getContext();
        int pad = DensityUtils.dp2px(context, 20);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(DensityUtils.dp2px(context, 8));
        box.setBackground(background);
        box.addView(new ProgressBar(context));
        if (message != null) {
            TextView text = new TextView(context);
            text.setTextColor(Color.WHITE);
            text.setText(message);
            // Half the box padding goes above the text, so a padding of 60 px puts 30 px between
            // the spinner and the text.
            text.setPadding(0, pad / 2, 0, 0);
            box.addView(text);
        }
        setContentView(box);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
