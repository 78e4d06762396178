// Stand-in for the NetEase NIM demo's SDK options: defaults and a cache folder under the app's cache dir.
package com.netease.nim.demo;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;

import java.io.File;

public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        return new SDKOptions();
    }

    public static String getAppCacheDir(Context context) {
        return new File(context.getCacheDir(), "nim").getAbsolutePath();
    }
}
