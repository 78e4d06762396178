/*
 * Realm object that describes another user and is the element type of SearchResult.list. userid is
 * the @PrimaryKey, so there is one row per user. Accessors return the fields directly, and only
 * index_say_hello has a setter. age is a string while gender is an int, and tags holds IconInfo
 * entries.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Friend extends RealmObject {
    @PrimaryKey
    public String userid;
    public String nickname;
    public String avatar;
    public String avatar_video;
    public String videoRateText;
    public String new_target;
    public String index_say_hello;
    public String age;
    public int gender;
    public RealmList<IconInfo> tags;

    public String realmGet$userid() { return userid; }
    public String realmGet$nickname() { return nickname; }
    public String realmGet$avatar() { return avatar; }
    public String realmGet$avatar_video() { return avatar_video; }
    public String realmGet$videoRateText() { return videoRateText; }
    public String realmGet$new_target() { return new_target; }
    public String realmGet$index_say_hello() { return index_say_hello; }
    public void realmSet$index_say_hello(String v) { index_say_hello = v; }
    public String realmGet$age() { return age; }
    public int realmGet$gender() { return gender; }
    public RealmList<IconInfo> realmGet$tags() { return tags; }
}
