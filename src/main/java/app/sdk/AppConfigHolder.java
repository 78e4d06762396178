/*
 * A singleton view over configuration. getInitConfig reads ConfigManager on every call, so it
 * reflects the latest config that ConfigRepository stored, and getIcon performs the same lookup as
 * getIconInfo.
 */
package app.sdk;

import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.InitConfig;

import config.ConfigManager;

/**
 * The InitConfig and the badge icons looked up by name in it.
 */
public class AppConfigHolder {
    private static final AppConfigHolder INSTANCE = new AppConfigHolder();

    public static AppConfigHolder getInstance() {
        return INSTANCE;
    }

    public InitConfig getInitConfig() {
        return ConfigManager.getInstance().getInitConfig();
    }

    /**
     * Null when no icon of that name is known, which hides the badge. The InitConfig carries no
     * icon table, so none is known.
     */
    public IconInfo getIconInfo(String key) {
        return null;
    }

    public IconInfo getIcon(String key) {
        return getIconInfo(key);
    }
}
