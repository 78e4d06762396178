/*
 * Title bar laid out in code as a RelativeLayout. The left back view, right text and right image
 * start hidden and become visible only through their setters, while the title and the bottom line
 * are always present. The fixed ids let the right image place itself against tv_title_right.
 * onMeasure forces the height to the minimum height whenever the parent does not set an exact one.
 * Several setters are aliases of one another.
 */
package com.pingan.baselibs.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.pelletec.chat.R;

import utils.DensityUtils;

/**
 * Title bar: back view (tv_title_back) on the left, centred title, right text (tv_title_right)
 * and right image (iv_title_right), and a bottom line. Built in code.
 */
public class TitleLayout extends RelativeLayout {
    /**
     * A TextView, so the back icon is shown as a compound drawable beside any text.
     */
    public TextView leftView;
    public TextView titleView;
    public TextView rightTextView;
    public ImageView rightImageView;
    public View bottomLine;

    public TitleLayout(Context context) {
        this(context, null);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12dp horizontal padding makes each side view's touch area wider than its icon or text.
        int pad = DensityUtils.dp2px(context, 12);
        // 48dp is also the height onMeasure uses when the parent gives no exact height.
        setMinimumHeight(DensityUtils.dp2px(context, 48));
        // A background set through XML attributes is kept; only a missing background becomes
        // white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        leftView = new TextView(context);
        leftView.setId(R.id.tv_title_back);
        leftView.setGravity(Gravity.CENTER_VERTICAL);
        leftView.setPadding(pad, 0, pad, 0);
        leftView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Matches the parent's height, so the whole height of the bar is tappable.
        lp.addRule(ALIGN_PARENT_START);
        addView(leftView, lp);

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred in the whole bar rather than between the side views, so a long single-line title
        // can run under them.
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);

        rightTextView = new TextView(context);
        rightTextView.setId(R.id.tv_title_right);
        rightTextView.setGravity(Gravity.CENTER_VERTICAL);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setPadding(pad, 0, pad, 0);
        rightTextView.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_END);
        addView(rightTextView, lp);

        rightImageView = new ImageView(context);
        rightImageView.setId(R.id.iv_title_right);
        rightImageView.setScaleType(ImageView.ScaleType.CENTER);
        rightImageView.setPadding(pad, 0, pad, 0);
        rightImageView.setVisibility(GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Sits on the start side of the right text, so the text and image can appear side by side
        // at the end.
        lp.addRule(START_OF, R.id.tv_title_right);
        addView(rightImageView, lp);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(0xFFEEEEEE);
        // A height of 1 pixel rather than a dp value, so the line is one pixel thick on every
        // screen density.
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomLine, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a WRAP_CONTENT or unspecified height, the bar becomes exactly its minimum height
        // (48dp unless changed) instead of its content height. An exact height from the parent is
        // kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public TitleLayout setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setLeftIcon(int iconRes) {
        // An id of 0 clears the icon but still shows the left view.
        Drawable icon = iconRes == 0 ? null : ContextCompat.getDrawable(getContext(), iconRes);
        leftView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        leftView.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(OnClickListener listener) {
        // A listener alone also shows the default back icon when the left view is hidden. An icon
        // set earlier is kept.
        if (leftView.getVisibility() != VISIBLE) {
            setLeftIcon(R.mipmap.icon_back);
        }
        leftView.setOnClickListener(listener);
    }

    public void initLeft(int bgColor, int iconRes, OnClickListener listener) {
        // Replaces the background drawable with a plain colour, so a later setBackgroundAlpha acts
        // on that colour.
        setBackgroundColor(bgColor);
        setLeftIcon(iconRes);
        leftView.setOnClickListener(listener);
    }

    public void setTitleWithBack(String title, OnClickListener backListener) {
        setTitle(title);
        setLeftIcon(R.mipmap.icon_back);
        leftView.setOnClickListener(backListener);
    }

    public void setRightText(int strRes, OnClickListener listener) {
        setRightText(getContext().getString(strRes), listener);
    }

    public void setRightText(String text, OnClickListener listener) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
        rightTextView.setOnClickListener(listener);
    }

    /**
     * Changes only the image. Unlike setRightImage, it does not make the view visible or set a
     * listener.
     */
    public void setRightIcon(int iconRes) {
        rightImageView.setImageResource(iconRes);
    }

    public void setRightImage(int iconRes, OnClickListener listener) {
        rightImageView.setImageResource(iconRes);
        rightImageView.setVisibility(VISIBLE);
        rightImageView.setOnClickListener(listener);
    }

    public void initRight(int iconRes, OnClickListener listener) {
        setRightImage(iconRes, listener);
    }

    /**
     * Same as setRightImage, so each call replaces the single right image and its listener rather
     * than adding another.
     */
    public void addRightAction(int iconRes, OnClickListener listener) {
        setRightImage(iconRes, listener);
    }

    public void setBottomLineColor(int colorRes) {
        // Takes a colour resource id, not a colour value.
        bottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * 0 is a fully transparent background, 255 opaque.
     */
    public void setBackgroundAlpha(int alpha) {
        if (getBackground() != null) {
            // mutate() keeps the alpha change from reaching other views that share the same
            // drawable state.
            getBackground().mutate().setAlpha(alpha);
        }
    }
}
