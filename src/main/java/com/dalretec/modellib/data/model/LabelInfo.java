/*
 * Realm name and value string pair, kept as a list in UserInfo.profile.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class LabelInfo extends RealmObject {
    public String name;
    public String value;

    public String realmGet$name() { return name; }
    public String realmGet$value() { return value; }
}
