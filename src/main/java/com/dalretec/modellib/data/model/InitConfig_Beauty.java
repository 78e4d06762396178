/*
 * Realm object that holds a single defaultSe string and its accessor.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class InitConfig_Beauty extends RealmObject {
    public String defaultSe;

    public String realmGet$defaultSe() { return defaultSe; }
}
