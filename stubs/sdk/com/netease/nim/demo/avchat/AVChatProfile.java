// Stand-in for the NetEase NIM demo's call state; a call launched here opens the app's call screen (no media here).
package com.netease.nim.demo.avchat;

import android.content.Context;

import com.dalretec.modellib.data.model.JoinInfo;
import com.netease.nim.nertc.view.NertcCallActivity;

public class AVChatProfile {

    private static final AVChatProfile instance = new AVChatProfile();

    private volatile boolean avChatting;

    public static AVChatProfile getInstance() {
        return instance;
    }

    public boolean isAVChatting() {
        return avChatting;
    }

    /** Set by the call screen while a call runs. */
    public void setAVChatting(boolean avChatting) {
        this.avChatting = avChatting;
    }

    public static void launch(Context context, String account, int avchatType, int source, JoinInfo joinInfo) {
        // source is ignored here, and only the join info, account and call type reach the call
        // screen.
        NertcCallActivity.startCallOther(context, joinInfo, account, avchatType);
    }
}
