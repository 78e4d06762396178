/*
 * A selectable user in the gift dialog, with id, avatar, role name and a selected flag.
 */
package com.dalretec.modellib.data.model.live.agroom;

public class GiftDialogUser {
    public String userId;
    public String avatar;
    public String roleName;
    public boolean selected;
}
