/*
 * Response holding an optional ExtPop popup and an optional Redpacket; either one stays null when
 * it is absent.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

public class UserUpdateResp {
    public ExtPop ext_pop;
    public Redpacket redpacket;

    public static class ExtPop {
        public String is_open;
        public String title;
        public String img;
        public String content;
        public String tips;
        public String tips_color;
    }

    /**
     * Only Redpacket implements Serializable here; ExtPop does not.
     */
    public static class Redpacket implements Serializable {
        public String redpacketId;
        public String money;
        public String content;
        public String avatar;
        public String nickname;
        public String description;
        public ButtonInfo button;
    }
}
