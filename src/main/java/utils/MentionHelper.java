/*
 * Detects the soft keyboard by comparing the decor view's height with the bottom of the visible
 * frame on every layout pass. Only changes of state reach the listener.
 */
package utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the activity's visible area and reports the soft keyboard showing and hiding, with its
 * height in pixels.
 */
public class MentionHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View root;
    private MentionListener listener;
    private boolean keyboardShown;

    public interface MentionListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public MentionHelper(Activity activity) {
        root = activity.getWindow().getDecorView();
    }

    /**
     * null stops watching.
     */
    public void setListener(MentionListener listener) {
        // Removing before adding keeps repeated calls from registering this listener twice.
        root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.listener = listener;
        if (listener != null) {
            root.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight() - visible.bottom;
        // A gap larger than a fifth of the root height counts as a keyboard: a 2000 px root with
        // the visible bottom at 1200 gives 800, which is above 400, so shown.
        boolean shown = height > root.getHeight() / 5;
        if (listener == null || shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (shown) {
            listener.keyBoardShow(height);
        } else {
            listener.keyBoardHide(height);
        }
    }
}
