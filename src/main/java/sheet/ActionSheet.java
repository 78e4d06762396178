/*
 * Builds a dialog in code, with no title bar, pinned to the bottom at full width. It has a hidden
 * title row and three 50 dp rows: camera, album and cancel. The camera and album choices first
 * dismiss the dialog, then call the listener if one is set, while cancel only dismisses. setTitle
 * shows or hides the title row, and show displays the dialog.
 */
package sheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import utils.DensityUtils;

/**
 * Bottom sheet to pick a picture from the camera or the album. The choice goes to the Listener,
 * which asks for the matching permission.
 */
public class ActionSheet {
    public final Dialog dialog;
    public final TextView titleView;
    public Listener listener;

    public interface Listener {
        void requestCameraPermission();

        void requestAlbumPermission();
    }

    public ActionSheet(Activity activity) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        titleView = item(activity, null, Color.GRAY);
        titleView.setVisibility(View.GONE);
        content.addView(titleView);
        content.addView(item(activity, "拍照", Color.BLACK));
        content.addView(item(activity, "从相册选择", Color.BLACK));
        content.addView(item(activity, "取消", Color.GRAY));
        // Child indexes follow the addView order above: 0 is the title, so camera is 1, album 2
        // and cancel 3; inserting a row shifts them.
        content.getChildAt(1).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.requestCameraPermission();
        });
        content.getChildAt(2).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.requestAlbumPermission();
        });
        content.getChildAt(3).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        // getWindow can return null, so the bottom gravity and full width are applied only when a
        // window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public final TextView item(Activity activity, String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        // Builds one centred row that fills the width; setTextSize with a bare number uses sp
        // units.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(50f)));
        return view;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        // A null title hides the row, while an empty string still shows it with no text.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }

    public void show() {
        dialog.show();
    }
}
