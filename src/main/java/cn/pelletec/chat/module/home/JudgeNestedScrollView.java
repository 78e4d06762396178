/*
 * A NestedScrollView that leaves horizontal finger movement to its children. needScroll lets the
 * owner switch off vertical interception as well. Movement is judged step by step from the
 * previous event.
 */
package cn.pelletec.chat.module.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class JudgeNestedScrollView extends NestedScrollView {


    /**
     * Hold the last seen touch position and the size of the last step.
     */
    public float lastTouchX;
    public float lastTouchY;
    public float deltaX;
    public float deltaY;
    public boolean needScroll = true;
    public int touchSlop;

    public JudgeNestedScrollView(Context context) {
        super(context, null);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获得的是一个距离,在这个距离之内，我们都认为这是同一个点，没有移动
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts with zero deltas from the finger-down point.
                deltaX = 0;
                deltaY = 0;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_MOVE:
                float tempX = ev.getX();
                float tempY = ev.getY();
                // Deltas are measured from the previous move event, not from the down point. For
                // example, a move from (100,200) to (110,203) gives deltaX 10 > deltaY 3, so the
                // event is left to the child.
                deltaX = Math.abs(tempX - lastTouchX);
                deltaY = Math.abs(tempY - lastTouchY);
                lastTouchX = tempX;
                lastTouchY = tempY;
                // Steps with more horizontal than vertical movement are never intercepted. Other
                // moves are intercepted while needScroll holds and super sees a drag past the touch
                // slop, so a tap whose finger barely moves still reaches the child.
                if (deltaX > deltaY) {
                    return false;
                }
                return needScroll && super.onInterceptTouchEvent(ev);
        }
        // Down, up and cancel still reach super so that NestedScrollView keeps tracking the
        // gesture it may later intercept.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * With false, vertical moves are not intercepted either, so every move goes to the child.
     */
    public void setNeedScroll(boolean scroll) {
        this.needScroll = scroll;
    }

}
