/*
 * Realm-stored live state of a user: category text, an int status and a nested
 * UserInfo_Live_Xingguang record.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class UserInfo_Live extends RealmObject {
    public String live_category;
    public int status;
    public UserInfo_Live_Xingguang xingguang;

    public String realmGet$live_category() { return live_category; }
    public int realmGet$status() { return status; }
    public UserInfo_Live_Xingguang realmGet$xingguang() { return xingguang; }
}
