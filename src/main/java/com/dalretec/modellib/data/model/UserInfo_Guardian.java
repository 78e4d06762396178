/*
 * Realm-stored guardian card for a user: avatar, nickname, description, url and an optional
 * IconInfo, plus isAngel and guardscore, all read through realmGet$ accessors.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class UserInfo_Guardian extends RealmObject {
    public String avatar;
    public String nickname;
    public String description;
    public String url;
    /**
     * isAngel is a boxed Integer, so it can be null when absent, while guardscore is a primitive
     * that defaults to 0.
     */
    public Integer isAngel;
    public int guardscore;
    public IconInfo icon;

    public String realmGet$avatar() { return avatar; }
    public String realmGet$nickname() { return nickname; }
    public String realmGet$description() { return description; }
    public String realmGet$url() { return url; }
    public Integer realmGet$isAngel() { return isAngel; }
    public int realmGet$guardscore() { return guardscore; }
    public IconInfo realmGet$icon() { return icon; }
}
