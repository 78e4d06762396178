/*
 * Extends TPUserInfo with openid, unionid, nickname and headimgurl, all kept as plain strings.
 */
package com.dalretec.modellib.data.model;

public class WXUserInfo extends TPUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
}
