/*
 * Realm-stored wrapper around the list of DynamicModel posts returned for a feed.
 */
package com.dalretec.modellib.data.model.dynamic;

import io.realm.RealmList;
import io.realm.RealmObject;

public class DynamicResult extends RealmObject {
    public RealmList<DynamicModel> dynamicList;

    public RealmList<DynamicModel> realmGet$dynamicList() { return dynamicList; }
}
