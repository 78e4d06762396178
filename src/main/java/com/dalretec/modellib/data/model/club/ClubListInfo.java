/*
 * One row in a club list, with an unread counter that defaults to 0.
 */
package com.dalretec.modellib.data.model.club;

public class ClubListInfo {
    public String roomid;
    public String target;
    public String avatar;
    public String name;
    public String content;
    public int unread;
}
