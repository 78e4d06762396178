/*
 * Holds one summary RedPacketDetailUser in userinfo plus a list of them.
 */
package com.dalretec.modellib.data.model;

import java.util.List;

public class RedPacketDetailResult {
    public RedPacketDetailUser userinfo;
    public List<RedPacketDetailUser> list;
}
