// Stand-in for NetEase NIM UIKit's default message view holder: the message text, or its type in brackets.
package com.netease.nim.uikit.business.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MsgViewHolderText extends MsgViewHolderBase {

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return new TextView(context);
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
        String content = message.getContent();
        ((TextView) view).setText(TextUtils.isEmpty(content) ? "[" + message.getMsgType() + "]" : content);
    }
}
