/*
 * A `LinearLayout` with the code and XML-inflation constructors only; its child views are looked
 * up by its users.
 */
package cn.pelletec.chat.module.club;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Message input bar at the bottom of a club room.
 */
public class ClubInputPanel extends LinearLayout {

    public ClubInputPanel(Context context) {
        super(context);
    }

    public ClubInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
