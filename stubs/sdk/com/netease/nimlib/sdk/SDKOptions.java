// Stand-in for the NetEase NIM SDK's start options.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    public MixPushConfig mixPushConfig;
    public boolean disableAwake;
    public boolean notifyStickTopSession;
}
