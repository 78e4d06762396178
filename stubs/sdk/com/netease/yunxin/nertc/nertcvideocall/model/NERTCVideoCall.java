// Stand-in for the NetEase NERTC one-to-one call kit: keeps its setup; no audio or video here.
package com.netease.yunxin.nertc.nertcvideocall.model;

import android.content.Context;

public class NERTCVideoCall {

    private static NERTCVideoCall instance;

    private String appKey;
    private VideoCallOptions options;
    private long timeOut;
    private TokenService tokenService;

    public static synchronized NERTCVideoCall sharedInstance() {
        if (instance == null) {
            instance = new NERTCVideoCall();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setupAppKey(Context context, String appKey, VideoCallOptions options) {
        // Only records the key and options and ignores the context; no call engine starts, unlike
        // the kit's setup.
        this.appKey = appKey;
        this.options = options;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public void setTokenService(TokenService tokenService) {
        this.tokenService = tokenService;
    }
}
