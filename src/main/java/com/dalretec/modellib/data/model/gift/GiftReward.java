/*
 * Realm-stored reward holding a gold amount, 0 when absent.
 */
package com.dalretec.modellib.data.model.gift;

import io.realm.RealmObject;

public class GiftReward extends RealmObject {
    public int gold;

    public int realmGet$gold() { return gold; }
}
