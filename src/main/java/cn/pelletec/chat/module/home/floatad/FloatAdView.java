/*
 * The container of the floating ad; it adds no behaviour to FrameLayout and offers the
 * constructors for code and for layout inflation.
 */
package cn.pelletec.chat.module.home.floatad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Floating ad at the edge of the home list; FloatAdController moves it aside while the list
 * scrolls.
 */
public class FloatAdView extends FrameLayout {

    public FloatAdView(Context context) {
        super(context);
    }

    public FloatAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
