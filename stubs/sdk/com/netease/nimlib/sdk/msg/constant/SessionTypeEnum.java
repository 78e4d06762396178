// Stand-in for the NetEase NIM SDK's session type.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    /**
     * Only two of the SDK's session types; the SDK also has others, such as System and ChatRoom.
     */
    P2P, Team
}
