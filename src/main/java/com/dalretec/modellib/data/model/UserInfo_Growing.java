/*
 * Realm record pairing a title with an int value, which realmSet$value can change; the no-argument
 * constructor leaves title null.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class UserInfo_Growing extends RealmObject {
    public String title;
    public int value;

    public UserInfo_Growing() {
    }

    public UserInfo_Growing(String title) {
        this.title = title;
    }

    public int realmGet$value() { return value; }
    public void realmSet$value(int v) { value = v; }
}
