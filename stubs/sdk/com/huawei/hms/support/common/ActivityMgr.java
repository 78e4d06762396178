// Stand-in for Huawei HMS ActivityMgr (tracks the current activity for HMS dialogs); no HMS here.
package com.huawei.hms.support.common;

import android.content.Context;

public enum ActivityMgr {
    INST;

    /**
     * Empty here, while HMS starts tracking activities from this call.
     */
    public void init(Context context) {
    }
}
