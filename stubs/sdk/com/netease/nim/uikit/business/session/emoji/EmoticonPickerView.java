// Stand-in for NetEase NIM UIKit's emoticon picker: a row of Unicode emoji and a delete key ("/DEL"), no stickers.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmoticonPickerView extends LinearLayout {

    private static final String[] EMOJI = {"😀", "😂", "😍", "😘", "😭", "😡", "👍", "🌹"};
    private static final String DELETE = "/DEL";

    public EmoticonPickerView(Context context) {
        super(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(IEmoticonSelectedListener listener) {
        removeAllViews();
        for (String emoji : EMOJI) {
            addKey(emoji, emoji, listener);
        }
        addKey("⌫", DELETE, listener);
    }

    public void setWithSticker(boolean withSticker) {
        // There are no stickers here.
    }

    private void addKey(String label, String key, IEmoticonSelectedListener listener) {
        TextView view = new TextView(getContext());
        view.setText(label);
        view.setPadding(16, 16, 16, 16);
        view.setOnClickListener(v -> listener.onEmojiSelected(key));
        addView(view);
    }
}
