/*
 * Holds an image string and a Platform appid for each of qq and weixin.
 */
package com.dalretec.modellib.data.model;

public class ShareConfig {
    public String image;
    public Platform qq;
    public Platform weixin;

    public static class Platform {
        public String appid;
    }
}
