// Stand-in for the NetEase NIM SDK's per-message options.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /**
     * Only the unread-count switch; the SDK's class also has switches such as enablePush,
     * enableHistory and enableRoaming.
     */
    public boolean enableUnreadCount = true;
}
