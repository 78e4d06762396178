/*
 * One entry in a blog news feed: author, post ids, message, time, type, an optional video URL,
 * picture URLs and an optional IconInfo.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.dalretec.modellib.data.model.IconInfo;
import java.util.List;

public class BlogNewsInfo {
    public String userid;
    public String blogid;
    public String avatar;
    public String nickname;
    public String msg;
    public String time;
    public String type;
    public String video_url;
    public List<String> picturelist;
    public IconInfo icon;
}
