/*
 * Realm object that holds an int gold with a getter and a setter.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class MyAccount extends RealmObject {
    public int gold;

    public int realmGet$gold() { return gold; }
    public void realmSet$gold(int v) { gold = v; }
}
