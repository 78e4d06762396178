/*
 * Realm-stored title, value and icon strings, nested under UserInfo_Live and read through
 * realmGet$ accessors.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class UserInfo_Live_Xingguang extends RealmObject {
    public String title;
    public String value;
    public String icon;

    public String realmGet$title() { return title; }
    public String realmGet$value() { return value; }
    public String realmGet$icon() { return icon; }
}
