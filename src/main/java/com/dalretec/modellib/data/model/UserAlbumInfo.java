/*
 * Realm object wrapping a RealmList of Plist under album, with its accessor.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;

public class UserAlbumInfo extends RealmObject {
    public RealmList<Plist> album;

    public RealmList<Plist> realmGet$album() { return album; }
}
