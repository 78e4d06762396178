/*
 * Realm object for one album entry, with id, src, avatar and avatar_video strings. src and
 * avatar_video have both a getter and a setter, avatar has only a setter, and id has only a
 * getter.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class Plist extends RealmObject {
    public String id;
    public String src;
    public String avatar;
    public String avatar_video;

    public String realmGet$id() { return id; }
    public String realmGet$src() { return src; }
    public void realmSet$src(String v) { src = v; }
    public void realmSet$avatar(String v) { avatar = v; }
    public String realmGet$avatar_video() { return avatar_video; }
    public void realmSet$avatar_video(String v) { avatar_video = v; }
}
