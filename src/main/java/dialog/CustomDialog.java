/*
 * The constructor takes a DialogBuilder, puts its view in as the content and applies
 * cancelability, size, dim and focus to the window once. showAtLocation then only moves the window
 * by gravity and offsets before showing it, so the same dialog can be moved and shown again.
 * prepare creates the dialog without showing it.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around a given view, with the size, dim and cancel settings of its DialogBuilder;
 * showAtLocation places it by gravity and offset.
 */
public class CustomDialog extends Dialog {
    /**
     * Public, so the settings the dialog was built with stay readable.
     */
    public final DialogBuilder builder;

    private CustomDialog(DialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A View can have only one parent, so a view still attached to a layout or an earlier
        // dialog is removed from it first; adding it would otherwise throw.
        if (builder.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) builder.view.getParent()).removeView(builder.view);
        }
        setContentView(builder.view);
        setCancelable(builder.cancelable);
        // Outside touches follow the same flag, so a dialog that can't be cancelled also ignores
        // touches outside it.
        setCanceledOnTouchOutside(builder.cancelable);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(builder.width, builder.height);
            // The dim flag is always added; its amount comes from the builder and is 0.5 unless it
            // is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(builder.dimAmount);
            if (!builder.focusable) {
                // FLAG_NOT_FOCUSABLE keeps key input from reaching this window.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
    }

    public void prepare() {
        create();
    }

    public void showAtLocation(View anchor, int gravity, int x, int y) {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            params.x = x;
            params.y = y;
            window.setAttributes(params);
        }
        // The attributes above change even while the dialog is showing, so a second call moves it;
        // show runs only when it isn't visible yet.
        if (!isShowing()) {
            show();
        }
    }

    public void showAt(View anchor, int gravity, int x, int y) {
        showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Collects the settings with their defaults: cancelable, focusable, dim 0.5 and WRAP_CONTENT
     * both ways. A content view must be set before build, because the constructor reads its
     * parent.
     */
    public static class DialogBuilder {
        final Context context;
        View view;
        boolean cancelable = true;
        boolean focusable = true;
        float dimAmount = 0.5f;
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogBuilder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public DialogBuilder setDimAmount(float dimAmount) {
            this.dimAmount = dimAmount;
            return this;
        }

        public DialogBuilder setBackgroundAlpha(float alpha) {
            return setDimAmount(alpha);
        }

        public DialogBuilder setContentView(View view) {
            this.view = view;
            return this;
        }

        public DialogBuilder setView(View view) {
            return setContentView(view);
        }

        public DialogBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomDialog build() {
            return new CustomDialog(this);
        }

        public CustomDialog create() {
            return build();
        }
    }
}
