// Stand-in for the NetEase NERTC call kit's setup options.
package com.netease.yunxin.nertc.nertcvideocall.model;

import com.netease.lava.nertc.sdk.NERtcOption;

public class VideoCallOptions {

    public final NERtcOption rtcOption;
    public final UIService uiService;
    public final Object userInfoInitCallBack;

    public VideoCallOptions(NERtcOption rtcOption, UIService uiService, Object userInfoInitCallBack) {
        this.rtcOption = rtcOption;
        this.uiService = uiService;
        this.userInfoInitCallBack = userInfoInitCallBack;
    }
}
