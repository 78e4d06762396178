/*
 * Each showGiftAnim call adds a fresh child centred in this frame, so several gifts can play at
 * once and overlap. Each child removes itself when its fade ends, so children never pile up.
 */
package com.netease.nim.uikit.rabbit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

import image.ImageLoader;
import utils.DensityUtils;

/**
 * Overlay that plays a sent gift: its image and count grow in the middle, then fade out.
 */
public class GlobalAnimView extends FrameLayout {

    public GlobalAnimView(Context context) {
        super(context);
    }

    public GlobalAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showGiftAnim(GiftChatMsg msg) {
        // A message without gift info plays nothing.
        if (msg == null || msg.info == null || msg.info.gift == null) {
            return;
        }
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        int size = DensityUtils.dp2px(getContext(), 120);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        ImageLoader.loadImage(msg.info.gift.realmGet$src(), image);
        TextView count = new TextView(getContext());
        // Multiplication binds before the string join, so the text is the product, with each
        // factor at least 1. For example, number 2 and multi_amount 5 give "x10", and 0 and 0 give
        // "x1".
        count.setText("x" + Math.max(1, msg.info.number) * Math.max(1, msg.multi_amount));
        item.addView(count);
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts at 30% so the scale to full size reads as growing.
        item.setScaleX(0.3f);
        item.setScaleY(0.3f);
        // Grows for 500 ms, holds for 1500 ms, fades for 500 ms and is then removed, about 2.5 s
        // in all.
        item.animate().scaleX(1f).scaleY(1f).setDuration(500).withEndAction(() ->
                item.animate().alpha(0f).setStartDelay(1500).setDuration(500).withEndAction(() -> removeView(item)));
    }
}
