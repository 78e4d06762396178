/*
 * Base for a system overlay window. The constructor inflates and binds the layout and sets this
 * object as the touch listener. updateLayout creates the layout params once (top-centred, not
 * focusable, overlay type chosen by API level) and then adds or updates the window, and onTouch
 * drags it vertically. A main-thread Handler runs the countdown, and the showing flag keeps add,
 * update and remove from acting twice.
 */
package common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * An overlay window built from getLayoutId() (views bound to the subclass). updateLayout() shows
 * it (or applies changed layout params); it can be dragged up and down. A countdown started with
 * startCountDown() reports each step to updateCountDown() and ends in dismissWindow(); removing
 * message 0 from mHandler stops it.
 */
public abstract class FloatWindowBase implements View.OnTouchListener {
    /**
     * Message code for one countdown step. Messages with other codes are ignored but still
     * reported as handled.
     */
    private static final int MSG_COUNT_DOWN = 0;

    public Context mContext;
    public Handler mHandler;
    public View rootView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean showing;
    public boolean handled;
    /**
     * Milliseconds left; each step subtracts countDownInterval.
     */
    public long countDownLeft;
    public int countDownInterval;
    private float downRawY;
    private int downY;

    public FloatWindowBase(Context context) {
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Uses the main looper, so countdown steps and window changes run on the UI thread
        // whatever thread created this object.
        mHandler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == MSG_COUNT_DOWN) {
                countDownLeft -= countDownInterval;
                // For example, startCountDown(1000, 3000) reports 3000 at once, then 2000 and 1000
                // on later steps; the third step reaches 0 and calls dismissWindow. A total of
                // 2500 reports 2500, 1500 and 500, then dismisses.
                if (countDownLeft <= 0) {
                    dismissWindow();
                } else {
                    updateCountDown(countDownLeft);
                    mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, countDownInterval);
                }
            }
            return true;
        });
        // Inflated with no parent, so layout params from the XML root are not applied; the size
        // comes from the window params instead.
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // getLayoutId() and binding run inside this constructor, before a subclass's fields are
        // initialised, so getLayoutId must not depend on them.
        ButterKnife.bind(this, rootView);
        rootView.setOnTouchListener(this);
    }

    public abstract int getLayoutId();

    /**
     * Size and position of the window, set before it is first shown.
     */
    public void onLayoutParams(View root, WindowManager.LayoutParams params) {
    }

    public void updateCountDown(long millisUntilFinished) {
    }

    public boolean isShowing() {
        return showing;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public void updateLayout() {
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            // TYPE_APPLICATION_OVERLAY is required from Android O on; older versions use
            // TYPE_PHONE.
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            // Not focusable, so key input goes to the app underneath. Layout in screen lets y be
            // measured from the top of the screen.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Runs only on the first call, so subclasses set size and position once. Later calls
            // reuse the same params, including any y changed by dragging.
            onLayoutParams(rootView, layoutParams);
        }
        try {
            if (showing) {
                windowManager.updateViewLayout(rootView, layoutParams);
            } else {
                windowManager.addView(rootView, layoutParams);
                // Set only after addView succeeds, so a failed add leaves the window counted as
                // hidden.
                showing = true;
            }
        } catch (RuntimeException e) {
            // No overlay permission: the window stays hidden.
            showing = false;
        }
    }

    public void startCountDown(int intervalMs, int totalMs) {
        countDownInterval = intervalMs;
        countDownLeft = totalMs;
        // Drops any pending step from an earlier countdown, so a restart never runs two countdowns
        // at once.
        mHandler.removeMessages(MSG_COUNT_DOWN);
        // Reports the full total straight away, before the first step.
        updateCountDown(countDownLeft);
        mHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, intervalMs);
    }

    /**
     * Drags the window vertically.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!showing) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                // Records the finger's screen y and the window's y at touch down; moves are
                // applied relative to both.
                downY = layoutParams.y;
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, a window at y 200 with the finger moved up 250px gives 200 - 250 =
                // -50, which is clamped to 0, so the window cannot go above the top.
                layoutParams.y = Math.max(0, downY + (int) (event.getRawY() - downRawY));
                windowManager.updateViewLayout(rootView, layoutParams);
                return true;
            default:
                return false;
        }
    }

    /**
     * The user closed it.
     */
    public void close() {
        removeWindow();
    }

    /**
     * The countdown ran out.
     */
    public void dismissWindow() {
        removeWindow();
    }

    private void removeWindow() {
        // Stops the countdown on both paths, so no later step calls dismissWindow after the user
        // has closed the window.
        mHandler.removeMessages(MSG_COUNT_DOWN);
        if (showing) {
            showing = false;
            // Guarded by showing, so the view is removed only when it was added, and only once.
            windowManager.removeViewImmediate(rootView);
        }
    }
}
