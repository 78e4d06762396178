/*
 * All four fields travel as they are. Which ones matter depends on position, and a missing number
 * reads as 0.
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

/**
 * A blog tip: position "new_blogs" (new posts to fetch) or "blog_comment" (avatar, content and
 * number of new interactions).
 */
public class ToolTipsMsg extends BaseCustomMsg {
    public String avatar;
    public String content;
    public int number;
    public String position;
}
