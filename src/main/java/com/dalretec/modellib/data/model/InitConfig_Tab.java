/*
 * Realm object for one tab, with name and title strings that can only be read through accessors.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class InitConfig_Tab extends RealmObject {
    public String name;
    public String title;

    public String realmGet$name() { return name; }
    public String realmGet$title() { return title; }
}
