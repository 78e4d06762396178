// Stand-in for the NetEase NIM demo's session setup: the chat screens' settings and the P2P session start.
package com.netease.nim.demo.session;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

public class SessionHelper {

    private static final SessionCustomization p2pCustomization = new SessionCustomization();
    private static final SessionCustomization teamCustomization = new SessionCustomization();
    private static final SessionCustomization avChatCustomization = new SessionCustomization();

    public static void init() {
        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization);
        NimUIKit.setCommonTeamSessionCustomization(teamCustomization);
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static SessionCustomization getP2pCustomization() {
        return p2pCustomization;
    }

    public static SessionCustomization getTeamCustomization() {
        return teamCustomization;
    }

    public static SessionCustomization getAvChatCustomization() {
        return avChatCustomization;
    }
}
