// Stand-in for NetEase NIM UIKit's pinyin index for contact search (no contact search here).
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    public static void init(Context context) {
    }

    public static void validate() {
    }
}
