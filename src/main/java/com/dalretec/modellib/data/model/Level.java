/*
 * Realm object with one int level, which UserInfo uses for both charm and tuhao.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class Level extends RealmObject {
    public int level;

    public int realmGet$level() { return level; }
}
