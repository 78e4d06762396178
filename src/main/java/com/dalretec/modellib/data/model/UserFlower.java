/*
 * Realm row keyed by uid as @PrimaryKey, so FlowerPopInfo.saveUserFlower replaces any row with the
 * same uid. click_time is a long, and isSameDay treats such a value as epoch milliseconds.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserFlower extends RealmObject {
    @PrimaryKey
    public String uid;
    public long click_time;
    public boolean is_shown;

    public void realmSet$uid(String v) { uid = v; }
    public long realmGet$click_time() { return click_time; }
    public void realmSet$click_time(long v) { click_time = v; }
    public boolean realmGet$is_shown() { return is_shown; }
    public void realmSet$is_shown(boolean v) { is_shown = v; }
}
