/*
 * Realm object with an int grade_show and a nested InitConfig_Config_Pron link, both with
 * accessors.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class InitConfig_Config extends RealmObject {
    public int grade_show;
    public InitConfig_Config_Pron pron;

    public int realmGet$grade_show() { return grade_show; }
    public InitConfig_Config_Pron realmGet$pron() { return pron; }
}
