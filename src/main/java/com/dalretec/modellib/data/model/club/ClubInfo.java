/*
 * Summary of a club room; member_num is a count, and is_member and is_owner are int flags that
 * default to 0.
 */
package com.dalretec.modellib.data.model.club;

public class ClubInfo {
    public String roomid;
    public String room_name;
    public String avatar;
    public String owner;
    public String notice;
    public int member_num;
    public int is_member;
    public int is_owner;
}
