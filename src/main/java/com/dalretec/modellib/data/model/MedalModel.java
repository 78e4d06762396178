/*
 * Realm object with icon and name strings and no accessors.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class MedalModel extends RealmObject {
    public String icon;
    public String name;
}
