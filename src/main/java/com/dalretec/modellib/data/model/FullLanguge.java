/*
 * Plain holder of id, content, mediatype and url strings with a long filesize.
 */
package com.dalretec.modellib.data.model;

public class FullLanguge {
    public String id;
    public String content;
    public String mediatype;
    public String url;
    public long filesize;
}
