/*
 * Realm-stored blog section of a user profile: a list of DynamicModel posts and a total kept as
 * text, read through realmGet$ accessors.
 */
package com.dalretec.modellib.data.model;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import io.realm.RealmList;
import io.realm.RealmObject;

public class UserInfo_Blog extends RealmObject {
    public RealmList<DynamicModel> dynamicModels;
    public String total;

    public RealmList<DynamicModel> realmGet$dynamicModels() { return dynamicModels; }
    public String realmGet$total() { return total; }
}
