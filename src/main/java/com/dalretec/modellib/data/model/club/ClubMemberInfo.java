/*
 * A club member plus a selected flag that holds selection state in the list.
 */
package com.dalretec.modellib.data.model.club;

public class ClubMemberInfo {
    public String userid;
    public String roomid;
    public String avatar;
    public String nickname;
    public boolean selected;
}
