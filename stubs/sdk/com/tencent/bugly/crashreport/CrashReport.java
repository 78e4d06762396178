// Stand-in for Tencent Bugly crash reporting: no uploads, nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    /**
     * Empty here; Bugly's initCrashReport starts crash capture and upload.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
    }

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public UserStrategy setUploadProcess(boolean upload) {
            return this;
        }
    }
}
