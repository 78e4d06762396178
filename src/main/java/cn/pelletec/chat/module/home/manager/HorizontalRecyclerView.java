/*
 * Watches touches on the album pager, without consuming them, to close the screen when the user
 * drags right on the first page. The x position saved at ACTION_DOWN is compared with the one at
 * ACTION_UP, and every event still reaches the RecyclerView.
 */
package cn.pelletec.chat.module.home.manager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal album pager. Dragging right past the first page by more than a quarter of the width
 * tells the GlideListener to close the screen.
 */
public class HorizontalRecyclerView extends RecyclerView {
    public GlideListener glideListener;
    public float downX;

    public interface GlideListener {
        void closeActivity();
    }

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUpGlideListener(GlideListener listener) {
        this.glideListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // canScrollHorizontally(-1) is false only when nothing lies to the left, that is,
                // on the first page. The threshold is a quarter of the width but never below the
                // touch slop. Example: a width of 1080 needs a rightward drag of more than 270 px.
                if (glideListener != null && !canScrollHorizontally(-1)
                        && dx > Math.max(getWidth() / 4f, ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
                    glideListener.closeActivity();
                }
                break;
        }
        // Events are passed on even when closing, so paging and taps keep working.
        return super.dispatchTouchEvent(ev);
    }
}
