// Stand-in for the NetEase NIM demo's saved IM credentials, in the app's shared preferences.
package com.netease.nim.demo.config.preference;

import android.content.Context;

import com.netease.nim.demo.DemoCache;

public class Preferences {

    private static final String FILE = "nim_demo";

    public static void saveUserAccount(String account) {
        save("account", account);
    }

    public static void saveUserToken(String token) {
        save("token", token);
    }

    private static void save(String key, String value) {
        DemoCache.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
