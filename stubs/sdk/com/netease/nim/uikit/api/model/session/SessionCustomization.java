// Stand-in for NetEase NIM UIKit's per-session chat-screen settings, with the app's gift and call buttons.
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;

import java.util.ArrayList;

public class SessionCustomization {

    public ArrayList<Object> actions;
    public GiftButtonClickListener onSendGiftButtonClickListener;
    public ExtraButtonClickListener onVideoCallButtonClickListener;
    public ExtraButtonClickListener onVoiceCallButtonClickListener;

    public interface GiftButtonClickListener {
        void onClick(Context context, String sessionId, GiftChatMsg giftMsg, MsgUserInfo userInfo, GiftShopListener listener);
    }

    public interface ExtraButtonClickListener {
        void onClick(Activity activity, View view, String sessionId);
    }
}
