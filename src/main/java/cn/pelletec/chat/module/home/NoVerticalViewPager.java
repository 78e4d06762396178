/*
 * A ViewPager that gives up a gesture once it has moved more vertically than horizontally, leaving
 * it to vertical scrolling children.
 */
package cn.pelletec.chat.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoVerticalViewPager extends ViewPager {

    public float lastTouchY;
    public float lastTouchX;

    public NoVerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public NoVerticalViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The position is stored only on down, so the later comparison uses the total
                // travel since the finger went down.
                lastTouchY = ev.getY();
                lastTouchX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                float tempY = ev.getY();
                float tempX = ev.getX();
                float lenY = Math.abs(tempY - lastTouchY);
                float lenX = Math.abs(tempX - lastTouchX);
                // Example: from (50,100) to (60,130), lenY 30 > lenX 10, so the pager does not
                // intercept. Moves that are mostly horizontal fall through to the normal ViewPager
                // check.
                if (lenY > lenX) return false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
