/*
 * Host entry for a live list, carrying only an avatar URL.
 */
package com.dalretec.modellib.data.model.live;

public class LiveListHostInfo {
    public String avatar;
}
