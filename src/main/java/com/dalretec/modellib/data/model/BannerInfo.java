/*
 * Realm object with url and container strings. Its two accessors return the fields directly.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

public class BannerInfo extends RealmObject {
    public String url;
    public String container;

    public String realmGet$url() { return url; }
    public String realmGet$container() { return container; }
}
