// Stand-in for JCore's JCollectionAuth (JiGuang privacy switches): records the switches, collects nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static boolean autoWakeup = true;
    public static boolean auth = true;

    public static void enableAutoWakeup(Context context, boolean enable) {
        autoWakeup = enable;
    }

    /**
     * Only stores the flag here, while JCore uses this switch to gate its data collection.
     */
    public static void setAuth(Context context, boolean auth) {
        JCollectionAuth.auth = auth;
    }
}
