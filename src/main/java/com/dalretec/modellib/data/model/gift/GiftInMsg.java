/*
 * Realm-stored gift reference carried in messages: id, image source, animation type, gift type and
 * price.
 */
package com.dalretec.modellib.data.model.gift;

import io.realm.RealmObject;

public class GiftInMsg extends RealmObject {
    public String id;
    public String src;
    public String animType;
    public String gift_type;
    public int price;

    public String realmGet$id() { return id; }
    public String realmGet$src() { return src; }
    public String realmGet$animType() { return animType; }
    public void realmSet$gift_type(String v) { gift_type = v; }
    public int realmGet$price() { return price; }

    /**
     * Copies id, animType and price, and copies image into src; gift_type stays null until
     * realmSet$gift_type is called, and name, tips, limit and type are dropped; a null gift fails
     * on the first field read.
     */
    public static GiftInMsg from(Gift gift) {
        GiftInMsg msg = new GiftInMsg();
        msg.id = gift.id;
        msg.src = gift.image;
        msg.animType = gift.animType;
        msg.price = gift.price;
        return msg;
    }
}
