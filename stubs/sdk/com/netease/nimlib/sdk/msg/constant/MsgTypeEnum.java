// Stand-in for the NetEase NIM SDK's message type.
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    /**
     * Only four of the SDK's message types; the SDK also has image, video, file, location,
     * notification and tip, among others.
     */
    text, audio, robot, custom
}
