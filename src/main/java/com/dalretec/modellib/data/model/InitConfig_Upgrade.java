/*
 * Realm object with an int upgrade plus title, description, version and download strings. Only
 * getters exist, and version is a string, so any ordering of versions needs the caller's own
 * parsing.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class InitConfig_Upgrade extends RealmObject {
    public int upgrade;
    public String title;
    public String description;
    public String version;
    public String download;

    public int realmGet$upgrade() { return upgrade; }
    public String realmGet$title() { return title; }
    public String realmGet$description() { return description; }
    public String realmGet$version() { return version; }
    public String realmGet$download() { return download; }
}
