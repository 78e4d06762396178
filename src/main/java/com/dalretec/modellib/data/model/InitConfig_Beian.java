/*
 * Realm object with num and b_url strings, each with an accessor.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class InitConfig_Beian extends RealmObject {
    public String num;
    public String b_url;

    public String realmGet$num() { return num; }
    public String realmGet$b_url() { return b_url; }
}
