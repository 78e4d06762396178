/*
 * Serializable Realm object that describes a button: its text, its tag, and its text and
 * background colours kept as strings. ErrorButtonInfo holds one and ErrorDialogInfo a list, and
 * each realmGet$ accessor returns its field unchanged.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import java.io.Serializable;

public class ButtonInfo extends RealmObject implements Serializable {
    public String text;
    public String tag;
    public String text_color;
    public String background_color;

    public String realmGet$text() { return text; }
    public String realmGet$tag() { return tag; }
    public String realmGet$text_color() { return text_color; }
    public String realmGet$background_color() { return background_color; }
}
