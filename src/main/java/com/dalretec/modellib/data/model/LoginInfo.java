/*
 * Realm object with userid, token, imtoken and ftoken strings and an int setinfo. The accessors
 * only read, so changing a value means writing the public field.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class LoginInfo extends RealmObject {
    public String userid;
    public String imtoken;
    public String token;
    public String ftoken;
    public int setinfo;

    public String realmGet$userid() { return userid; }
    public String realmGet$imtoken() { return imtoken; }
    public String realmGet$token() { return token; }
    public String realmGet$ftoken() { return ftoken; }
    public int realmGet$setinfo() { return setinfo; }
}
