/*
 * Serializable holder of share parameters, so it can travel as the "shareInfo" intent extra.
 */
package cn.pelletec.chat.thirdparty.wx;

import java.io.Serializable;

/**
 * What to share and where: type 0 WeChat, 1 WeChat moments, 2 QQ, 3 QZone; image is the picture
 * to share.
 */
public class ShareInfo implements Serializable {
    public int scene;
    public int type;
    public String image;
}
