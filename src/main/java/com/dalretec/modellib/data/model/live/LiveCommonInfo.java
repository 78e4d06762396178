/*
 * Live-room common data carrying only the message room id.
 */
package com.dalretec.modellib.data.model.live;

public class LiveCommonInfo {
    public String msgroomId;
}
