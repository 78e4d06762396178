/*
 * Realm object with one int, shotinterval, exposed by its accessor.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class InitConfig_Config_Pron extends RealmObject {
    public int shotinterval;

    public int realmGet$shotinterval() { return shotinterval; }
}
