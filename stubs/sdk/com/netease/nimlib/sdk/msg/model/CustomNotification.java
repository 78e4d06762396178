// Stand-in for the NetEase NIM SDK's custom notification (a command that is not kept in the history).
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomNotification implements Serializable {

    /**
     * Only content is kept; the SDK's notification also carries session id, session type, sender
     * and time.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
