/*
 * An int type paired with a display title; the two-argument constructor sets both, and the empty
 * one leaves both unset.
 */
package com.dalretec.modellib.data.model.club;

public class ClubInviteTypeInfo {
    public int type;
    public String title;

    public ClubInviteTypeInfo() {
    }

    public ClubInviteTypeInfo(int type, String title) {
        this.type = type;
        this.title = title;
    }
}
