/*
 * Plain holder of display strings, with goldnum kept as text and an int isoptimal.
 */
package com.dalretec.modellib.data.model;

public class RedPacketDetailUser {
    public String avatar;
    public String nickname;
    public String description;
    public String remark;
    public String pactext;
    public String goldnum;
    public String updatetime;
    public int isoptimal;
}
