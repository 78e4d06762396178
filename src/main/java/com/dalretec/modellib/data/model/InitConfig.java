/*
 * Realm object that groups settings: loose strings, tab lists for home and blog, a MenuEntity
 * list, and three nested objects (beauty, config and beian). Every field except face_analyze has a
 * realmGet$ accessor, and face_analyze is reached only through the public field. The nested links
 * can be null when absent.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class InitConfig extends RealmObject {
    public String face_analyze;
    public String is_frist_pay;
    public String prize_url;
    public RealmList<InitConfig_Tab> hometab;
    public RealmList<InitConfig_Tab> blogtab;
    public RealmList<MenuEntity> get_my_menulist;
    public InitConfig_Beauty beauty;
    public InitConfig_Config config;
    public InitConfig_Beian beian;

    public String realmGet$is_frist_pay() { return is_frist_pay; }
    public String realmGet$prize_url() { return prize_url; }
    public RealmList<InitConfig_Tab> realmGet$hometab() { return hometab; }
    public RealmList<InitConfig_Tab> realmGet$blogtab() { return blogtab; }
    public RealmList<MenuEntity> realmGet$get_my_menulist() { return get_my_menulist; }
    public InitConfig_Beauty realmGet$beauty() { return beauty; }
    public InitConfig_Config realmGet$config() { return config; }
    public InitConfig_Beian realmGet$beian() { return beian; }
}
