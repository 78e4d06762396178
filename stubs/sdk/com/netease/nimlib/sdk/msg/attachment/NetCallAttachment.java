// Stand-in for the NetEase NIM SDK's call-record attachment (no calls take place here, so none is made).
package com.netease.nimlib.sdk.msg.attachment;

public class NetCallAttachment implements MsgAttachment {

    @Override
    public String toJson(boolean send) {
        // Always an empty JSON object here, where the SDK's call attachment carries the call's
        // details.
        return "{}";
    }
}
