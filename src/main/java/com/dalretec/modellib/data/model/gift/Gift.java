/*
 * Realm-stored gift catalogue entry: id, name, image, tips, limit and type fields kept as text,
 * plus an int price. GiftInMsg.from copies a subset of these fields into the smaller record sent
 * in messages.
 */
package com.dalretec.modellib.data.model.gift;

import io.realm.RealmObject;

public class Gift extends RealmObject {
    public String id;
    public String name;
    public String image;
    public String tips;
    public String limit;
    public String type;
    public String animType;
    public String gift_type;
    public int price;

    public String realmGet$id() { return id; }
    public String realmGet$name() { return name; }
    public String realmGet$image() { return image; }
    public String realmGet$tips() { return tips; }
    public String realmGet$limit() { return limit; }
    public String realmGet$type() { return type; }
    public String realmGet$animType() { return animType; }
    public String realmGet$gift_type() { return gift_type; }
    public int realmGet$price() { return price; }
}
