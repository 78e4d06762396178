/*
 * Singleton over one private SharedPreferences file named by PREFS_NAME, looked up through
 * AppContextHolder on every call. Reads return the stored value or the given default. Writes use
 * apply(), so later reads in this process see the new value at once while it reaches disk in the
 * background. SpKey holds the key names used across the app.
 */
package com.pingan.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The app's key/value settings in one SharedPreferences file; put* and set* are the same.
 */
public class PropertiesUtil {
    public static final String PREFS_NAME = "app_properties";
    /**
     * Created eagerly and holds no state; all state lives in the preferences file.
     */
    private static final PropertiesUtil INSTANCE = new PropertiesUtil();

    public static class SpKey {
        public static final String AGREE_AGREEMENT = "AGREE_AGREEMENT";
        public static final String CARD_AGREEMENT = "CARD_AGREEMENT";
        public static final String DEVICE_TOKEN = "DEVICE_TOKEN";
        public static final String FIRST_IN_LOGIN = "FIRST_IN_LOGIN";
        public static final String LAST_COMBO_GIFT = "LAST_COMBO_GIFT";
        public static final String LAST_TEAM_USER = "LAST_TEAM_USER";
        public static final String READ_CACHE = "READ_CACHE";
        public static final String SELECT_PIC = "SELECT_PIC";
        public static final String TEENAGER_MODE_OPEN = "TEENAGER_MODE_OPEN";
        public static final String URL_DM = "URL_DM";
        public static final String USER_NOTIFY = "USER_NOTIFY";
    }

    public static PropertiesUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        // Fetched on each call rather than held in a field, so creating the instance needs no
        // context.
        return AppContextHolder.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return prefs().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply() reports no failure, and the new value is readable at once through the same
        // SharedPreferences.
        prefs().edit().putBoolean(key, value).apply();
    }

    public void setBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Removing a key that is not present has no effect. Later reads of that key return the
     * default.
     */
    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
