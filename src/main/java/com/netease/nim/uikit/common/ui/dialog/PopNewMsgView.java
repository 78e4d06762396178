/*
 * Builds its avatar and text children in code and starts hidden. addNewMessage fills and shows
 * them, and resetData drops the held info and hides the banner again. A click opens a P2P session
 * for the held account and then resets, so each shown message opens at most one chat. Code outside
 * this class sets inMain, and while it is false new messages are dropped.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.RecentInfo;

import image.ImageLoader;
import utils.DensityUtils;

/**
 * Banner for a new private message: the sender's avatar, name and unread count. Shown only while
 * inMain; a click opens the chat and hides it.
 */
public class PopNewMsgView extends LinearLayout {
    /**
     * False until set from outside, so nothing shows by default.
     */
    public boolean inMain;
    private final ImageView avatarView;
    private final TextView textView;
    /**
     * Only the latest message is held, and a new one replaces the previous one.
     */
    private RecentInfo info;

    public PopNewMsgView(Context context) {
        this(context, null);
    }

    public PopNewMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        avatarView = new ImageView(context);
        int size = DensityUtils.dp2px(context, 40);
        addView(avatarView, new LayoutParams(size, size));
        textView = new TextView(context);
        addView(textView);
        setVisibility(GONE);
        setOnClickListener(v -> {
            // Guards clicks made after a reset, which still hide the banner.
            if (info != null) {
                NimUIKit.startP2PSession(getContext(), info.account);
            }
            resetData();
        });
    }

    public void addNewMessage(RecentInfo recentInfo) {
        if (!inMain || recentInfo == null) {
            return;
        }
        info = recentInfo;
        ImageLoader.loadCircle(recentInfo.avatarUrl, avatarView);
        // For example, nickname "A" with 3 unread gives "A 发来3条新消息".
        textView.setText(String.format("%s 发来%d条新消息", recentInfo.nickname, recentInfo.unreadCount));
        setVisibility(VISIBLE);
    }

    public void resetData() {
        info = null;
        setVisibility(GONE);
    }
}
