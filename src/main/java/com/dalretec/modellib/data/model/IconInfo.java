/*
 * Realm object for an image: a url, an integer width w and height h, and a status string. Friend
 * and UserInfo use it inside their tag lists.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class IconInfo extends RealmObject {
    public String url;
    public int w;
    public int h;
    public String status;

    public String realmGet$url() { return url; }
    public int realmGet$w() { return w; }
    public int realmGet$h() { return h; }
    public String realmGet$status() { return status; }
}
