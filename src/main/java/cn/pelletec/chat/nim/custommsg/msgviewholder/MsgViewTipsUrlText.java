/*
 * Shows a URL notice as its text; a click opens its url in a simple browser.
 */
package cn.pelletec.chat.nim.custommsg.msgviewholder;

import android.text.TextUtils;

import com.netease.nim.uikit.rabbit.custommsg.msg.TipsUrlTextMsg;

import intent.ActivityNavigator;

/**
 * A notice whose click opens its url.
 */
public class MsgViewTipsUrlText extends MsgViewHolderCustomText<TipsUrlTextMsg> {

    @Override
    protected CharSequence getText(TipsUrlTextMsg attachment) {
        return attachment.msg;
    }

    @Override
    protected void onItemClick() {
        // Without a url, a click does nothing.
        if (!TextUtils.isEmpty(getAttachment().url)) {
            ActivityNavigator.openBrowserSimple(context, getAttachment().url, null, true);
        }
    }
}
