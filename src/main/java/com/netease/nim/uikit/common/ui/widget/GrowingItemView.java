/*
 * A vertical, centred pair of TextViews built in code, with the value above the title. setGrowing
 * fills both and keeps the item so getGrowing can hand the same object back.
 */
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretec.modellib.data.model.UserInfo_Growing;

/**
 * One growth value of a profile (wealth, charm, fans): the value over its title.
 */
public class GrowingItemView extends LinearLayout {
    private final TextView valueView;
    private final TextView titleView;
    /**
     * Null until the first non-null setGrowing call.
     */
    private UserInfo_Growing growing;

    public GrowingItemView(Context context) {
        this(context, null);
    }

    public GrowingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        valueView = new TextView(context);
        titleView = new TextView(context);
        addView(valueView);
        addView(titleView);
    }

    /** A null item keeps the view as it is. */
    public void setGrowing(UserInfo_Growing growing) {
        if (growing == null) {
            return;
        }
        this.growing = growing;
        // String.valueOf turns the value into text, so setText never receives a bare number.
        valueView.setText(String.valueOf(growing.realmGet$value()));
        titleView.setText(growing.title);
    }

    public UserInfo_Growing getGrowing() {
        return growing;
    }
}
