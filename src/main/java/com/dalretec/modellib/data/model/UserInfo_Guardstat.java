/*
 * Realm-stored follow and guard counts: follows and funs arrive as text, while guardme and iguard
 * are ints that default to 0.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class UserInfo_Guardstat extends RealmObject {
    public String follows;
    public String funs;
    public int guardme;
    public int iguard;

    public String realmGet$follows() { return follows; }
    public String realmGet$funs() { return funs; }
    public int realmGet$guardme() { return guardme; }
    public int realmGet$iguard() { return iguard; }
}
