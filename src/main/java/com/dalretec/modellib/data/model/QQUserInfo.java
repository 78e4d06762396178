/*
 * Extends TPUserInfo, and Gson fills figureurlQq2 from the JSON key figureurl_qq_2.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class QQUserInfo extends TPUserInfo {
    public String openid;
    public String unionid;
    public String nickname;
    @SerializedName("figureurl_qq_2")
    public String figureurlQq2;
}
