/*
 * Realm object with title and subtitle strings and a RealmList of MedalModel. UserInfo.medals
 * links to one of these.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class MedalsInfo extends RealmObject {
    public String title;
    public String subtitle;
    public RealmList<MedalModel> medallist;

    public String realmGet$title() { return title; }
    public String realmGet$subtitle() { return subtitle; }
    public RealmList<MedalModel> realmGet$medallist() { return medallist; }
}
