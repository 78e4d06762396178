/*
 * Collects the title, message and button text through chained setters, then builds the whole view
 * tree in code when show is called. The tree is a white, rounded, vertical layout holding three
 * centred text views, wrapped in a focusable popup. Nothing is built before show, so the setters
 * may be called in any order. The same builder can be shown again, and each call makes a new
 * popup.
 */
package alert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import utils.DensityUtils;

/**
 * A notice with a title, a message and one button, shown as a popup in the middle of the anchor's
 * window. The button runs its listener and closes the popup.
 */
public class AlertDialogBuilder {
    public final Context context;
    public String title;
    public String message;
    public String positiveText;
    public View.OnClickListener positiveListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AlertDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public PopupWindow show(View anchor) {
        int padding = DensityUtils.dp2px(20f);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The bottom padding is half of the other sides because the button adds its own space. If
        // dp2px(20f) gives 40 px, the bottom padding is 20 px.
        content.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(DensityUtils.dp2px(10f));
        content.setBackground(background);

        content.addView(text(title, 17, Color.BLACK));
        content.addView(text(message, 15, Color.DKGRAY));
        TextView button = text(positiveText, 16, Color.rgb(255, 82, 120));
        // Replaces the 10 dp bottom padding that text gave the button with even top and bottom
        // padding, which makes the tap area larger.
        button.setPadding(0, padding / 2, 0, padding / 2);
        content.addView(button);

        // The width is the screen width less 70 dp, which leaves a margin on each side. The last
        // argument makes the popup focusable, so it takes focus and touches away from the window
        // below.
        PopupWindow popup = new PopupWindow(content, DensityUtils.screenWidth - DensityUtils.dp2px(70f),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The listener is set only after the popup exists because it closes that popup. The popup
        // is dismissed before the caller's listener runs, and a null listener only closes it.
        button.setOnClickListener(v -> {
            popup.dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
        });
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        return popup;
    }

    /**
     * Text sizes are in sp, the default unit of TextView.setTextSize.
     */
    public final TextView text(String text, int sizeSp, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 0, 0, DensityUtils.dp2px(10f));
        return view;
    }
}
